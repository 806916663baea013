package com.norveto.zhiwenxinagji.view;

// SKELETON: placeholder so the tree compiles; replace with the real dialog.
public class InputDialog {
    public InputDialog(android.content.Context context, OnClickBottomListener listener) {}
    public void show() {}
    public String getMessage() { return ""; }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
