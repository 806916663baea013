/*
 * Opens a named video file in a VideoView with standard playback controls.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays one video file, titled with its name.
 */
public class SimplePlayer extends BaseActivity {

    /**
     * Both values travel as extras: name is only used as the title, and path is what gets played.
     */
    public static void playVideo(Context context, String name, String path) {
        context.startActivity(new Intent(context, SimplePlayer.class)
                .putExtra("name", name)
                .putExtra("path", path));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("name"));
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        // Supplies the play, pause and seek bar shown when the video is touched.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // Playback begins as soon as the VideoView has prepared the file, without a tap.
        videoView.start();
    }
}
