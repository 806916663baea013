/*
 * Collects non-blank feedback text and offers it to any app that accepts plain text, then closes.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.util.TToast;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Takes a feedback text and hands it on with the share chooser.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText input = findViewById(R.id.input);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimmed, so whitespace-only input counts as empty and keeps the screen open with a
            // prompt.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                TToast.show(this, "请输入反馈内容");
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, text);
            send.setType("text/plain");
            startActivity(Intent.createChooser(send, "发送反馈"));
            // Closes as soon as the chooser is launched, so returning from the chosen app does not
            // land back on the form.
            finish();
        });
    }
}
