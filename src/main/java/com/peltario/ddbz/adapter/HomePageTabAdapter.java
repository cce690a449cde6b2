/*
 * Feeds a RecyclerView tab with image beans, one image per row, each fetched by Glide as a
 * thumbnail sized from the constructor's width and height, with rounded corners and a placeholder.
 * The list given to the constructor is kept by reference and grown by addData, which notifies only
 * the newly added range. Binding takes the bean at each position and hands it to the listener when
 * its image is tapped. onDestroy clears and drops the list, after which the item count is zero.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.peltario.ddbz.R;
import com.peltario.ddbz.bean.HpImgInfoBean;

import java.util.List;

public class HomePageTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = HomePageTabAdapter.class.getSimpleName();
    /**
     * Shared with the caller rather than copied; null once onDestroy has run.
     */
    private List<HpImgInfoBean> mData;
    /**
     * Size in pixels written into each image request URL.
     */
    private int mAdWidth;
    private int mAdHeight;
    /**
     * Gets the bean of whichever image is tapped.
     */
    private OnDetailOrPreviewClickListener mListener;

    public HomePageTabAdapter(int width, int height, List<HpImgInfoBean> data, OnDetailOrPreviewClickListener listener) {
        mAdWidth = width;
        mAdHeight = height;
        mData = data;
        mListener = listener;
    }

    /**
     * Adds a page of items at the end and signals only that range. For example, 20 existing and 8
     * new gives notifyItemRangeInserted(20, 8). A null argument changes nothing.
     */
    public void addData(List<HpImgInfoBean> data) {
        if (data == null) {
            return;
        }

        // Read before addAll so that it marks the first new position.
        int size = mData.size();
        int itemCount = data.size();
        mData.addAll(data);
        notifyItemRangeInserted(size, itemCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter has one view type, so viewType goes unused.
        return onCreateDataViewHolder(parent);
    }

    private DataViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page_tap, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast: every holder comes from onCreateDataViewHolder.
        onBindDataViewHolder((DataViewHolder) holder, position);
    }

    private void onBindDataViewHolder(@NonNull DataViewHolder holder, int position) {
        final HpImgInfoBean info = mData.get(position);
        // The address keeps its scheme. The query is added after "?". Example: 200 by 300 gives
        // "?imageView2/1/w/200/h/300/q/85".
        final String url = info.getImg();
        // request a thumbnail sized to the item, quality 85
        Glide.with(holder.imgItem.getContext())
                .load(url + "?imageView2/1/w/" + mAdWidth + "/h/" + mAdHeight + "/q/85")
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))
                        .placeholder(R.drawable.ic_placeholder))
                .into(holder.imgItem);

        // Each bind replaces the listener, so a recycled row passes its current bean, not the one
        // it showed before.
        holder.imgItem.setOnClickListener((View view) -> mListener.onDetailClick(info));

    }


    @Override
    public int getItemCount() {
        // Guards the state after onDestroy, when mData is null.
        return this.mData != null ? this.mData.size() : 0;
    }

    public void onDestroy() {
        if (mData != null) {
            // The caller's list is emptied too, because it is the same instance.
            mData.clear();
            mData = null;
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Diagnostic log only; the position can be NO_POSITION during updates.
        Log.i(TAG, "View onViewAttachedToWindow:" + holder.getBindingAdapterPosition() + "---holder:" + holder.toString());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Log.i(TAG, "View onViewDetachedFromWindow:" + holder.getBindingAdapterPosition() + "---holder:" + holder.toString());
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgItem;

        public DataViewHolder(View itemView) {
            super(itemView);
            // Requires an ImageView with id img_item in item_home_page_tap.
            imgItem = itemView.findViewById(R.id.img_item);
        }
    }

    /**
     * The host screen implements this to open the detail for the tapped bean.
     */
    public interface OnDetailOrPreviewClickListener {
        //详情
        void onDetailClick(HpImgInfoBean info);
    }
}
