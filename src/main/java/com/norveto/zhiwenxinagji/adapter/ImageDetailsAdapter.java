/*
 * Shows a list of image paths, one full item per page, and reports which page is selected. setData
 * replaces the list and redraws every row. onBindViewHolder loads the image for each position with
 * Glide. The base adapter's onPageSelected callback stores the position and hands it on to the
 * optional listener given at construction.
 */
package com.norveto.zhiwenxinagji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.util.VideoPlayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends VideoPlayAdapter<ImageDetailsAdapter.ViewHolder> {

    private Context mContext;
    public List<String> imgList;
    private int mCurrentPosition;

    /**
     * Callback that receives the index of the newly selected page.
     */
    public interface OnPageSelectedLister {
        void onPageSelected(int position);
    }

    private OnPageSelectedLister lister;

    /**
     * lister may be null; page changes are then recorded but not reported.
     */
    public ImageDetailsAdapter(Context context, OnPageSelectedLister lister) {
        mContext = context;
        this.lister = lister;
        imgList = new ArrayList<>();
    }


    /**
     * Holds the single ImageView of an item_image_details row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);

        }
    }

    @NonNull
    @Override
    public ImageDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_details,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageDetailsAdapter.ViewHolder holder, int position) {
        // RESOURCE caches only the decoded, final image on disk, not the original source data.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        //glide加载图片
        Glide.with(mContext).
                load(imgList.get(position))
                .placeholder(R.mipmap.img_default).apply(options)
                .into(holder.img);

    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public void onPageSelected(int position, View itemView) {
        // Called by the base adapter; position indexes into imgList.
        this.mCurrentPosition = position;
        if (lister != null) {
            lister.onPageSelected(position);
        }

    }

    /**
     * Clears the list only when it already holds items, then appends every path in order, so the
     * adapter ends up holding exactly imglist.
     */
    public void setData(List<String> imglist) {
        if (imgList != null && imgList.size() > 0) {
            imgList.clear();
        }
        imgList.addAll(imglist);
        // Redraws all rows, because the whole list may have changed.
        notifyDataSetChanged();
    }
}
