/*
 * Shows one of two bundled texts, choosing the title and body from the type extra.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, so the policy is shown; any type other than 0 shows the
        // agreement, not just 1.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(policy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
