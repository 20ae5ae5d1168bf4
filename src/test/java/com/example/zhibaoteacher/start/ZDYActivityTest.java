/*
 * Walks the custom item form. Each missing field is named by a toast, in the order domain, title,
 * content. A full form creates a class's own item in the chosen domain, adds it to rating 9, and
 * makes that domain show on the detail screen.
 */
package com.example.zhibaoteacher.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.zhibaoteacher.ScreenTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ZDYActivityTest extends ScreenTest {

    @Test
    public void asksForEachFieldThenAddsTheItemToTheRating() {
        ZDYActivity screen = start(ZDYActivity.class, "ID", "9", "SHOW", "1",
                "ID1", "11,12", "ID2", "21", "ID3", "", "ID4", "41", "ID5", "");
        click(screen.tvSure);
        assertEquals("请选择所属领域", toast());
        click(screen.findViewById(com.example.zhibaoteacher.R.id.rlChoice));
        // Position 4 is the fifth domain, so the label reads 艺术 and the new item later gets pid 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("艺术", screen.tvChoice.getText().toString());
        click(screen.tvSure);
        assertEquals("请输入自定义评估项标题", toast());
        screen.etTitle.setText("唱儿歌");
        click(screen.tvSure);
        assertEquals("请输入自定义评估项内容", toast());
        screen.etContent.setText("能完整地唱一首儿歌");
        click(screen.tvSure);

        Map<String, Object> item = find("categories", "name", "唱儿歌");
        assertEquals("5", item.get("pid"));
        assertEquals("1", item.get("categorytype"));
        List<Object> chosen = listOf(api.assessment("9").get("categoryids"));
        // The ids from ID1 to ID5 are 11, 12, 21 and 41, four in all; with the new item that makes
        // five.
        assertEquals(5, chosen.size());
        assertTrue(chosen.contains(item.get("id")));
        assertEquals("新增成功", toast());
        assertTrue(screen.isFinishing());

        AssessmentDetailActivity detail = start(AssessmentDetailActivity.class, "ID", "9", "TYPE", "1");
        assertEquals(View.VISIBLE, detail.rlArt.getVisibility());
        assertEquals("1项评估内容", detail.tvNum5.getText().toString());
    }
}
