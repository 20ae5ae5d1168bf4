/*
 * Tests CreateObservationRecordActivity opened to edit observation 31. The extras prefill place,
 * time and the children list, and the header's right text saves. A fresh
 * ObservationRecordDetailActivity then shows the stored values, while an empty place is refused
 * before anything is stored.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.zhibaoteacher.ScreenTest;

import org.junit.Test;

public class CreateObservationRecordActivityTest extends ScreenTest {

    /**
     * These are the same extras ObservationRecordDetailActivity hands over on edit: NAMES joined
     * by newline and IDS joined by comma.
     */
    private CreateObservationRecordActivity open() {
        return start(CreateObservationRecordActivity.class, "ID", "31", "where", "0", "PLACE", "美工区",
                "TIME", "2026-10-12 09:30", "NAMES", "小明(男/5岁)\n小红(女/5岁)", "IDS", "101,102");
    }

    @Test
    public void savesTheEditedPlaceAndTime() {
        CreateObservationRecordActivity screen = open();
        assertEquals("美工区", screen.etPlace.getText().toString());
        assertEquals("小明(男/5岁)\n小红(女/5岁)", screen.tvChild.getText().toString());
        screen.etPlace.setText("建构区");
        screen.etTime.setText("2026-10-13 10:00");
        click(screen.headTitle.getRightTextView());
        assertEquals("保存成功", toast());
        assertTrue(screen.isFinishing());

        // A newly started detail screen reads from the api, so this proves the save was stored and
        // not only shown. The detail screen joins the names with a space.
        ObservationRecordDetailActivity detail = start(ObservationRecordDetailActivity.class, "ID", "31");
        assertEquals("观察地点：建构区", detail.tvPlace.getText().toString());
        assertEquals("观察时间：2026-10-13 10:00", detail.tvDate.getText().toString());
        assertEquals("观察对象：小明(男/5岁) 小红(女/5岁)", detail.tvChild.getText().toString());
    }

    @Test
    public void anEmptyPlaceIsRefused() {
        CreateObservationRecordActivity screen = open();
        screen.etPlace.setText("");
        click(screen.headTitle.getRightTextView());
        assertEquals("请输入观察地点", toast());
        assertFalse(screen.isFinishing());
        // The stored place is still "美工区", so the refusal happens before any update reaches the
        // api.
        assertEquals("美工区", find("observations", "obserid", "31").get("place"));
    }
}
