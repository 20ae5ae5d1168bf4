/*
 * Tests for CollectionDetailsActivity. The screen receives replay 21's photo and video lists as
 * JSON extras and splits the class's children between two grids: gvHad holds children with
 * collected works and a collected count, and gvNot holds the rest. Each test reads the grid
 * adapters directly and checks the loading dialog is closed afterwards, including when the class
 * cannot be loaded. The "where" extra decides what a tap starts: "zp" opens DpZpActivity and "dt"
 * opens PersonalDetailActivity.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;
import com.example.zhibaoteacher.info.StudentInfo;
import com.example.zhibaoteacher.util.LocalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolapi.SchoolApi;

public class CollectionDetailsActivityTest extends ScreenTest {

    /**
     * Writes the stored replay's "photo" and "video" fields back to JSON strings, so the activity
     * gets them as extras. The where argument selects which screen a tap on a child opens.
     */
    private CollectionDetailsActivity open(String where) {
        Object replay = find("replays", "replayid", "21");
        return start(CollectionDetailsActivity.class,
                "allPhoto", SchoolApi.Json.write(SchoolApi.Json.object(replay).get("photo")),
                "allVideo", SchoolApi.Json.write(SchoolApi.Json.object(replay).get("video")),
                "ID", "21", "where", where);
    }

    /**
     * Reads the StudentInfo behind a grid cell from the adapter instead of the rendered view, so
     * ids and counts are compared as stored.
     */
    private static StudentInfo child(GridView grid, int position) {
        return (StudentInfo) grid.getAdapter().getItem(position);
    }

    @Test
    public void splitsTheChildrenAndMarksTheCommentedOnes() {
        CollectionDetailsActivity screen = open("zp");
        // Replay 21 gives three children with works: child 101 first with 3 collected, the second
        // with 1. Only "小美" has none.
        assertEquals(3, screen.gvHad.getAdapter().getCount());
        assertEquals("101", child(screen.gvHad, 0).getChildrenid());
        assertEquals("3", child(screen.gvHad, 0).getCollectedNum());
        assertEquals("1", child(screen.gvHad, 1).getCollectedNum());
        assertEquals(1, screen.gvNot.getAdapter().getCount());
        assertEquals("小美", child(screen.gvNot, 0).getName());

        // Position 1 is child 102, who already has a comment, so its badge uses the red
        // background. Position 0 has none and uses blue.
        View commented = screen.gvHad.getAdapter().getView(1, null, screen.gvHad);
        View notCommented = screen.gvHad.getAdapter().getView(0, null, screen.gvHad);
        assertEquals(R.drawable.bg_red_yuan, shadowOf(commented.findViewById(R.id.tvNum).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_blue_yuan, shadowOf(notCommented.findViewById(R.id.tvNum).getBackground()).getCreatedFromResId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // In "zp" mode, tapping a commented child starts DpZpActivity with that child's id, its
        // name and the replay ID.
        click(commented);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DpZpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("childID"));
        assertEquals("小红", next.getStringExtra("name"));
        assertEquals("21", next.getStringExtra("ID"));
    }

    @Test
    public void aChildWhoseIdIsPartOfAnotherIsNotCountedAsCollected() {
        // Adds child "10", whose id is contained in ids such as "101". The test expects this child
        // in gvNot and child 101 still counted 3, so ids must match whole and not as substrings.
        listOf(find("classes", "classid", "3").get("children"))
                .add(SchoolApi.Json.map("childrenid", "10", "name", "小林", "sex", "1", "photo", ""));
        CollectionDetailsActivity screen = open("zp");
        assertEquals(3, screen.gvHad.getAdapter().getCount());
        assertEquals("3", child(screen.gvHad, 0).getCollectedNum());
        assertEquals(2, screen.gvNot.getAdapter().getCount());
        assertEquals("小林", child(screen.gvNot, 1).getName());
    }

    @Test
    public void aClassThatCannotBeLoadedEndsTheLoading() {
        // Saving classid "99" points the screen at a class the api has no record of. gvHad must
        // stay empty and the loading dialog must still be closed.
        new LocalData().SaveData(RuntimeEnvironment.getApplication(), "classid", "99");
        CollectionDetailsActivity screen = open("zp");
        assertEquals(0, screen.gvHad.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dynamicsOpenTheChildsCollection() {
        CollectionDetailsActivity screen = open("dt");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // In "dt" mode, tapping position 2 (child 103) opens PersonalDetailActivity instead of the
        // comment screen.
        click(screen.gvHad.getAdapter().getView(2, null, screen.gvHad));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("childID"));
    }

    @Test
    public void withNothingCollectedEveryChildIsBelow() {
        // Empty JSON arrays mean no child has any work, so all four children of the class land in
        // gvNot.
        CollectionDetailsActivity screen = start(CollectionDetailsActivity.class,
                "allPhoto", "[]", "allVideo", "[]", "ID", "21", "where", "zp");
        assertEquals(0, screen.gvHad.getAdapter().getCount());
        assertEquals(4, screen.gvNot.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
