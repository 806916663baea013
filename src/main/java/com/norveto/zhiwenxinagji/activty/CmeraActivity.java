/*
 * A single capture button drives both modes. In photo mode each tap takes a picture, and the
 * returned bitmap is written as a JPEG. In video mode, taps alternate between starting and
 * stopping a recording, and the video field records which of the two the next tap does.
 */
package com.norveto.zhiwenxinagji.activty;

import android.graphics.Bitmap;
import android.widget.Button;

import com.atech.glcamera.utils.FileUtils;
import com.atech.glcamera.views.CameraView;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.util.TToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes photos (.jpg) and records videos (.mp4) into filesDir/glcamera. Started with the extra
 * "issx" (from VedioActivity) it records videos, else it takes photos.
 */
public class CmeraActivity extends BaseActivity {

    private CameraView cameraView;
    private Button btnCapture;
    private boolean videoMode;
    private File video;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cmera;
    }

    @Override
    protected void init() {
        cameraView = findViewById(R.id.camera_view);
        btnCapture = findViewById(R.id.btn_capture);
        // Only the presence of the extra matters, not its value; the mode stays fixed for the life
        // of the screen.
        videoMode = getIntent().hasExtra("issx");
        showMode();
        btnCapture.setOnClickListener(v -> {
            if (videoMode) {
                record();
            } else {
                cameraView.takePicture(this::save);
            }
        });
    }

    private void showMode() {
        btnCapture.setText(videoMode ? "录像" : "拍照");
    }

    private void save(Bitmap bitmap) {
        // The stream closes on both paths; failures while creating the file or writing it both end
        // in the failure toast.
        try (FileOutputStream out = new FileOutputStream(FileUtils.createImageFile(this))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            TToast.show(this, "已保存");
        } catch (IOException e) {
            TToast.show(this, "保存失败");
        }
    }

    /**
     * When video is null no recording is running, so this tap creates a timestamped file and
     * starts recording. Otherwise it stops the current recording.
     */
    private void record() {
        if (video == null) {
            File dir = new File(getFilesDir(), "glcamera");
            dir.mkdirs();
            video = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            cameraView.startRecord(video);
            btnCapture.setText("停止");
            return;
        }
        try {
            cameraView.stopRecord();
            TToast.show(this, "已保存");
        } catch (IOException e) {
            TToast.show(this, "保存失败");
        }
        // Cleared even when stopping failed, so the next tap always starts a new file.
        video = null;
        showMode();
    }
}
