/*
 * Tests that PersonalDetailActivity fills a GridImageAdapter with one child's works from replay
 * 21. Photos come first with their URL as path, then videos with their URL as video. Child 101
 * gets three items and child 102 one.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;

import com.example.zhibaoteacher.ScreenTest;
import com.example.zhibaoteacher.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.junit.Test;

import schoolapi.SchoolApi;

public class PersonalDetailActivityTest extends ScreenTest {

    @Test
    public void showsTheChildsCollectedPhotosAndVideos() {
        String video = SchoolApi.Json.write(find("replays", "replayid", "21").get("video"));
        PersonalDetailActivity screen = start(PersonalDetailActivity.class,
                "where", "1", "childID", "101", "ID", "21", "VIDEO", video);
        List<LocalMedia> shown = ((GridImageAdapter) screen.recyclerView.getAdapter()).getData();
        assertEquals(3, shown.size());
        assertEquals("http://api.example:8088/files/photo301.jpg", shown.get(0).getPath());
        assertEquals("http://api.example:8088/files/photo302.jpg", shown.get(1).getPath());
        assertEquals("http://api.example:8088/files/video401.mp4", shown.get(2).getVideo());
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());

        // A second screen for child 102, given the same VIDEO JSON, shows one item, so videos are
        // filtered per child.
        PersonalDetailActivity other = start(PersonalDetailActivity.class,
                "where", "1", "childID", "102", "ID", "21", "VIDEO", video);
        assertEquals(1, ((GridImageAdapter) other.recyclerView.getAdapter()).getData().size());
    }
}
