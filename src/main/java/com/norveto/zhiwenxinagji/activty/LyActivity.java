/*
 * Tracks recording length itself instead of asking the recorder. The state moves IDLE → RECORDING
 * ⇄ PAUSED. recorded holds time banked from finished segments, and since marks when the current
 * segment began. The tick runnable redraws the time once a second while recording. Stop saves a
 * database row and closes. onDestroy discards any recording still open, which after a save is
 * none, because stop resets the state to IDLE first.
 */
package com.norveto.zhiwenxinagji.activty;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.entity.SoundBean;
import com.norveto.zhiwenxinagji.manager.RecordDbManager;
import com.norveto.zhiwenxinagji.manager.RecordManager;
import com.norveto.zhiwenxinagji.util.FileUtils;
import com.norveto.zhiwenxinagji.util.KtUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.UUID;

/**
 * The recorder. One button starts, pauses and resumes; 完成 saves the recording and closes.
 * Leaving any other way discards it. Without the microphone permission, starting asks for it.
 */
public class LyActivity extends BaseActivity {
    /**
     * IDLE means no recorder session is open; PAUSED means one is open but not capturing.
     */
    private static final int IDLE = 0, RECORDING = 1, PAUSED = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvTime;
    private int state = IDLE;
    /** Recorded time before the last start or resume, and when that was. */
    private long recorded, since;
    /**
     * Redraws from length() rather than counting ticks, so delays in the handler do not drift the
     * shown time; it re-posts itself until removed.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(KtUtil.Companion.formatDaojishu(length()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ly;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvTime = findViewById(R.id.tv_time);
        Button btnStart = findViewById(R.id.btn_start);
        Button btnStop = findViewById(R.id.btn_stop);
        btnStart.setOnClickListener(v -> {
            // Checked only when starting a new recording. The tap that asks for permission does
            // not start recording; the user must tap again once it is granted.
            if (state == IDLE && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return;
            }
            RecordManager manager = RecordManager.getInstance();
            if (state == RECORDING) {
                manager.pauseRecord();
                handler.removeCallbacks(tick);
                // Must run while state is still RECORDING so length() includes the running
                // segment: recorded 5000, since 10000, now 13000 gives 8000.
                recorded = length();
                state = PAUSED;
                btnStart.setText("继续");
                return;
            }
            if (state == IDLE) {
                manager.startRecord();
            } else {
                manager.resumeRecord();
            }
            // The first redraw comes a second after starting, and since is taken now so the new
            // segment counts from this moment.
            handler.postDelayed(tick, 1000);
            since = SystemClock.elapsedRealtime();
            state = RECORDING;
            btnStart.setText("暂停");
            btnStop.setEnabled(true);
        });
        btnStop.setOnClickListener(v -> {
            handler.removeCallbacks(tick);
            // Read before state becomes IDLE. Afterwards length() would return only recorded and
            // drop the segment still running.
            String time = KtUtil.Companion.formatDaojishu(length());
            state = IDLE;
            File file = RecordManager.getInstance().stopRecord();
            // The row stores the file name without its extension, the formatted length, a
            // human-readable size and the absolute path, under a fresh random id.
            RecordDbManager.getInstance().saveOrUpdate(new SoundBean(UUID.randomUUID().toString(),
                    FileUtils.getFileNameNoEx(file.getName()), time,
                    Formatter.formatFileSize(this, file.length()), file.getAbsolutePath()));
            finish();
        });
    }

    private long length() {
        // Adds the elapsed part of the running segment only while recording; paused or idle it is
        // just the banked time.
        return state == RECORDING ? recorded + SystemClock.elapsedRealtime() - since : recorded;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        // Any state other than IDLE means a recording was never saved, so it is stopped and its
        // file deleted.
        if (state != IDLE) {
            FileUtils.delFile(RecordManager.getInstance().stopRecord().getPath());
        }
        super.onDestroy();
    }
}
