/*
 * Shows YuZhishi entries in item_zhishi rows, each with its title and an image that Glide loads
 * from getImage().
 */
package com.norveto.zhiwenxinagji.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.entity.YuZhishi;

public class ZhishiAdapter extends BaseQuickAdapter<YuZhishi, BaseViewHolder> {
    public ZhishiAdapter() {
        super(R.layout.item_zhishi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, YuZhishi zhishi) {
        baseViewHolder.setText(R.id.title,zhishi.getTitle());
        // Glide's into() drops any earlier pending request on the reused view before it loads this
        // one.
        Glide.with(this.getContext()).load(zhishi.getImage()).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
