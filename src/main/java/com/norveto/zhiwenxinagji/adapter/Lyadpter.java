/*
 * Shows SoundBean entries in item_ly rows with name, duration, file size and a fixed "mp3" format
 * label. One flag decides whether every row's llbj area is shown.
 */
package com.norveto.zhiwenxinagji.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.entity.SoundBean;

public class Lyadpter extends BaseQuickAdapter<SoundBean, BaseViewHolder> {

    private boolean isshow = false;

    public Lyadpter() {
        super(R.layout.item_ly);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SoundBean soundBean) {
        baseViewHolder.setText(R.id.tv_name,soundBean.getName());
        baseViewHolder.setText(R.id.lytiems,soundBean.getTime());
        baseViewHolder.setText(R.id.lysize,soundBean.getFileSize());
        baseViewHolder.setText(R.id.lygs,"mp3");
        // llbj is hidden while isshow is false and shown once setishow(true) has been called.
        baseViewHolder.setGone(R.id.llbj,!isshow);
    }

    /**
     * Only stores the flag; rows that are already bound keep their old state until the adapter
     * rebinds them.
     */
    public void setishow(boolean isshow){
        this.isshow = isshow;
    }
}
