package com.norveto.zhiwenxinagji;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norveto.zhiwenxinagji.manager.RecordDbManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Shared test steps.
 */
public final class TestUtil {
    /**
     * Drops RecordDbManager's singleton, which would otherwise keep the database of an earlier
     * test's application.
     */
    public static void resetDb() throws Exception {
        Field instance = RecordDbManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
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
}
