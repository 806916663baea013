package com.norveto.zhiwenxinagji.view;

// SKELETON: placeholder so the tree compiles; replace with the real dialog.
public class PrivacyDialog {
    public static boolean showPrivacy(android.app.Activity activity, OnClickBottomListener listener) { return false; }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
