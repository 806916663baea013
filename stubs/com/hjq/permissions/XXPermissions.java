package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions' old API, which no registry here serves: reads each permission's
 * grant state, reports the granted and the denied ones, and asks the system for the missing ones.
 */
public final class XXPermissions {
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
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            call.noPermission(denied, false);
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1);
        }
    }
}
