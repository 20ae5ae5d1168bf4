/*
 * Records one voice clip to a fixed MP3 file in the app's music folder, shows the elapsed time on
 * a chronometer, plays the clip back, and returns its duration to the caller. The text of tvText
 * doubles as the recording state: "录音" starts recording, "暂停" means recording is running and a tap
 * pauses it, "继续" resumes, and "已完成" blocks further recording. Pausing, finishing or reaching five
 * minutes sets have, which unlocks playback and both return paths. stopRecord takes
 * recordingDuration from the chronometer and prepares a MediaPlayer on the file. The result goes
 * back with code 222 and the extras "have" and "time".
 */
package com.example.zhibaoteacher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.util.MyUtil;
import com.example.zhibaoteacher.util.mp3.MP3RecorderManager;
import com.example.zhibaoteacher.view.HeadTitle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class AddRecordingNewActivity extends BaseActivity {


    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.chronometer)
    Chronometer timer;
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.llB)
    RelativeLayout llB;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    /**
     * Created in initView around dir/test.mp3, and the start, pause, resume and stop calls all go
     * through it; startPlay and stopRecord rebuild that same path by hand, so the file name has to
     * match in all three places.
     */
    private MP3RecorderManager mp3RecorderManager;


    private long recordingTime = 0;//用于记录录音过程中暂停的时间，首次为0，继续录音时，时间为暂停时的时间
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;

    private boolean isPause = false;
    /**
     * True while playback is paused, so the next tvPlay tap resumes instead of pausing; onPause
     * also sets it.
     */
    private boolean isPausePlay = false;
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Wall-clock time of the latest startRecord call, in milliseconds; pauseRecord measures from
     * it, and because resume does not reset it, the check after a resume still counts from the
     * first start.
     */
    private long limitTime = 0;
    /**
     * Becomes true once a pause, a stop or the five-minute limit has left audio behind; playback
     * and both return paths refuse until then.
     */
    private boolean have = false;
    /**
     * True from the first tvPlay tap until the clip finishes or fails to load; while it is false,
     * a tap builds a new player through startPlay.
     */
    private boolean playing = false;
    /**
     * Chronometer text captured by stopRecord, such as "01:23"; it is sent back as the "time"
     * extra and stays "0" if stopRecord has not run.
     */
    private String recordingDuration = "0";
    private boolean hadBF = false;
    /**
     * Set by the first tvFinish tap or by the five-minute limit; only after that does tvFinish
     * return the result.
     */
    private boolean hadFinish = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recording);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a denied request is asked again whenever the screen comes back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
        }
    }

    private void initView() {
        headTitle.getRightTextView().setText("完成");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopRecord runs before returning so the recorder is stopped and
                // recordingDuration holds the chronometer text; without have set, nothing is
                // returned.
                if (have) {
                    stopRecord();
                    if (mRecorder != null) {
                        mRecorder.stop();
                        mRecorder.release();
                        mRecorder = null;
                    }
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("have", "true");
                    intent.putExtra("time", recordingDuration);
                    // Result code 222 with string extras; "time" is the chronometer's MM:SS text,
                    // not a number of seconds.
                    AddRecordingNewActivity.this.setResult(222, intent);
                    AddRecordingNewActivity.this.finish();
                } else {
                    Toast.makeText(AddRecordingNewActivity.this, "你还未录制音频或未暂停录制", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // App-specific external music folder, created if absent; startPlay and stopRecord rebuild
        // the same path.
        final File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);//要保存到的文件夹路径
        if (!dir.exists()) {
            dir.mkdir();//不存在就新建文件夹
        }

        mp3RecorderManager = new MP3RecorderManager(this, new File(dir, "test" + ".mp3"));


        timer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 录满5分钟自动结束录音
                if (timer.getText().toString().equals("05:00")) {

                    timer.stop();
                    recordingTime = SystemClock.elapsedRealtime() - timer.getBase();
                    Toast.makeText(AddRecordingNewActivity.this, "最多录制5分钟", Toast.LENGTH_SHORT).show();
                    tvText.setText("已完成");
                    tvFinish.setText("完成");
                    ivVoice.setVisibility(View.VISIBLE);
                    gif.setVisibility(View.GONE);
                    have = true;
                    hadFinish = true;
                    tvText.setText("已完成");

                    timer.stop();
                    recordingTime = SystemClock.elapsedRealtime() - timer.getBase();
                    try {
                        pauseRecord();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    stopRecord();

                    ivVoice.setVisibility(View.VISIBLE);

                    gif.setVisibility(View.GONE);

                }

            }
        });
    }

    @OnClick({R.id.tvPlay, R.id.ivPlay, R.id.tvFinish})
    public void onViewClicked(View view) {
        // Taps are dropped whenever MyUtil.isFastClick() returns true, on top of the debouncing
        // the binding already adds.
        if (MyUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvPlay:
                if (have) {
                    if (playing) {
                        if (isPausePlay) {
                            tvPlay.setText("暂停");
                            isPausePlay = false;
                            // Resumes the player startPlay built; the completion listener resets
                            // playing when it releases the player, so this branch is reached only
                            // before the clip ends.
                            mPlayer.start();
                        } else {
                            if (mPlayer != null) {
                                mPlayer.pause();
                            }
                            tvPlay.setText("播放");
                            isPausePlay = true;
                        }

                    } else {
                        hadBF = true;
                        tvText.setText("已完成");
                        playing = true;
                        startPlay();
                        tvPlay.setText("暂停");
                    }
                } else {
                    Toast.makeText(this, "当前未录音", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivPlay:
                // The label itself is the state: each branch sets the next label as well as
                // driving the recorder and the chronometer.
                if (tvText.getText().toString().equals("录音")) {
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(this, "SD卡状态异常，请检查后重试！",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tvText.setText("暂停");
                    // A fresh start resets the chronometer base to now so it reads 00:00.
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    startRecord();
                    ivVoice.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                } else if (tvText.getText().toString().equals("暂停")) {
                    ivVoice.setVisibility(View.VISIBLE);

                    gif.setVisibility(View.GONE);
                    have = true;
                    tvText.setText("继续");
                    timer.stop();
                    // Saves the elapsed milliseconds so resume can continue from them; pausing at
                    // 00:12 stores about 12000.
                    recordingTime = SystemClock.elapsedRealtime() - timer.getBase();
                    try {
                        pauseRecord();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else if (tvText.getText().toString().equals("继续")) {
                    ivVoice.setVisibility(View.GONE);

                    gif.setVisibility(View.VISIBLE);
                    tvText.setText("暂停");
                    // Backdates the base by the saved time: with recordingTime 12000, the
                    // chronometer restarts at 00:12 instead of 00:00.
                    timer.setBase(SystemClock.elapsedRealtime() - recordingTime);
                    timer.start();
                    resumeRecord();
                } else if (tvText.getText().toString().equals("已完成")) {
                    Toast.makeText(this, "本次录音已完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvFinish:
                // A tap while recording first pauses, the same way ivPlay does, so the finish
                // steps below see have set.
                if (tvText.getText().toString().equals("暂停")) {
                    ivVoice.setVisibility(View.VISIBLE);

                    gif.setVisibility(View.GONE);
                    have = true;
                    tvText.setText("继续");
                    timer.stop();
                    recordingTime = SystemClock.elapsedRealtime() - timer.getBase();
                    try {
                        pauseRecord();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // Two-tap flow: the first tap, with hadFinish false, stops the recorder and shows
                // "已完成"; a second tap, or the first tap after the five-minute limit, returns the
                // result.
                if (hadFinish) {
                    if (have) {
                        if (mRecorder != null) {
                            mRecorder.stop();
                            mRecorder.release();
                            mRecorder = null;
                        }
                        if (mPlayer != null) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("have", "true");
                        intent.putExtra("time", recordingDuration);
                        setResult(222, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "你还未录制音频或未暂停录制", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (have) {
                        hadFinish = true;
                        tvText.setText("已完成");
                        stopRecord();
                        ivVoice.setVisibility(View.VISIBLE);
                        gif.setVisibility(View.GONE);

                    } else {

                        Toast.makeText(this, "你还未录制音频或未暂停录制", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    private void startRecord() {
        mp3RecorderManager.startRecorder();
        limitTime = System.currentTimeMillis();
    }


    private void pauseRecord() throws InterruptedException {
        mp3RecorderManager.pauseRecorder();
        long limitTimeB = System.currentTimeMillis();
        // Only warns: for a take started 800 ms ago, 800 < 1100 shows the toast, but the recorder
        // has already paused and the caller still sets have.
        if (limitTimeB - limitTime < 1100) {
            Toast.makeText(this, "录音时间长度不得低于1秒钟！", Toast.LENGTH_SHORT).show();
        }

    }


    public void resumeRecord() {
        mp3RecorderManager.resumeRecorder();

    }


    /**
     * Builds a fresh player for test.mp3 and starts it at once; any earlier player, including the
     * one stopRecord prepared, is released first.
     */
    private void startPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing the player here and resetting playing means the next tvPlay tap goes
                // through startPlay again and plays from the beginning.
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                    playing = false;
                    tvPlay.setText("播放");

                }
            }
        });
        try {

            final File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            mPlayer.setDataSource(dir + "/test.mp3");

            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.e("异常===", String.valueOf(e));
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            playing = false;
            //通过Toast来显示异常
            Toast.makeText(this, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Stops the manager, records the chronometer text as the duration, and prepares a player on
     * the file; that prepared player is what onPause pauses and the return paths stop.
     */
    private void stopRecord() {
        mp3RecorderManager.stopRecorder();
        recordingDuration = timer.getText().toString();
        have = true;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            final File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            mPlayer.reset();
            mPlayer.setDataSource(dir + "/test.mp3");
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the manager on every exit, whether or not a recording was finished.
        mp3RecorderManager.stopRecorder();
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();


    }

    @Override
    protected void onPause() {
        if (mRecorder != null) {
            try {
                pauseRecord();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Sets isPausePlay so that, if playing is still true, the next tvPlay tap resumes instead
        // of pausing.
        if (mPlayer != null) {
            mPlayer.pause();
            isPausePlay = true;

        }
        super.onPause();
    }


}
