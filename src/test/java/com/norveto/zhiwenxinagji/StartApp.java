/*
 * Resolves the app's launcher entry through the package manager, so the first screen comes from
 * the manifest rather than a named class, and starts it through Robolectric. It then renders it
 * with native graphics into a 1080 by 1920 bitmap. If the latest dialog is still showing, the
 * screen is dimmed and the dialog is drawn centred over it. The result is written as a PNG, and
 * the launched class name is printed.
 */
package com.norveto.zhiwenxinagji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would and saves what shows to target/start.png. Named outside
 * surefire's test patterns: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; if no activity answers the launcher intent, get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // asSubclass fails at once if the resolved name is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is drawn. The 0x99 alpha darkens the screen behind it by
        // about sixty percent.
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(0x99000000);
            // AT_MOST lets the dialog take its own height, up to the screen's.
            draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        }
        // The target folder must already exist; otherwise opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.activityInfo.name + ", saved target/start.png");
    }

    /** Lays the view out on the screen (a dialog on most of its width), centred, and draws it. */
    private static void draw(View root, Canvas canvas, int heightMode) {
        // A full screen gets 1080 px; a dialog gets 1080 * 9 / 10 = 972 px.
        int width = heightMode == View.MeasureSpec.EXACTLY ? canvas.getWidth() : canvas.getWidth() * 9 / 10;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), heightMode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        // Centres the view: a full-screen root gets no offset, and a 972 px wide dialog is shifted
        // (1080 - 972) / 2 = 54 px right.
        canvas.translate((canvas.getWidth() - root.getWidth()) / 2f, (canvas.getHeight() - root.getHeight()) / 2f);
        root.draw(canvas);
        // Undoes the translation, so the next draw starts from the canvas origin.
        canvas.restore();
    }
}
