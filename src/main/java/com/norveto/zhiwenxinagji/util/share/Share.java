package com.norveto.zhiwenxinagji.util.share;

// SKELETON: placeholder so the tree compiles; replace with the real share.
public class Share {
    public Share(ShareBuilder builder) {}
    public void share(android.app.Activity activity) {}
}
