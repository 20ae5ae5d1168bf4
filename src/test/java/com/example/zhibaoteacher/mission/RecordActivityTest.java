/*
 * Tests RecordActivity, which receives text, pic and voice flags as "1" or "2" extras and returns
 * them with result code 333. Taps toggle text and voice but are refused for pic. Confirming
 * through the header returns the toggled values with pd "yes". The back key returns the values as
 * received with pd "no".
 */
package com.example.zhibaoteacher.mission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;

import org.junit.Test;

public class RecordActivityTest extends ScreenTest {

    @Test
    public void togglesTextAndVoiceAndReturnsThemOnConfirm() {
        RecordActivity screen = start(RecordActivity.class, "text", "2", "pic", "2", "voice", "1");
        // text starts at "2" (selected) and becomes "1" with the unselected background; voice goes
        // the other way, from "1" to "2".
        click(screen.ivText);
        click(screen.ivVoice);
        // pic is required, so a tap only shows a toast and leaves it at "2".
        click(screen.ivPic);
        assertEquals("图片为必选项", toast());
        assertEquals(R.drawable.checkbox_unselected, shadowOf(screen.ivText.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.checkbox_selected, shadowOf(screen.ivVoice.getBackground()).getCreatedFromResId());

        click(screen.headTitle.getRightTextView());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(333, shadowOf(screen).getResultCode());
        assertEquals("1", result.getStringExtra("text"));
        assertEquals("2", result.getStringExtra("pic"));
        assertEquals("2", result.getStringExtra("voice"));
        assertEquals("yes", result.getStringExtra("pd"));
    }

    @Test
    public void backReturnsWithoutConfirming() {
        RecordActivity screen = start(RecordActivity.class, "text", "1", "pic", "2", "voice", "2");
        // The text toggle is dropped by back: the original "2" is returned with pd "no" and the
        // screen finishes.
        click(screen.ivText);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(333, shadowOf(screen).getResultCode());
        assertEquals("2", shadowOf(screen).getResultIntent().getStringExtra("text"));
        assertEquals("no", shadowOf(screen).getResultIntent().getStringExtra("pd"));
        assertEquals(true, screen.isFinishing());
    }
}
