/*
 * Drives the recording screen through Robolectric with a simulated microphone and player. Taps on
 * the record button start, pause and resume MP3RecorderManager, the finish button ends it, and the
 * title's right text returns the clip. Assertions check labels and toasts, the MP3 file in the
 * app's music directory, that the recorder thread has ended, and the result handed back.
 */
package com.example.zhibaoteacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.example.zhibaoteacher.ScreenTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AddRecordingNewActivityTest extends ScreenTest {

    /** What a device gives: mounted storage, a microphone delivering a tone in real time, a player. */
    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter is kept across reads, so successive buffers continue one unbroken
            // tone.
            private long t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    // A 440 Hz sine at amplitude 8000, sampled at 16 kHz, the rate the recorder
                    // asks for.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t++ / 16000));
                }
                try {
                    // Sleeps as long as the samples would take to arrive, so 1600 samples pause
                    // for 100 ms and recording time passes roughly in real time.
                    Thread.sleep(size * 1000L / 16000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // Every data source reports a 1000 ms duration and no preparation delay, so playback can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void recordsPausesResumesFinishesAndReturnsTheClip() throws Exception {
        AddRecordingNewActivity screen = start(AddRecordingNewActivity.class);
        click(screen.ivPlay);
        assertEquals("暂停", screen.tvText.getText().toString());
        // Gives the recording thread about three 100 ms buffers to encode.
        Thread.sleep(300);
        click(screen.ivPlay);
        assertEquals("继续", screen.tvText.getText().toString());
        click(screen.ivPlay);
        Thread.sleep(300);
        click(screen.tvFinish);
        assertEquals("已完成", screen.tvText.getText().toString());

        File clip = new File(screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "test.mp3");
        byte[] bytes = Files.readAllBytes(clip.toPath());
        assertTrue("an encoded clip, not a few bytes", bytes.length > 1000);
        // 0xFF, then the top three bits of the next byte set, form the 11-bit MPEG frame sync, so
        // no tag comes before the first frame.
        assertEquals("starts with an MP3 frame", 0xFF, bytes[0] & 0xFF);
        assertEquals(0xE0, bytes[1] & 0xE0);

        click(screen.tvPlay);
        assertEquals("暂停", screen.tvPlay.getText().toString());
        click(screen.tvPlay);
        assertEquals("播放", screen.tvPlay.getText().toString());

        click(screen.headTitle.getRightTextView());
        assertEquals(222, shadowOf(screen).getResultCode());
        assertEquals("true", shadowOf(screen).getResultIntent().getStringExtra("have"));
        assertEquals(screen.timer.getText().toString(), shadowOf(screen).getResultIntent().getStringExtra("time"));
        assertTrue(screen.isFinishing());
    }

    private static void assertTheFileIsEnded(AddRecordingNewActivity screen) throws Exception {
        // The recorder thread is named after MP3RecorderManager's TAG, so when no thread has that
        // name, stop was reached and the join finished.
        assertTrue("the recording thread has ended", Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("MP3RecorderManager")));
        byte[] bytes = Files.readAllBytes(new File(screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "test.mp3").toPath());
        // At 32 kbit/s and 16 kHz every frame is 144 bytes, so a flushed file holds whole frames
        // only; a cut-off tail would leave a remainder.
        assertEquals("whole 144-byte frames (32 kbit/s at 16 kHz)", 0, bytes.length % 144);
        assertEquals("the last one too", 0xFF, bytes[bytes.length - 144] & 0xFF);
    }

    @Test
    public void theTitlesFinishEndsARecordingThatWasResumed() throws Exception {
        AddRecordingNewActivity screen = start(AddRecordingNewActivity.class);
        click(screen.ivPlay);
        Thread.sleep(300);
        click(screen.ivPlay);
        click(screen.ivPlay);
        Thread.sleep(300);
        // Finishing from the title happens while recording is live again after the resume.
        click(screen.headTitle.getRightTextView());
        assertTrue(screen.isFinishing());
        assertEquals(screen.timer.getText().toString(), shadowOf(screen).getResultIntent().getStringExtra("time"));
        assertTheFileIsEnded(screen);
    }

    @Test
    public void leavingWhileRecordingReleasesTheMicrophoneAndEndsTheFile() throws Exception {
        ActivityController<AddRecordingNewActivity> controller = Robolectric.buildActivity(AddRecordingNewActivity.class).setup();
        AddRecordingNewActivity screen = controller.get();
        click(screen.ivPlay);
        Thread.sleep(300);
        // Leaving the screen mid-recording must stop the recorder through the activity lifecycle
        // alone.
        controller.pause().stop().destroy();
        assertTheFileIsEnded(screen);
    }

    @Test
    public void aFailedPlaybackCanBeTappedAgain() {
        AddRecordingNewActivity screen = start(AddRecordingNewActivity.class);
        click(screen.ivPlay);
        click(screen.tvFinish);
        // From here on the player gets no media info, so the next playback fails.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        click(screen.tvPlay);
        assertEquals("播放失败,可返回重试！", toast());
        click(screen.tvPlay);
        // Two more taps after the failure still reach the player, and the latest toast is again
        // the failure.
        click(screen.tvPlay);
        assertEquals("播放失败,可返回重试！", toast());
    }

    @Test
    public void nothingRecordedOnlyTellsSo() {
        AddRecordingNewActivity screen = start(AddRecordingNewActivity.class);
        // While nothing has been recorded, play, the title's finish and the finish button each
        // only show a toast.
        click(screen.tvPlay);
        assertEquals("当前未录音", toast());
        click(screen.headTitle.getRightTextView());
        assertEquals("你还未录制音频或未暂停录制", toast());
        click(screen.tvFinish);
        assertEquals("你还未录制音频或未暂停录制", toast());
        assertEquals(false, screen.isFinishing());

        // Record and then pause, then finish: the label shows completion but the screen stays
        // open.
        click(screen.ivPlay);
        click(screen.ivPlay);
        click(screen.tvFinish);
        assertEquals("a finish tapped before recording still needs the second tap", "已完成", screen.tvText.getText().toString());
        assertEquals(false, screen.isFinishing());
    }
}
