/*
 * Drives one MediaRecorder that writes voice recordings as files under a music folder inside
 * record_demo on external storage. startRecord creates a file named from the current time and
 * starts recording into it. pauseRecord and resumeRecord act on the running recorder, and
 * stopRecord stops and releases it, then returns the file. isRecording tracks the requested state,
 * and file keeps the last recording until the next start. pauseRecord and resumeRecord need the
 * recorder that startRecord created.
 */
package com.norveto.zhiwenxinagji.manager;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.norveto.zhiwenxinagji.util.FileUtils;

import java.io.File;

/**
 * <p>
 * 录音管理类
 * <p>
 */
public class RecordManager {
    private static RecordManager INSTANCE;
    private MediaRecorder mMediaRecorder;
    private final String APP_DIRECTORY = "record_demo";
    private final String SDCARD = Environment.getExternalStorageDirectory().toString();
    /**
     * The external storage root is read once and kept for the life of the singleton.
     */
    private final String ROOT = SDCARD + File.separator + APP_DIRECTORY + File.separator;
    private File file;
    private final String music = ROOT + "music" + File.separator;
    private int mTotalCount;

    private RecordManager() {
        // The folder is created once, when the singleton is built, before any recording file is
        // placed in it.
        FileUtils.makeDirectory(music);

        // 防止单例模式区暴力反射
        if (INSTANCE != null) {
            throw new RuntimeException("单例漏洞");
        }
    }

    public static RecordManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RecordManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordManager();
                }
            }
        }
        return INSTANCE;
    }

    private boolean isRecording;

    public void startRecord() {
        // 获取数据库中信息的数量
        mTotalCount = RecordDbManager.getInstance().getTotalCount();
        Log.e("debug", "totalCount--->" + mTotalCount);
        String format = "amr";
        // Example: a start at time t milliseconds gives the name 录音_t.amr. Two starts in the same
        // millisecond would produce the same name.
        String name = "录音_" + System.currentTimeMillis() + "." + format;
        file = new File(music + name);
        FileUtils.createOrExistsFile(file);
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder requires the source, then the output format, then the encoder and output
        // file, all before prepare. Calling them out of order throws IllegalStateException.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setAudioSamplingRate(44100);
        mMediaRecorder.setAudioEncodingBitRate(5242880);
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        // isRecording is set before prepare so the catch below can reset it. If prepare or start
        // fails, the recorder is released and nulled, and the created file stays on disk.
        isRecording = true;
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();

        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public File stopRecord() {
        isRecording = false;
        releaseRecord();
        return file;
    }



    public File pauseRecord() {
        isRecording = false;
        // MediaRecorder.pause and resume exist from API 24 onward and act on a started recorder.
        mMediaRecorder .pause();
        return file;
    }
    public File resumeRecord() {
        isRecording = true;
        mMediaRecorder .resume();
        return file;
    }

    public boolean isRecord() {
        return isRecording;
    }

    public void releaseRecord() {
        if (mMediaRecorder != null) {
            try {
                // stop throws if no valid audio was recorded, for example when stopping right
                // after starting. The finally still releases and nulls the recorder, but the
                // exception passes on to the caller of stopRecord.
                mMediaRecorder.stop();
            } finally {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }


}
