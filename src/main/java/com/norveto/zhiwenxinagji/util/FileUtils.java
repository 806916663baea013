/*
 * Collects the file and sharing helpers the app's screens use. Listing delegates to XcActivity and
 * VedioActivity. The delete, directory and rename helpers report failure through return values
 * rather than exceptions. The share helpers turn paths into content URIs through UriUtils and open
 * the system chooser with read access granted to the receiving app.
 */
package com.norveto.zhiwenxinagji.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norveto.zhiwenxinagji.activty.VedioActivity;
import com.norveto.zhiwenxinagji.activty.XcActivity;
import com.norveto.zhiwenxinagji.util.share.UriUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * The photos in the folder, as XcActivity lists them.
     */
    public static List<String> getFilesAllName(String path) {
        return XcActivity.getFilesAllName(path);
    }

    /**
     * The videos in the folder, as VedioActivity lists them.
     */
    public static List<String> getFilesAllfileEnd(String path) {
        return VedioActivity.getFilesAllfileEnd(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a missing path or a directory without trying to delete; otherwise it
        // returns what delete reports.
        return file.isFile() && file.delete();
    }

    /**
     * Discards the result, so callers cannot tell whether anything was removed.
     */
    public static void delFile(String path) {
        deleteFile(path);
    }

    public static boolean makeDirectory(String path) {
        File dir = new File(path);
        // Counts an already existing directory as success, and also creates any missing parents.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createOrExistsFile(File file) {
        // An existing directory at this path yields false; an existing file yields true without
        // being touched.
        if (file.exists()) {
            return file.isFile();
        }
        makeDirectory(file.getParent());
        try {
            // createNewFile returns false if the file appeared meanwhile; an I/O failure is logged
            // and reported as false.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Renames the file within its folder and returns the new path, or the old one if a file of
     * that name already exists or the rename fails.
     */
    public static String renameFile(String path, String newName) {
        File file = new File(path);
        File renamed = new File(file.getParent(), newName);
        // Example: "/a/b.amr" with "c.amr" gives "/a/c.amr". An existing target leaves the file
        // alone and returns the old path, so callers can compare the two to detect failure.
        return !renamed.exists() && file.renameTo(renamed) ? renamed.getPath() : path;
    }

    public static String getFileNameNoEx(String name) {
        int dot = name.lastIndexOf('.');
        // Strips only the last extension, and dot > 0 keeps dot-files whole: "rec.amr" gives
        // "rec", ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static ArrayList<Uri> toUris(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // One URI per path, kept in the same order as paths.
            uris.add(UriUtils.getUriFromFile(context, path));
        }
        return uris;
    }

    public static void shareimg(Context context, ArrayList<Uri> uris) {
        share(context, uris, "image/*");
    }

    public static void sharev(Context context, ArrayList<Uri> uris) {
        share(context, uris, "video/*");
    }

    private static void share(Context context, ArrayList<Uri> uris, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app open the content URIs without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Makes the saved image known to the system's media store.
     */
    public static void refreshBitmap2System(Activity activity, File file, String fileName) {
        // The MIME type is guessed from fileName's extension alone; an unknown extension yields
        // null and leaves the scanner to decide.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()},
                new String[]{URLConnection.guessContentTypeFromName(fileName)}, null);
    }
}
