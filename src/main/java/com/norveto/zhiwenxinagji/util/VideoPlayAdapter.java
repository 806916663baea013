/*
 * Base RecyclerView adapter that also receives page changes; TAG holds the concrete subclass name.
 */
package com.norveto.zhiwenxinagji.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> implements OnPageChangeListener {

    public String TAG = getClass().getSimpleName();

}
