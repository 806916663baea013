/*
 * Builds one send intent from a ShareBuilder and opens it in a chooser with the builder's title.
 */
package com.norveto.zhiwenxinagji.util.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends a ShareBuilder's files through the system chooser, with read access granted.
 */
public class Share {
    private final ShareBuilder builder;

    public Share(ShareBuilder builder) {
        this.builder = builder;
    }

    public void share(Activity activity) {
        Intent intent;
        // A single file goes out as ACTION_SEND with one URI; any other count uses
        // ACTION_SEND_MULTIPLE with the whole list.
        if (builder.files.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, builder.files.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.files);
        }
        intent.setType(builder.mimeType);
        // Sent alongside the files even when null, in which case receivers simply see no text.
        intent.putExtra(Intent.EXTRA_TEXT, builder.text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, builder.chooserTitle));
    }
}
