/*
 * Shows VideoEntity items in item_video rows, each with its title and a cover image that Glide
 * loads from getImageUrl().
 */
package com.norveto.zhiwenxinagji.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.entity.VideoEntity;

public class VideoAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VideoEntity entity) {
        baseViewHolder.setText(R.id.title,entity.getTitle());
        // Glide's into() cancels the earlier load on the recycled ImageView first.
        Glide.with(this.getContext()).load(entity.getImageUrl()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
