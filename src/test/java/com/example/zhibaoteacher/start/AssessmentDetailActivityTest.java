/*
 * Tests AssessmentDetailActivity for assessment 9, TYPE "2". It checks per-domain item counts,
 * hidden empty domains, how many children meet every item, per-child status text and the
 * expandable domain lists. It also checks the taps that start ChildrenAssessInfoMainActivity,
 * ChoiceAssessmentActivity, ZDYActivity and EditStarActivity. The id list chosen for one domain
 * replaces only that domain's ids inside the stored categoryids. settle runs after each result so
 * the save and reload finish before the checks.
 */
package com.example.zhibaoteacher.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

public class AssessmentDetailActivityTest extends ScreenTest {

    private AssessmentDetailActivity open() {
        return start(AssessmentDetailActivity.class, "ID", "9", "TYPE", "2");
    }

    /**
     * Renders a child row and reads its status text, which summarizes how many items the child
     * still needs to improve.
     */
    private static String status(AssessmentDetailActivity screen, int position) {
        View item = screen.lvStudents.getAdapter().getView(position, null, screen.lvStudents);
        return ((TextView) item.findViewById(R.id.tvStatus)).getText().toString();
    }

    @Test
    public void showsTheDomainsAndTheChildrenAndOpensAChild() {
        AssessmentDetailActivity screen = open();
        assertEquals("2项评估内容", screen.tvNum1.getText().toString());
        assertEquals("1项评估内容", screen.tvNum2.getText().toString());
        assertEquals(View.GONE, screen.rlSociology.getVisibility());
        assertEquals(View.GONE, screen.rlArt.getVisibility());
        // One of four children has reached every item ("全部做到了"); the others show how many items
        // need work.
        assertEquals("已达标评估(1/4)", screen.tvDB.getText().toString());
        assertEquals("全部做到了", status(screen, 0));
        assertEquals("2项需进步", status(screen, 1));
        assertEquals("4项需进步", status(screen, 3));

        // The domain header toggles its list: the first tap shows lvHealthy with two items and the
        // up arrow, and the second hides it.
        click(screen.rlHealthy);
        assertEquals(View.VISIBLE, screen.lvHealthy.getVisibility());
        assertEquals(2, screen.lvHealthy.getAdapter().getCount());
        assertEquals(R.drawable.arrow_up, shadowOf(screen.iv1.getDrawable()).getCreatedFromResId());
        click(screen.rlHealthy);
        assertEquals(View.GONE, screen.lvHealthy.getVisibility());

        click(screen.lvStudents.getAdapter().getView(1, null, screen.lvStudents));
        Intent child = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChildrenAssessInfoMainActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("102", child.getStringExtra("CHILD_ID"));
        assertEquals("小红", child.getStringExtra("NAME"));
        assertEquals("9", child.getStringExtra("ID"));
        assertEquals("2", child.getStringExtra("TYPE"));
    }

    @Test
    public void addChoosesADomainsItemsAndReplacesTheSet() {
        AssessmentDetailActivity screen = open();
        click(screen.tvAdd);
        // Item 0 in the domain picker is KIND "1", whose current ids are "11,12"; ALL carries the
        // category JSON.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult choice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChoiceAssessmentActivity.class.getName(), choice.intent.getComponent().getClassName());
        assertEquals("1", choice.intent.getStringExtra("KIND"));
        assertEquals("11,12", choice.intent.getStringExtra("IDs"));
        assertTrue(choice.intent.getStringExtra("ALL").contains("categorylist"));

        // Result code 111 with "11,12,61" replaces the health ids and keeps the others after them.
        // The stored list becomes 11,12,61,21,41 and tvNum1 counts three.
        shadowOf(screen).receiveResult(choice.intent, 111, new Intent().putExtra("IDs", "11,12,61"));
        settle();
        assertEquals(Arrays.asList("11", "12", "61", "21", "41"), api.assessment("9").get("categoryids"));
        assertEquals("3项评估内容", screen.tvNum1.getText().toString());
    }

    @Test
    public void aResultLeavingNoItemIsRefused() {
        // With only "11" stored, an empty result would leave no item, so the screen shows a toast
        // and keeps the list.
        api.assessment("9").put("categoryids", new ArrayList<Object>(Arrays.asList("11")));
        AssessmentDetailActivity screen = open();
        click(screen.tvAdd);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult choice = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(choice.intent, 111, new Intent().putExtra("IDs", ""));
        settle();
        assertEquals("至少保留一项评星内容", toast());
        assertEquals(Arrays.asList("11"), api.assessment("9").get("categoryids"));
    }

    @Test
    public void moreEditsOrDeletesTheRatingAndCustomOpensTheCustomItem() {
        AssessmentDetailActivity screen = open();
        click(screen.tvZdy);
        Intent custom = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZDYActivity.class.getName(), custom.getComponent().getClassName());
        // ZDYActivity gets SHOW "1" and each domain's ids; a domain with no ids gets an empty
        // string.
        assertEquals("1", custom.getStringExtra("SHOW"));
        assertEquals("11,12", custom.getStringExtra("ID1"));
        assertEquals("", custom.getStringExtra("ID3"));

        // The header image opens a menu: "编辑评星" starts EditStarActivity, and "删除评星" asks for
        // confirmation, then removes the assessment and finishes.
        click(screen.headTitle.getRightImage());
        clickInDialog("编辑评星");
        assertEquals(EditStarActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen.headTitle.getRightImage());
        clickInDialog("删除评星");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertNull(find("assessments", "assessid", "9"));
        assertTrue(screen.isFinishing());
    }
}
