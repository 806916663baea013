package com.norveto.zhiwenxinagji.util.share;

// SKELETON: placeholder so the tree compiles; replace with the real builder.
public class ShareBuilder {
    public ShareBuilder setShareType(int type) { return this; }
    public ShareBuilder setShareFiles(java.util.ArrayList<android.net.Uri> files) { return this; }
    public ShareBuilder setChooserTitle(String title) { return this; }
    public ShareBuilder setText(String text) { return this; }
}
