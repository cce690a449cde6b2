/*
 * Lists search results as images in a RecyclerView, each bean's image loaded by Glide at the size
 * given to the constructor, with rounded corners and a placeholder. The constructor stores the
 * request size, the result list and the click listener. addData appends further results to that
 * list and notifies just the inserted range, while each bind reads one bean by position and passes
 * it to the listener on tap. There is no teardown method, so the list stays referenced for the
 * adapter's lifetime.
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

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = SearchAdapter.class.getSimpleName();
    /**
     * Same list object as the caller's; its size drives getItemCount.
     */
    private List<HpImgInfoBean> mData;
    /**
     * Pixel width and height inserted into each image request query.
     */
    private int mAdWidth;
    private int mAdHeight;
    /**
     * Gets the tapped result's bean.
     */
    private OnDetailOrPreviewClickListener mListener;

    /**
     * width and height become the requested image size. The data list is shared, not copied,
     * so addData also grows the caller's list.
     */
    public SearchAdapter(int width, int height, List<HpImgInfoBean> data, OnDetailOrPreviewClickListener listener) {
        mAdWidth = width;
        mAdHeight = height;
        mData = data;
        mListener = listener;
    }

    /**
     * Appends results after the last item and notifies only those positions; for example, 12
     * existing and 6 new gives notifyItemRangeInserted(12, 6). Null input is ignored, and an empty
     * list notifies zero items.
     */
    public void addData(List<HpImgInfoBean> data) {
        if (data == null) {
            return;
        }

        // Must be read before addAll, because it is the first index of the new range.
        int size = mData.size();
        int itemCount = data.size();
        mData.addAll(data);
        notifyItemRangeInserted(size, itemCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single view type is used, so viewType is ignored.
        return onCreateDataViewHolder(parent);
    }

    private DataViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holds because onCreateViewHolder returns nothing but DataViewHolder.
        onBindDataViewHolder((DataViewHolder) holder, position);
    }


    private void onBindDataViewHolder(@NonNull DataViewHolder holder, int position) {
        final HpImgInfoBean info = mData.get(position);
        // The address keeps its scheme. The query is appended with "?". Example: 180 by 320 gives
        // "?imageView2/1/w/180/h/320/q/85".
        final String url = info.getImg();
        // request a thumbnail sized to the item, quality 85
        Glide.with(holder.imgItem.getContext())
                .load(url + "?imageView2/1/w/" + mAdWidth + "/h/" + mAdHeight + "/q/85")
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))
                        .placeholder(R.drawable.ic_placeholder))
                .into(holder.imgItem);

        // Set on every bind so that a recycled view reports the bean it shows now.
        holder.imgItem.setOnClickListener((View view) -> mListener.onDetailClick(info));

    }


    @Override
    public int getItemCount() {
        // Nothing in this class sets mData to null, so the check only covers a null list passed to
        // the constructor.
        return this.mData != null ? this.mData.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Logs attach events; the position may be NO_POSITION while items change.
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
            // item_search must hold an ImageView with id img_item.
            imgItem = itemView.findViewById(R.id.img_item);
        }
    }

    /**
     * Implemented by the search screen to open a result's detail.
     */
    public interface OnDetailOrPreviewClickListener {
        //详情
        void onDetailClick(HpImgInfoBean info);
    }
}
