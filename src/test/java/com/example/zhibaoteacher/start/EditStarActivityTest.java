/*
 * Checks the edit screen for rating 9. It shows the chosen item names per domain and opens the
 * item picker for one domain, passing KIND, that domain's chosen ids and all categories. It takes
 * the picked ids back and, on confirm, sends every domain's ids and the book switch to the server.
 * The second test checks that clearing the last item is refused and that nothing is stored.
 */
package com.example.zhibaoteacher.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class EditStarActivityTest extends ScreenTest {

    @Test
    public void editsTheDomainsItemsAndTheBookSwitch() {
        EditStarActivity screen = start(EditStarActivity.class, "ID", "9");
        assertEquals("身体健康、动作发展", screen.tvNum1.getText().toString());
        assertEquals("未选择", screen.tvNum3.getText().toString());
        assertTrue(screen.swShow.isChecked());

        click(screen.findViewById(R.id.rl3));
        ShadowActivity.IntentForResult choice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChoiceAssessmentActivity.class.getName(), choice.intent.getComponent().getClassName());
        // Domain 3 has nothing chosen, hence the empty IDs here and the 未选择 label checked above.
        assertEquals("3", choice.intent.getStringExtra("KIND"));
        assertEquals("", choice.intent.getStringExtra("IDs"));
        assertTrue(choice.intent.getStringExtra("ALL").contains("人际交往"));
        // Result code 333 for KIND 3 follows the same pattern as 111 for KIND 1.
        shadowOf(screen).receiveResult(choice.intent, 333, new Intent().putExtra("IDs", "31"));
        assertEquals("人际交往", screen.tvNum3.getText().toString());

        screen.swShow.setChecked(false);
        click(screen.headTitle.getRightTextView());
        // The saved list runs domain by domain. The seed's 11, 12, 21 and 41 keep their places,
        // and the picked 31 lands in domain 3's slot.
        assertEquals(Arrays.asList("11", "12", "21", "31", "41"), api.assessment("9").get("categoryids"));
        assertEquals("0", api.assessment("9").get("collectflag"));
        assertEquals("编辑成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingChosenIsRefused() {
        // The value is wrapped in an ArrayList because the server edits categoryids lists in
        // place. Its item deletion removes ids from them, which a fixed-size Arrays.asList list
        // would reject.
        api.assessment("9").put("categoryids", new ArrayList<Object>(Arrays.asList("11")));
        EditStarActivity screen = start(EditStarActivity.class, "ID", "9");
        click(screen.findViewById(R.id.rl1));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 111,
                new Intent().putExtra("IDs", ""));
        click(screen.headTitle.getRightTextView());
        assertEquals("至少保留一项评星内容", toast());
        assertFalse(screen.isFinishing());
        assertEquals(Arrays.asList("11"), api.assessment("9").get("categoryids"));
    }
}
