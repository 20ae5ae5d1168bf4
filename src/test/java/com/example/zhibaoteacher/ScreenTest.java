/*
 * Base class for Robolectric screen tests. Before each test, login starts SchoolApi from the seed
 * file, resets it and writes the LocalData keys a signed-in teacher has. Tests open screens with
 * start, tap with click or clickInDialog, and read results from toasts, views or the API's lists
 * through find. Each of these steps ends in settle, which drains the main looper and HttpClient's
 * OkHttp calls so assertions see finished requests.
 */
package com.example.zhibaoteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.util.LocalData;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import schoolapi.SchoolApi;

/**
 * Starts the API stand-in once, back to its seed before each test, and leaves the logged-in state
 * that login would (LocalData id, classid, termid, gradeid).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected SchoolApi api;

    @Before
    public void login() throws Exception {
        api = SchoolApi.start(Paths.get("stubs/server/seed.json"));
        api.reset();
        LocalData localData = new LocalData();
        localData.SaveData(RuntimeEnvironment.getApplication(), "id", "7");
        localData.SaveData(RuntimeEnvironment.getApplication(), "classid", "3");
        localData.SaveData(RuntimeEnvironment.getApplication(), "termid", "5");
        localData.SaveData(RuntimeEnvironment.getApplication(), "gradeid", "1");
        // MyUtil.lastClickTime is static and outlives a single test, so it is pushed 10 s into the
        // past; the first tap of each test then never counts as fast.
        Field last = Class.forName("com.example.zhibaoteacher.util.MyUtil").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10_000);
    }

    protected <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key and value pairs: start(A.class, "k", "v") puts k=v. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup drives the activity through create, start, resume and visible before requests are
        // settled.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no request of HttpClient is left and nothing more is posted. */
    protected void settle() {
        try {
            // Reads HttpClient's private static OkHttpClient to watch its dispatcher.
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Idling first runs callbacks posted by finished calls, which may start new calls.
                // The method returns only once both call counts are zero and the looper is idle.
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
                // Gives the background OkHttp threads time to finish; the loop gives up after 10
                // s.
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("requests did not end");
    }

    /** Waits for work the screens do outside HttpClient (uploads, downloads). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each poll also settles, so main-thread work that the condition depends on gets run.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            settle();
        }
    }

    /** A tap a person makes, past the screens' fast-click guard. */
    protected void click(View view) {
        // Moves the clock forward 1 s, more than MyUtil's 500 ms guard, so back-to-back clicks are
        // never dropped as fast taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view showing text in the latest dialog. */
    protected void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no view shows the text, withText returns null and the click fails with a
        // NullPointerException.
        click(withText(dialog.getWindow().getDecorView(), text));
    }

    protected static View withText(View root, String text) {
        // Searches depth-first for an exact text match; the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Map<String, Object> find(String list, String key, String value) {
        return SchoolApi.find(api.list(list), key, value);
    }

    @SuppressWarnings("unchecked")
    protected static List<Object> listOf(Object o) {
        return (List<Object>) o;
    }
}
