/*
 * Builds a rename AlertDialog around a single-line EditText; both buttons forward to the listener,
 * and getMessage reads the box's current text whenever it is called.
 */
package com.norveto.zhiwenxinagji.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Asks for a new name.
 */
public class InputDialog extends AlertDialog {
    private final EditText editText;

    public InputDialog(Context context, OnClickBottomListener listener) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint("请输入名称");
        setTitle("重命名");
        setView(editText);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onPositiveClick());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onNegtiveClick());
    }

    /**
     * Trims surrounding whitespace, so "  a  " yields "a" and input of only spaces yields an empty
     * string.
     */
    public String getMessage() {
        return editText.getText().toString().trim();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
