package com.norveto.zhiwenxinagji.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.norveto.zhiwenxinagji.R;

/**
 * Asks for consent to the privacy policy and the user agreement until the user has accepted once.
 */
public class PrivacyDialog extends AlertDialog {
    private static final String KEY = "agreed";

    private PrivacyDialog(Activity activity, SharedPreferences sp, OnClickBottomListener listener) {
        super(activity);
        setTitle("隐私政策和用户协议");
        setMessage(activity.getString(R.string.privacy_consent));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            sp.edit().putBoolean(KEY, true).apply();
            listener.onPositiveClick();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> listener.onNegtiveClick());
    }

    /**
     * @return false, showing nothing, once the user has accepted; otherwise true after showing the dialog
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY, false)) {
            return false;
        }
        new PrivacyDialog(activity, sp, listener).show();
        return true;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
