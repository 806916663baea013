package com.atech.glcamera.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the file helper of the camera library com.atech.glcamera, which no registry here
 * serves: names the photos in the app's "glcamera" folder.
 */
public class FileUtils {

    /**
     * Makes filesDir/glcamera if needed and returns a new, not yet written .jpg file in it.
     */
    public static File createImageFile(Context context) {
        File dir = new File(context.getFilesDir(), "glcamera");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
