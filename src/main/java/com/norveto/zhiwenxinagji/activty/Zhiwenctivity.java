/*
 * Gates MainActivity behind a fingerprint check. button1 starts a check, or skips it on devices
 * with no sensor or no enrolled fingerprint. button2 leaves without unlocking. Only one check
 * listens at a time; the signal field is cancelled before each new attempt and when the screen is
 * destroyed.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import butterknife.BindView;
import butterknife.OnClick;

import com.norveto.zhiwenxinagji.MainActivity;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.util.TToast;

/**
 * Fingerprint lock in front of the main screen.
 */
public class Zhiwenctivity extends BaseActivity {

    /**
     * Bound by the ButterKnife.bind call that BaseActivity makes before init().
     */
    @BindView(R.id.button1)
    Button bt1;

    @BindView(R.id.button2)
    Button bt2;

    /** Stops the sensor listening once this screen is left or a new attempt starts. */
    private CancellationSignal signal;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zhiwen;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.button1, R.id.button2})
    public void onClick(View view) {
        if (view.getId() == R.id.button2) {
            finish();
            return;
        }
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(this);
        // Without a sensor or an enrolled finger there is nothing to check, so the lock opens
        // straight away.
        if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            TToast.show(this, "未录入指纹，直接进入");
            openMain();
            return;
        }
        TToast.show(this, "请验证指纹");
        // Stops an earlier attempt still listening, so repeated taps do not stack several sensor
        // sessions.
        cancel();
        signal = new CancellationSignal();
        // No crypto object, no flags and no handler are passed; this is a plain identity check.
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                openMain();
            }

            @Override
            public void onAuthenticationFailed() {
                // Uses activity from BaseActivity because this here refers to the callback. A
                // non-matching read leaves the attempt running, so the user can simply try again.
                TToast.show(activity, "指纹不匹配，请重试");
            }
        }, null);
    }

    private void cancel() {
        if (signal != null) {
            signal.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sensor if the screen closes while a check is still waiting.
        cancel();
        super.onDestroy();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
