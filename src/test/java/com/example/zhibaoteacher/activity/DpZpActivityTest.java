/*
 * Tests DpZpActivity, the screen for commenting on one child's works in a replay. gvPic lists
 * videos from the VIDEO extra plus the child's photos, and etContent shows the selected work's
 * text comment. The header's right text adds, updates or deletes records in the api's
 * photocomments list. Voice comments are recorded through AddRecordingNewActivity, uploaded to
 * api.files, downloaded to testsound.mp3 in the app's music directory and played from llMp3. Tests
 * that depend on that background download poll with waitFor, and set ShadowMediaPlayer media info
 * so playback can be prepared.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.ScreenTest;
import com.example.zhibaoteacher.info.ChildAndPhoto;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import schoolapi.SchoolApi;

public class DpZpActivityTest extends ScreenTest {

    /**
     * Opens for child 102 in replay 21 with the replay's video list as JSON. Position 0 is video
     * 401 and position 1 holds the work commented in record 501, which the screen starts with
     * selected.
     */
    private DpZpActivity open() {
        return start(DpZpActivity.class, "where", "1", "childID", "102", "name", "小红", "ID", "21",
                "VIDEO", SchoolApi.Json.write(find("replays", "replayid", "21").get("video")));
    }

    /**
     * Builds the view for a grid position and clicks it, acting as a tap on that cell.
     */
    private void tapItem(DpZpActivity screen, int position) {
        click(screen.gvPic.getAdapter().getView(position, null, screen.gvPic));
    }

    @Test
    public void loadsTheWorksAndChangesTheFirstPhotosComment() {
        DpZpActivity screen = open();
        assertEquals("点评作品-小红", screen.headTitle.getTitleTextView().getText().toString());
        assertEquals(2, screen.gvPic.getAdapter().getCount());
        assertEquals("观察得很仔细", screen.etContent.getText().toString());
        // The chosen cell's frame (imageViewbg) must end up taller than its picture, so the
        // picture must get a real height inside the highlight.
        View chosen = screen.gvPic.getChildAt(1);
        assertTrue("the picture has a height", chosen.findViewById(R.id.imageView).getHeight() > 0);
        assertTrue("its frame shows around it",
                chosen.findViewById(R.id.imageViewbg).getHeight() > chosen.findViewById(R.id.imageView).getHeight());

        screen.etContent.setText("剪得很整齐");
        click(screen.headTitle.getRightTextView());
        assertEquals("保存成功", toast());
        // Saving over an existing comment updates record 501 in place, and the list keeps one
        // record, so no duplicate is added.
        assertEquals("剪得很整齐", find("photocomments", "id", "501").get("content"));
        assertEquals(1, api.list("photocomments").size());
    }

    @Test
    public void aReplayWithoutVideoListsTheChildsPhotos() {
        // With the replay's videos removed and VIDEO "[]", child 101's grid holds only its two
        // photos, with photo 302 second.
        listOf(find("replays", "replayid", "21").get("video")).clear();
        DpZpActivity screen = start(DpZpActivity.class, "where", "1", "childID", "101", "name", "小明", "ID", "21",
                "VIDEO", "[]");
        assertEquals(2, screen.gvPic.getAdapter().getCount());
        assertEquals("302", ((ChildAndPhoto) screen.gvPic.getAdapter().getItem(1)).getPhotoId());
    }

    @Test
    public void addsACommentToAnItemWithoutOneAndDeletesItWhenEmptied() {
        DpZpActivity screen = open();
        // Video 401 has no comment yet, so selecting it clears the field.
        tapItem(screen, 0);
        assertEquals("", screen.etContent.getText().toString());
        screen.etContent.setText("视频拍得好");
        // A voice can only be recorded once a saved comment exists; unsaved text is not enough.
        click(screen.tvLY);
        assertEquals("请先保存内容", toast());

        // The first save creates a new record keyed by fileid 401 and childid 102.
        click(screen.headTitle.getRightTextView());
        Map<String, Object> added = find("photocomments", "fileid", "401");
        assertEquals("视频拍得好", added.get("content"));
        assertEquals("102", added.get("childid"));

        // Saving empty text deletes the record instead of storing an empty comment, leaving only
        // 501.
        screen.etContent.setText("");
        click(screen.headTitle.getRightTextView());
        assertNull(find("photocomments", "fileid", "401"));
        assertEquals(1, api.list("photocomments").size());
    }

    @Test
    public void aVoicePausedBeforeAnotherWorkIsChosenPlaysAgain() throws Exception {
        // Reports a 1000 ms duration for any data source so the shadow MediaPlayer can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        byte[] clip = {(byte) 0xFF, (byte) 0xF3, 0x44, 0x00, 9};
        // Stores a five-byte clip as file 9002 and links it through soundfileid to a comment on
        // video 401.
        api.files.put("9002", clip);
        api.list("photocomments").add(SchoolApi.Json.map("id", "502", "replayid", "21", "userid", "7", "childid", "102",
                "fileid", "401", "content", "视频拍得好", "soundfileid", "9002"));
        DpZpActivity screen = open();
        File downloaded = new File(screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "testsound.mp3");
        tapItem(screen, 0);
        // The download runs in the background; waitFor polls until all bytes are written and llMp3
        // is shown.
        waitFor(() -> downloaded.length() == clip.length && screen.llMp3.getVisibility() == View.VISIBLE);
        // The first click starts playback and the second pauses it, which shows ivMp3.
        click(screen.llMp3);
        click(screen.llMp3);
        assertEquals(View.VISIBLE, screen.ivMp3.getVisibility());

        // Choosing another work hides the voice bar. Deleting the file forces a new download, and
        // one click must then play (gifMp3) instead of acting on the earlier paused state.
        tapItem(screen, 1);
        assertEquals(View.GONE, screen.llMp3.getVisibility());
        downloaded.delete();
        tapItem(screen, 0);
        waitFor(() -> downloaded.length() == clip.length && screen.llMp3.getVisibility() == View.VISIBLE);
        click(screen.llMp3);
        assertEquals(View.VISIBLE, screen.gifMp3.getVisibility());
    }

    @Test
    public void recordsAVoiceUploadsItAndPlaysItBack() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DpZpActivity screen = open();
        click(screen.tvLY);
        Intent recording = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddRecordingNewActivity.class.getName(), recording.getComponent().getClassName());

        File music = screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        byte[] clip = {(byte) 0xFF, (byte) 0xF3, 0x44, 0x00, 1, 2, 3};
        Files.write(new File(music, "test.mp3").toPath(), clip);
        // Result code 222 with have "true" reports a recording in test.mp3. The screen uploads its
        // seven bytes and stores the returned id in record 501's soundfileid.
        shadowOf(screen).receiveResult(recording, 222, new Intent().putExtra("have", "true").putExtra("time", "00:03"));

        waitFor(() -> !String.valueOf(find("photocomments", "id", "501").get("soundfileid")).isEmpty());
        String fileid = String.valueOf(find("photocomments", "id", "501").get("soundfileid"));
        assertEquals(7, api.files.get(fileid).length);
        File downloaded = new File(music, "testsound.mp3");
        // The stored clip is downloaded back before llMp3 shows and the record button tvLY hides.
        waitFor(() -> downloaded.length() == clip.length);
        assertEquals(View.VISIBLE, screen.llMp3.getVisibility());
        assertEquals(View.GONE, screen.tvLY.getVisibility());

        click(screen.llMp3);
        assertEquals(View.VISIBLE, screen.gifMp3.getVisibility());

        // Deleting the voice clears only soundfileid; the text comment stays and the record button
        // returns.
        click(screen.ivDel);
        assertEquals("", find("photocomments", "id", "501").get("soundfileid"));
        assertEquals("观察得很仔细", find("photocomments", "id", "501").get("content"));
        assertEquals(View.GONE, screen.llMp3.getVisibility());
        assertEquals(View.VISIBLE, screen.tvLY.getVisibility());
    }
}
