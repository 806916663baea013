package com.atech.glcamera.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera preview view of the camera library com.atech.glcamera, which no
 * registry here serves; the camera itself is a device. A photo is a plain bitmap and a recording
 * writes its file without frames.
 */
public class CameraView extends View {

    public interface PictureCallback {
        void onPicture(Bitmap bitmap);
    }

    private File output;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void takePicture(PictureCallback callback) {
        callback.onPicture(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
    }

    public void startRecord(File file) {
        output = file;
    }

    /**
     * Ends the recording by writing the file given to startRecord.
     */
    public void stopRecord() throws IOException {
        new FileOutputStream(output).close();
    }
}
