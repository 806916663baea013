package com.norveto.zhiwenxinagji.view;

// SKELETON: placeholder so the tree compiles; replace with the real view.
public class ProgressWebView extends android.webkit.WebView {
    public ProgressWebView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
