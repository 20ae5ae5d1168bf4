/*
 * Tests ChildrenAssessInfoMainActivity for one child in assessment 9. It checks the "达成x/y条" count
 * for each domain and a five-value RadarView. It also checks star rows that store a score on tap
 * and per-domain summaries. For TYPE "2" it checks the overall summary area, which offers a
 * system-built text. Scores and comments are read back from api.assessment("9"), keyed by child
 * id.
 */
package com.example.zhibaoteacher.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;
import com.example.zhibaoteacher.view.RadarView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChildrenAssessInfoMainActivityTest extends ScreenTest {

    private ChildrenAssessInfoMainActivity open(String type) {
        return start(ChildrenAssessInfoMainActivity.class, "ID", "9", "CHILD_ID", "102", "NAME", "小红",
                "PHOTO", "", "TYPE", type);
    }

    /**
     * Reads RadarView's private data field by reflection, so this depends on that field's name and
     * its List<Double> contents.
     */
    @SuppressWarnings("unchecked")
    private static List<Double> radar(RadarView radarView) throws ReflectiveOperationException {
        Field data = RadarView.class.getDeclaredField("data");
        data.setAccessible(true);
        return (List<Double>) data.get(radarView);
    }

    /**
     * comments maps a child id to texts keyed by domain: "0" holds the overall summary and "2" the
     * language summary.
     */
    private Map<String, Object> commentsOf102() {
        return (Map<String, Object>) ((Map<String, Object>) api.assessment("9").get("comments")).get("102");
    }

    @Test
    public void showsTheScoresAndAStarTapChangesThem() throws Exception {
        ChildrenAssessInfoMainActivity screen = open("1");
        assertEquals("达成1/2条", screen.tvNum1.getText().toString());
        assertEquals("达成0/1条", screen.tvNum2.getText().toString());
        assertEquals(View.GONE, screen.rlSociology.getVisibility());
        assertEquals(View.GONE, screen.rlZP.getVisibility());
        // The second radar value belongs to language, as the star tap below shows: it moves from
        // 33.0 to 100.0 when language reaches 1/1.
        assertEquals(Arrays.asList(83.0, 33.0, 0.0, 100.0, 0.0), radar(screen.radarView));

        View item = screen.lvLanguage.getAdapter().getView(0, null, screen.lvLanguage);
        assertEquals(R.drawable.star_gery, shadowOf(((android.widget.ImageView) item.findViewById(R.id.iv2)).getDrawable()).getCreatedFromResId());
        // Tapping the third star stores 3 (as a Long) for item 21 and counts that item as reached.
        click(item.findViewById(R.id.iv3));
        assertEquals(3L, ((Map<?, ?>) ((Map<?, ?>) api.assessment("9").get("scores")).get("102")).get("21"));
        assertEquals("达成1/1条", screen.tvNum2.getText().toString());
        assertEquals(100.0, radar(screen.radarView).get(1), 0);

        // iv1 expands the health list and switches its arrow to jts.
        click(screen.iv1);
        assertEquals(View.VISIBLE, screen.lvHealthy.getVisibility());
        assertEquals(R.drawable.jts, shadowOf(screen.iv1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aChildNotYetScoredShowsGreyStarsAndAnEmptyRadar() throws Exception {
        // Child 104 has no scores, so every domain shows 0 reached, the radar is all zeros and the
        // stars are grey.
        ChildrenAssessInfoMainActivity screen = start(ChildrenAssessInfoMainActivity.class, "ID", "9", "CHILD_ID", "104",
                "NAME", "小美", "PHOTO", "", "TYPE", "1");
        assertEquals("达成0/2条", screen.tvNum1.getText().toString());
        assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0), radar(screen.radarView));
        View item = screen.lvHealthy.getAdapter().getView(0, null, screen.lvHealthy);
        assertEquals(R.drawable.star_gery, shadowOf(((android.widget.ImageView) item.findViewById(R.id.iv1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDomainSummaryIsAskedForThenSaved() {
        ChildrenAssessInfoMainActivity screen = open("1");
        // tvAdd2 opens the language summary editor, and empty text is refused before any save.
        click(screen.tvAdd2);
        click(screen.tvSure);
        assertEquals("请输入领域总评文字", toast());
        screen.etContent.setText("表达清楚");
        click(screen.tvSure);
        assertEquals("表达清楚", commentsOf102().get("2"));
        assertEquals(View.VISIBLE, screen.tvZP2.getVisibility());
        assertEquals("语言领域总结：表达清楚", screen.tvZP2.getText().toString());
    }

    @Test
    public void theOverallSummaryTakesTheSystemOneAsksBeforeReplacingAndSaves() {
        // TYPE "2" shows rlZP, and tvXTZJ joins each domain's reached/total with a phrase for how
        // the child did.
        ChildrenAssessInfoMainActivity screen = open("2");
        assertEquals(View.VISIBLE, screen.rlZP.getVisibility());
        String auto = screen.tvXTZJ.getText().toString();
        assertEquals("健康领域达成1/2项，还需进步；语言领域达成0/1项，还需进步；科学领域达成1/1项，表现很好。", auto);

        // With the field empty, the system text is copied straight in and the button reads "已选用".
        // With other text present, a dialog asks first, and the negative button keeps the custom
        // text.
        click(screen.tvChoice);
        assertEquals(auto, screen.etZJ.getText().toString());
        assertEquals("已选用", screen.tvChoice.getText().toString());

        screen.etZJ.setText("自己写的总结");
        click(screen.tvChoice);
        assertEquals("已有自定义内容，确认替换为系统评估内容？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("自己写的总结", screen.etZJ.getText().toString());
        click(screen.tvSureZJ);
        assertEquals("自己写的总结", commentsOf102().get("0"));

        click(screen.tvChoice);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(auto, screen.etZJ.getText().toString());

        // tvDel clears the field; saving then stores an empty string under "0" instead of removing
        // the entry.
        click(screen.tvDel);
        assertEquals("", screen.etZJ.getText().toString());
        click(screen.tvSureZJ);
        assertEquals("", commentsOf102().get("0"));

        // ivTips opens a dialog titled "提示".
        click(screen.ivTips);
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
