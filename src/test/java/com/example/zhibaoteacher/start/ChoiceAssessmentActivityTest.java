/*
 * Drives the domain item picker against the school API server. One test checks three things: the
 * screen lists the items of the domain named by KIND, it flags the ids passed in IDs, and it
 * returns the toggled choice. The other deletes a class's own item through a confirm dialog, then
 * checks that the item is gone from the server's state. Both start the screen with category data
 * fetched over HTTP, so the expected counts and ids rest on the server's seed.
 */
package com.example.zhibaoteacher.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;
import com.example.zhibaoteacher.info.AssessmentInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


public class ChoiceAssessmentActivityTest extends ScreenTest {

    /** ALL as its callers hand it: the data of getAssesscategory. */
    private ChoiceAssessmentActivity open() throws Exception {
        // The answer wraps its payload as code, msg and data. Only data, the domains with their
        // items, is passed on to the screen.
        URL url = new URL("http://api.example:8088/api/assess/getAssesscategory?classid=3&userid=7");
        String all;
        try (InputStream in = url.openStream()) {
            all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        }
        return start(ChoiceAssessmentActivity.class, "KIND", "1", "IDs", "11", "ALL", all);
    }

    private static AssessmentInfo item(ChoiceAssessmentActivity screen, int position) {
        return (AssessmentInfo) screen.lv.getAdapter().getItem(position);
    }

    @Test
    public void listsTheDomainMarksTheUsedOnesAndReturnsTheChecked() throws Exception {
        ChoiceAssessmentActivity screen = open();
        // KIND 1 picks the first domain, whose name in the server's list is 健康. The seed gives it
        // three items.
        assertEquals("健康", screen.headTitle.getTitleTextView().getText().toString());
        assertEquals(3, screen.lv.getAdapter().getCount());
        assertEquals("1", item(screen, 0).getIsChoice());
        assertEquals("0", item(screen, 1).getIsChoice());
        assertEquals("1", item(screen, 1).getHadChoiced());
        assertEquals("0", item(screen, 2).getHadChoiced());

        View second = screen.lv.getAdapter().getView(1, null, screen.lv);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivChoiced).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ivDel).getVisibility());
        // Clicking item 1 chooses it, and clicking item 0 drops the 11 that IDs passed in. So the
        // confirm returns only 12, under result code 111, which these tests expect for KIND 1.
        click(second);
        click(screen.lv.getAdapter().getView(0, null, screen.lv));
        click(screen.headTitle.getRightTextView());
        assertEquals(111, shadowOf(screen).getResultCode());
        assertEquals("12", shadowOf(screen).getResultIntent().getStringExtra("IDs"));
    }

    @Test
    public void aCustomItemIsDeletedAfterConfirming() throws Exception {
        ChoiceAssessmentActivity screen = open();
        View custom = screen.lv.getAdapter().getView(2, null, screen.lv);
        assertEquals(View.VISIBLE, custom.findViewById(R.id.ivDel).getVisibility());
        // Only item 2 shows a delete button. The server deletes an item only when it is the
        // class's own type, so id 61 is expected to be gone from its categories.
        click(custom.findViewById(R.id.ivDel));
        assertEquals("确定删除该评星项？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertNull(find("categories", "id", "61"));
        assertTrue(screen.isFinishing());
    }
}
