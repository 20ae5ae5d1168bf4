/*
 * Tests the class configuration screen against the seeded class 3. It loads the title and count
 * into the two fields and saves edits through the title's right text. The next load shows what the
 * API stored.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zhibaoteacher.ScreenTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BookPZActivityTest extends ScreenTest {

    @Test
    public void loadsTheClassConfigAndSavesTheEditedOne() {
        BookPZActivity screen = start(BookPZActivity.class);
        assertEquals("老师的话", screen.etTitle.getText().toString());
        assertEquals("2", screen.etContent.getText().toString());
        assertFalse("the loading dialog ends with the load", ShadowDialog.getLatestDialog().isShowing());

        screen.etTitle.setText("园长寄语");
        screen.etContent.setText("4");
        click(screen.headTitle.getRightTextView());
        assertEquals("设置成功！", toast());
        assertTrue(screen.isFinishing());

        BookPZActivity again = start(BookPZActivity.class);
        assertEquals("园长寄语", again.etTitle.getText().toString());
        assertEquals("4", again.etContent.getText().toString());
    }

    @Test
    public void emptyFieldsSaveTheDefaults() {
        BookPZActivity screen = start(BookPZActivity.class);
        screen.etTitle.setText("");
        screen.etContent.setText("");
        click(screen.headTitle.getRightTextView());
        // Cleared fields are stored as a fixed title and a count of "0", checked in the API's
        // class record.
        Map<String, Object> klass = find("classes", "classid", "3");
        assertEquals("老师记", klass.get("booklaoshiji"));
        assertEquals("0", klass.get("bookblankcount"));
    }

    @Test
    public void emojiIsRefusedAndTheScreenStays() {
        BookPZActivity screen = start(BookPZActivity.class);
        // A surrogate pair is appended. The save is refused with a toast, the screen stays open
        // and the stored title keeps its old value.
        screen.etTitle.setText("老师的话\uD83D\uDE00");
        click(screen.headTitle.getRightTextView());
        assertEquals("暂不支持表情图", toast());
        assertFalse(screen.isFinishing());
        assertEquals("老师的话", find("classes", "classid", "3").get("booklaoshiji"));
    }
}
