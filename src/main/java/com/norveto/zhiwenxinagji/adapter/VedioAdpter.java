/*
 * Shows image paths in item rows with checkboxes and keeps the set of checked paths in list. Each
 * bind restores the checkbox from list and shows or hides it by ishow. Taps add the path to list
 * or remove it, and getList hands out that live selection.
 */
package com.norveto.zhiwenxinagji.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norveto.zhiwenxinagji.R;

import java.util.ArrayList;
import java.util.List;

public class VedioAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean ishow = false;
    /**
     * Paths are compared by value, so duplicate paths share one checked state.
     */
    private List<String> list = new ArrayList<>();

    public VedioAdpter() {
        super(R.layout.iten_xc);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {

        Glide.with(this.getContext()).load(s).into((ImageView) baseViewHolder.getView(R.id.iv_img));

        CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);

        // Recycled rows must have their checked state set again from list.
        if (list.contains(s)) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        if (ishow) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind to capture the current path; isChecked already
        // holds the new state when this runs.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkbox.isChecked()) {
                    if (!list.contains(s)) {
                        list.add(s);
                    }
                } else {
                    if (list.contains(s)) {
                        list.remove(s);
                    }
                }
            }
        });

    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getList() {
        return list;
    }

    public void setIshow(boolean ishow) {
        this.ishow = ishow;
    }
}
