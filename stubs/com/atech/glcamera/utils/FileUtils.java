package com.atech.glcamera.utils;

// SKELETON: placeholder so the tree compiles; replace with the stand-in.
public class FileUtils {
    public static java.io.File createImageFile(android.content.Context context) { return null; }
}
