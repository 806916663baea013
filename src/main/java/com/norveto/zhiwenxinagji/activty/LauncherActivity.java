/*
 * Forwards at once to Zhiwenctivity and closes itself, setting no layout of its own.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Passes on to the fingerprint lock.
 */
public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Zhiwenctivity.class));
        // Finishing drops this activity from the back stack, so Back from the next screen skips
        // it.
        finish();
    }
}
