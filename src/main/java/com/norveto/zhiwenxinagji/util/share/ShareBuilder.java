package com.norveto.zhiwenxinagji.util.share;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What Share sends: the files, their MIME type, the chooser's title and a text.
 */
public class ShareBuilder {
    String mimeType = "*/*";
    ArrayList<Uri> files;
    String chooserTitle;
    String text;

    /**
     * 1 image, 2 audio, 3 video; anything else is sent as any type.
     */
    public ShareBuilder setShareType(int type) {
        mimeType = type == 1 ? "image/*" : type == 2 ? "audio/*" : type == 3 ? "video/*" : "*/*";
        return this;
    }

    public ShareBuilder setShareFiles(ArrayList<Uri> files) {
        this.files = files;
        return this;
    }

    public ShareBuilder setChooserTitle(String title) {
        chooserTitle = title;
        return this;
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }
}
