/*
 * Shows image paths in a grid of rows, each with a checkbox, and keeps the set of checked paths in
 * list. The rows read from list when they bind and write to it when tapped. The ishow flag shows
 * or hides every checkbox. setcheckall toggles between all and none, and getList exposes the live
 * selection.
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

public class SpAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean ishow = false;
    /**
     * Selection is stored by path string, so two rows with the same path are checked or unchecked
     * together.
     */
    private ArrayList<String> list = new ArrayList<>();

    public SpAdpter() {
        super(R.layout.itwm_sp);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        Glide.with(this.getContext()).load(s).into((ImageView) baseViewHolder.getView(R.id.iv_img));

        CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);

        // Rows are recycled, so the checked state has to be restored from list on every bind.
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

        // The listener is set again on each bind so that it captures this row's path; by the time
        // onClick runs, the checkbox has already flipped.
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
     * Returns the adapter's own list, so any change made by a caller changes the selection too.
     */
    public ArrayList<String> getList() {
        return list;
    }

    public void setIshow(boolean ishow) {
        this.ishow = ishow;
    }

    /**
     * Compares sizes only: with 3 items and 3 selected it clears the selection, and with 1 of 3
     * selected it selects all 3. Rows are not redrawn here.
     */
    public void setcheckall(List<String> strings) {
        if (list.size() == strings.size()) {

            list.clear();
        } else {
            list.clear();
            for (String s : strings) {
                list.add(s);
            }

        }
    }
}
