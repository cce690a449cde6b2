/*
 * Shows wallpaper images in a RecyclerView, each bean's image loaded by Glide at the width and
 * height given to the constructor, with no corner rounding or placeholder. The caller's list is
 * kept by reference, and addData appends to it while notifying only the inserted range. A tap on
 * any image calls the listener with no arguments, so the listener does not learn which item was
 * tapped. There is no teardown method, and attach and detach events are only logged.
 */
package com.peltario.ddbz.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltario.ddbz.R;
import com.peltario.ddbz.bean.HpImgInfoBean;

import java.util.List;

public class WallPaperDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = WallPaperDetailAdapter.class.getSimpleName();
    /**
     * Shared with the caller and not copied; addData grows both views of it.
     */
    private List<HpImgInfoBean> mData;
    /**
     * Pixel size placed into every image request; the example in the bind comment uses a
     * full-screen 1080 by 1920.
     */
    private int mAdWidth;
    private int mAdHeight;
    /**
     * Notified on any image tap without the item or its position.
     */
    private OnDetailOrPreviewClickListener mListener;

    public WallPaperDetailAdapter(int width, int height, List<HpImgInfoBean> data, OnDetailOrPreviewClickListener listener) {
        mAdWidth = width;
        mAdHeight = height;
        mData = data;
        mListener = listener;
    }

    /**
     * Adds items at the end and notifies only the new range, for example 3 existing and 4 new
     * gives notifyItemRangeInserted(3, 4). A null argument does nothing.
     */
    public void addData(List<HpImgInfoBean> data) {
        if (data == null) {
            return;
        }

        // The start index is read before addAll, while it still equals the old size.
        int size = mData.size();
        int itemCount = data.size();
        mData.addAll(data);
        notifyItemRangeInserted(size, itemCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not used.
        return onCreateDataViewHolder(parent);
    }

    private DataViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wall_paper_detail, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid since every holder is created by onCreateDataViewHolder.
        onBindDataViewHolder((DataViewHolder) holder, position);
    }

    private void onBindDataViewHolder(@NonNull DataViewHolder holder, int position) {
        final HpImgInfoBean info = mData.get(position);
        // The address keeps its scheme. The query follows "?". Example: 1080 by 1920 gives
        // "?imageView2/1/w/1080/h/1920/q/85".
        String url = info.getImg();
        // request an image sized to the item, quality 85
        Glide.with(holder.imgDetail.getContext())
                .load(url + "?imageView2/1/w/" + mAdWidth + "/h/" + mAdHeight + "/q/85")
                .into(holder.imgDetail);

        // The same no-argument callback fires for every position, so the listener cannot tell
        // which item was tapped.
        holder.imgDetail.setOnClickListener((View view) -> mListener.onDetailClick());


    }


    @Override
    public int getItemCount() {
        // Returns zero only if the constructor was given a null list.
        return this.mData != null ? this.mData.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Log.i(TAG, "View onViewAttachedToWindow:" + holder.getBindingAdapterPosition() + "---holder:" + holder.toString());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Log.i(TAG, "View onViewDetachedFromWindow:" + holder.getBindingAdapterPosition() + "---holder:" + holder.toString());
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDetail;

        public DataViewHolder(View itemView) {
            super(itemView);
            // item_wall_paper_detail must contain an ImageView with id img_detail.
            imgDetail = itemView.findViewById(R.id.img_detail);
        }
    }

    public interface OnDetailOrPreviewClickListener {
        //详情
        void onDetailClick();

    }
}
