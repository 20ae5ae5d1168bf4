/*
 * startRecorder opens the microphone and starts one named thread running record, and that thread
 * owns the encoder and the output file. pauseRecorder and resumeRecorder only flip a flag that the
 * thread checks. stopRecorder ends the loop, waits for the thread, then releases the microphone.
 * Calls go in the order start, any pauses and resumes, then stop.
 */
package com.example.zhibaoteacher.util.mp3;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.GetAudio;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Parse;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音并直接编码成 MP3 写入文件：麦克风 16kHz 单声道 16 位 PCM，在录音线程里用 LAME（jump3r）编码。
 * 暂停时丢弃读到的声音，继续后接着写同一个文件；停止时结束线程、写完编码器剩余的数据并关闭文件。
 */
public class MP3RecorderManager {

    private static final String TAG = "MP3RecorderManager";
    private static final int SAMPLE_RATE = 16000;
    /**
     * Constant bit rate in kbit/s. At 16 kHz each MPEG-2 Layer III frame is 72 × 32000 / 16000 =
     * 144 bytes.
     */
    private static final int BIT_RATE = 32;

    private final File file;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Both flags are volatile because the recording thread reads them while the caller's thread
     * writes them.
     */
    private volatile boolean recording = false;
    private volatile boolean paused = false;

    public MP3RecorderManager(Context context, File file) {
        this.file = file;
    }

    public void startRecorder() {
        // A second start while recording is ignored, so only one thread and one AudioRecord exist
        // at a time.
        if (recording) {
            return;
        }
        // The size is in bytes and is at least SAMPLE_RATE / 5 = 3200 bytes, which holds 1600
        // samples, about 100 ms of audio.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        recording = true;
        paused = false;
        // Halved because each 16-bit sample takes two bytes; the thread is named TAG.
        thread = new Thread(() -> record(bufferSize / 2), TAG);
        thread.start();
    }

    public void pauseRecorder() {
        // The thread keeps reading but throws the samples away, so paused audio never reaches the
        // file and the microphone stays open.
        paused = true;
    }

    public void resumeRecorder() {
        paused = false;
    }

    public void stopRecorder() {
        if (!recording) {
            return;
        }
        // Clearing the flag ends the loop after its current read. join then waits for the flush
        // and the file close before the microphone is stopped and released, so the thread never
        // reads a released AudioRecord.
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    private void record(int samples) {
        short[] pcm = new short[samples];
        int[] buffer = new int[samples];
        // 1.25 × samples + 7200 bytes is the most that one encode call may produce; for 1600
        // samples that is 9200 bytes.
        byte[] mp3 = new byte[(int) (1.25 * samples) + 7200];
        Lame lame = new Lame();
        LameGlobalFlags flags = init(lame);
        // Opening the stream truncates the file, so each start writes a new clip over the old one.
        try (FileOutputStream out = new FileOutputStream(file)) {
            while (recording) {
                int read = audioRecord.read(pcm, 0, samples);
                // A zero or negative read (an error code) is dropped, and so is any read made
                // while paused.
                if (read <= 0 || paused) {
                    continue;
                }
                for (int i = 0; i < read; i++) {
                    // The int encoder expects 32-bit full-scale samples, so each 16-bit value
                    // moves to the top bits: 8000 becomes 524288000.
                    buffer[i] = pcm[i] << 16;
                }
                // The same array is passed as left and right, and the flags set one channel. A
                // call may return zero bytes while the encoder gathers a full frame.
                out.write(mp3, 0, lame.lame_encode_buffer_int(flags, buffer, buffer, read, mp3, 0, mp3.length));
            }
            // After the loop, flush writes the frames still buffered in the encoder, so the file
            // ends on a whole frame.
            out.write(mp3, 0, lame.lame_encode_flush(flags, mp3, 0, mp3.length));
        } catch (IOException e) {
            Log.e(TAG, "写入录音文件失败", e);
        } finally {
            // The encoder is closed even when writing failed.
            lame.lame_close(flags);
        }
    }

    /**
     * 按 LAME 的模块关系连好编码器，设成单声道、固定码率、不写 ID3 和 VBR 标签
     */
    private static LameGlobalFlags init(Lame lame) {
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        Parse parse = new Parse();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        new GetAudio().setModules(parse, mpg);
        parse.setModules(ver, id3, p);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        // Input and output rates match, so no resampling happens; quality 5 sits in the middle of
        // LAME's 0 to 9 scale.
        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = 1;
        flags.in_samplerate = SAMPLE_RATE;
        flags.out_samplerate = SAMPLE_RATE;
        flags.mode = MPEGMode.MONO;
        flags.VBR = VbrMode.vbr_off;
        flags.brate = BIT_RATE;
        flags.quality = 5;
        id3.id3tag_init(flags);
        // With no ID3 or VBR header frame, the file starts directly with the first audio frame.
        flags.write_id3tag_automatic = false;
        flags.bWriteVbrTag = false;
        // Must run after all flags are set, because it derives the encoder's internal settings
        // from them.
        lame.lame_init_params(flags);
        return flags;
    }
}
