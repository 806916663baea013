/*
 * Shows a web page in a ProgressWebView. The static showUrl helpers put the URL, and optionally a
 * title, into the launch intent. init reads them back and closes at once when the URL is null or
 * empty; otherwise it sets the top bar and loads the page.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 专门处理url的
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * With no title extra, init uses its default title.
     */
    public static void showUrl(Context context, String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    /**
     * Passing a null title still creates the extra, so init sets a null title rather than the
     * default.
     */
    public static void showUrl(Context context, String url,String title){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        String url =getIntent().getStringExtra("url");
        // isEmpty covers both null and ""; returning after finish skips all view setup.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }

        topBar.setTitle(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "穿搭攻略");
        // The button reuses the QMUI left-back id.
        topBar.addLeftImageButton(R.mipmap.back_icon,R.id.qmui_topbar_item_left_back).setOnClickListener(view -> {
            finish();
        });

        webView.loadUrl(url);
    }
}
