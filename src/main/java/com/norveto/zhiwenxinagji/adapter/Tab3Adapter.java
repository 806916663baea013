/*
 * Shows YuBaike entries in item_tab3 rows, each with its title text and an image that Glide loads
 * from getImage().
 */
package com.norveto.zhiwenxinagji.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.entity.YuBaike;

public class Tab3Adapter extends BaseQuickAdapter<YuBaike, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, YuBaike baike) {
        baseViewHolder.setText(R.id.title,baike.getTitle());
        // Glide's into() cancels the earlier request on a recycled row before it starts this one.
        Glide.with(this.getContext()).load(baike.getImage()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
