/*
 * Tests for ComplainActivity's two outcomes. Typed report text is added to the api's complaints
 * list under user id "7", a success toast is shown and the screen finishes. An empty text gets a
 * toast, nothing is stored and the screen stays open.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zhibaoteacher.ScreenTest;

import org.junit.Test;

public class ComplainActivityTest extends ScreenTest {

    @Test
    public void typedReportReachesTheServerAndCloses() {
        ComplainActivity screen = start(ComplainActivity.class);
        screen.etContent.setText("有人发广告");
        click(screen.tvSend);
        assertEquals(1, api.list("complaints").size());
        assertEquals("7", find("complaints", "content", "有人发广告").get("userid"));
        assertEquals("举报成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyReportIsRefusedAndNotSent() {
        ComplainActivity screen = start(ComplainActivity.class);
        // No text is entered, so the content field is empty when send is tapped.
        click(screen.tvSend);
        assertEquals("请输入举报内容", toast());
        assertEquals(0, api.list("complaints").size());
        assertFalse(screen.isFinishing());
    }
}
