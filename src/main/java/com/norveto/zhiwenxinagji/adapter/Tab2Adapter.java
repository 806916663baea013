/*
 * Loads each string item as an image with Glide into the iv view of an item_tab2 row.
 */
package com.norveto.zhiwenxinagji.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;

public class Tab2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        // Glide's into() cancels any earlier load aimed at the recycled ImageView.
        Glide.with(this.getContext()).load(s).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
