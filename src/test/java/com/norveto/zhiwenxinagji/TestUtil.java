package com.norveto.zhiwenxinagji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norveto.zhiwenxinagji.manager.RecordDbManager;
import com.norveto.zhiwenxinagji.manager.RecordManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Shared test steps.
 */
public final class TestUtil {
    /**
     * Drops the singletons that would otherwise keep an earlier test application's folders:
     * RecordDbManager's database, RecordManager's storage folder and FileProvider's roots.
     */
    public static void resetSingletons() {
        ReflectionHelpers.setStaticField(RecordDbManager.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(RecordManager.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * A finger's tap, for views that read gestures rather than clicks (QMUI's tabs).
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The class name of the next activity the given one started. */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** ButterKnife's click listeners ignore a click until the previous one's frame has passed. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
