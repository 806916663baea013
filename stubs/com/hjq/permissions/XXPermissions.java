package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for XXPermissions' old API, which no registry here serves: when every permission is
 * granted it answers at once; otherwise it asks the system through the activity's result registry
 * and passes on the user's answer, the granted ones and the denied ones.
 */
public final class XXPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[][] groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public void request(OnPermission call) {
        if (answer(call, null) == 0) {
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    answer(call, result);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /**
     * Before asking (result null) calls back only when all are granted; after the user's answer
     * reports the granted and the denied ones. Returns how many are denied.
     */
    private int answer(OnPermission call, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = result != null && Boolean.TRUE.equals(result.get(permission))
                    || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : denied).add(permission);
        }
        if (result == null && !denied.isEmpty()) {
            return denied.size();
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            call.noPermission(denied, false);
        }
        return denied.size();
    }
}
