/*
 * Shows RijBean entries in item_rj rows with title, content and a combined time label, and uses
 * one flag to show or hide every row's footer.
 */
package com.norveto.zhiwenxinagji.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.entity.RijBean;

public class RijiAdpter extends BaseQuickAdapter<RijBean, BaseViewHolder> {

    private boolean ishow = false;

    public RijiAdpter() {
        super(R.layout.item_rj);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RijBean rijBean) {
        baseViewHolder.setText(R.id.tv_title,rijBean.getName());
        baseViewHolder.setText(R.id.tv_content,rijBean.getContent());
        // Joins getNy() and getTime() with no separator between them.
        baseViewHolder.setText(R.id.time,rijBean.getNy()+rijBean.getTime());
        // showfoot is gone while ishow is false.
        baseViewHolder.setGone(R.id.showfoot,!ishow);
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setishow(boolean ishow) {
        this.ishow = ishow;
    }
}
