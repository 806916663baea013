/*
 * Builds a two-button confirmation AlertDialog; each button forwards to the matching callback of
 * the listener passed to the constructor, and the dialog keeps no other state.
 */
package com.norveto.zhiwenxinagji.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks to confirm a delete.
 */
public class DelDialog extends AlertDialog {

    public DelDialog(Context context, OnClickBottomListener listener) {
        super(context);
        setMessage("确定要删除吗？");
        setButton(BUTTON_POSITIVE, "删除", (dialog, which) -> listener.onPositiveClick());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onNegtiveClick());
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
