/*
 * Lays the image paths out as a horizontal list that snaps one page at a time. The adapter is told
 * about each page that settles, and its callback sets the title. This happens once for the
 * starting page after the first layout, then again each time scrolling comes to rest.
 */
package com.norveto.zhiwenxinagji.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.adapter.ImageDetailsAdapter;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

/**
 * Pages through images one at a time, starting at the tapped one; the title shows "page/total".
 */
public class ImgDetailActivity extends BaseActivity {

    /**
     * Both the tapped position and the full list travel as intent extras; the position is an index
     * into that list.
     */
    public static void start(Context context, int position, ArrayList<String> list) {
        context.startActivity(new Intent(context, ImgDetailActivity.class)
                .putExtra("position", position)
                .putStringArrayListExtra("list", list));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_detail;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        int position = getIntent().getIntExtra("position", 0);

        RecyclerView rv = findViewById(R.id.rv_img);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(manager);
        // Makes every fling or drag settle on exactly one full page rather than stopping between
        // images.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        ImageDetailsAdapter adapter = new ImageDetailsAdapter(this,
                p -> topbar.setTitle((p + 1) + "/" + list.size()));
        rv.setAdapter(adapter);
        adapter.setData(list);
        manager.scrollToPosition(position);
        // Posted because the page view does not exist until the RecyclerView has laid out after
        // the scroll, so findViewByPosition would return nothing before then.
        rv.post(() -> adapter.onPageSelected(position, manager.findViewByPosition(position)));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reports only when motion stops, using the view the snap helper settled on, so
                // pages merely swiped past are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(manager);
                    adapter.onPageSelected(manager.getPosition(page), page);
                }
            }
        });
    }
}
