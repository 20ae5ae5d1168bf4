/*
 * Tests ObservationRecordDetailActivity for observation 31. It covers header fields with their
 * label prefixes, the evaluation list lvPG, and the record list lv, whose media grid opens an
 * ACTION_VIEW preview. It also covers the header menu, which hands the observation to
 * CreateObservationRecordActivity or deletes it after a confirmation. Tests change fixtures
 * through find before start, so the screen loads the changed record.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import schoolapi.SchoolApi;

public class ObservationRecordDetailActivityTest extends ScreenTest {

    @Test
    public void showsTheObservationAndPreviewsItsMedia() {
        ObservationRecordDetailActivity screen = start(ObservationRecordDetailActivity.class, "ID", "31");
        assertEquals("王丽老师", screen.tvName.getText().toString());
        assertEquals("大一班", screen.tvClass.getText().toString());
        assertEquals("观察目的：观察幼儿使用剪刀的情况", screen.tvMD.getText().toString());
        assertEquals("观察对象：小明(男/5岁) 小红(女/5岁)", screen.tvChild.getText().toString());
        assertEquals("观察时间：2026-10-12 09:30", screen.tvDate.getText().toString());
        assertEquals("观察地点：美工区", screen.tvPlace.getText().toString());

        // Evaluation item 0 shows its measure in tvCS. Item 1 has no data, so its name and both
        // rows are hidden instead of shown blank.
        View measured = screen.lvPG.getAdapter().getView(0, null, screen.lvPG);
        assertEquals("提供安全剪刀", ((android.widget.TextView) measured.findViewById(R.id.tvCS)).getText().toString());
        View empty = screen.lvPG.getAdapter().getView(1, null, screen.lvPG);
        assertEquals(View.GONE, empty.findViewById(R.id.tvName).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll2).getVisibility());

        View record = screen.lv.getAdapter().getView(0, null, screen.lv);
        ViewGroup grid = record.findViewById(R.id.recyclerView);
        // The record's grid only creates its children during a measure and layout pass; an exact
        // 1080-pixel width gives it room for both cells.
        record.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        record.layout(0, 0, 1080, record.getMeasuredHeight());
        assertEquals(2, grid.getChildCount());
        // The second file is a video, so its cell shows the play overlay.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.ivPlay).getVisibility());

        click(grid.getChildAt(0));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("http://api.example:8088/files/obs601.jpg", preview.getDataString());
        assertEquals("image/*", preview.getType());
        click(grid.getChildAt(1));
        assertEquals("video/*", shadowOf(screen).getNextStartedActivity().getType());
    }

    @Test
    public void aRecordWithoutTextIsNotListed() {
        List<Object> records = listOf(find("observations", "obserid", "31").get("records"));
        // A record with empty content and one photo is added at both ends of the list, so the
        // filter is checked at the first and last positions; only the original text record remains
        // listed.
        Map<String, Object> photosOnly = SchoolApi.Json.map("content", "", "files", List.of(
                SchoolApi.Json.map("fileid", "603", "type", "2", "fileUrl", "http://api.example:8088/files/obs603.jpg")));
        records.add(0, photosOnly);
        records.add(photosOnly);
        ObservationRecordDetailActivity screen = start(ObservationRecordDetailActivity.class, "ID", "31");
        assertEquals(1, screen.lv.getAdapter().getCount());
        View record = screen.lv.getAdapter().getView(0, null, screen.lv);
        assertEquals("小明能沿着线剪下树叶形状",
                ((android.widget.TextView) record.findViewById(R.id.etDescribe)).getText().toString());
    }

    @Test
    public void withoutAPurposeThatLineIsHidden() {
        // An empty purpose hides tvMD instead of showing the bare label.
        find("observations", "obserid", "31").put("purpose", "");
        ObservationRecordDetailActivity screen = start(ObservationRecordDetailActivity.class, "ID", "31");
        assertEquals(View.GONE, screen.tvMD.getVisibility());
    }

    @Test
    public void editHandsTheObservationToTheEditScreen() {
        ObservationRecordDetailActivity screen = start(ObservationRecordDetailActivity.class, "ID", "31");
        click(screen.headTitle.getRightTextView());
        // The edit extras carry where "0", names joined by newline and ids joined by comma, and
        // the detail screen finishes after handing off.
        clickInDialog("编辑");
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateObservationRecordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("31", edit.getStringExtra("ID"));
        assertEquals("0", edit.getStringExtra("where"));
        assertEquals("美工区", edit.getStringExtra("PLACE"));
        assertEquals("2026-10-12 09:30", edit.getStringExtra("TIME"));
        assertEquals("小明(男/5岁)\n小红(女/5岁)", edit.getStringExtra("NAMES"));
        assertEquals("101,102", edit.getStringExtra("IDS"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsIt() {
        ObservationRecordDetailActivity screen = start(ObservationRecordDetailActivity.class, "ID", "31");
        click(screen.headTitle.getRightTextView());
        clickInDialog("删除该观察记录");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(confirm).getMessage().toString());
        // The negative button keeps both the record and the screen. Only the positive button
        // deletes, shows a toast and finishes.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNotNull(find("observations", "obserid", "31"));
        assertFalse(screen.isFinishing());

        click(screen.headTitle.getRightTextView());
        clickInDialog("删除该观察记录");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(find("observations", "obserid", "31"));
        assertEquals("删除成功", toast());
        assertTrue(screen.isFinishing());
    }
}
