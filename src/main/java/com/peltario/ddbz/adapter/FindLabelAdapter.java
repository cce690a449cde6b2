/*
 * Shows a list of image beans in a RecyclerView, one image per item, each loaded through Glide as
 * a sized thumbnail with rounded corners and a placeholder. The caller passes the request size,
 * the backing list and a click listener at construction, and these stay fixed afterwards. addData
 * appends later pages to that same list and announces only the inserted range. Binding reads the
 * bean at each position and routes a tap on its image to the listener. onDestroy empties and drops
 * the list so that getItemCount then returns zero.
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

public class FindLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = FindLabelAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, so the caller's list and this adapter share the same items;
     * it is null after onDestroy.
     */
    private List<HpImgInfoBean> mData;
    /**
     * Width and height in pixels that go into every image request query.
     */
    private int mAdWidth;
    private int mAdHeight;
    /**
     * Receives the bean of the tapped item.
     */
    private OnDetailOrPreviewClickListener mListener;

    public FindLabelAdapter(int width, int height, List<HpImgInfoBean> data, OnDetailOrPreviewClickListener listener) {
        mAdWidth = width;
        mAdHeight = height;
        mData = data;
        mListener = listener;
    }

    /**
     * Appends after the current last item and notifies only the new range, so existing rows keep
     * their views; for example, 10 items plus 5 new gives notifyItemRangeInserted(10, 5). A null
     * list is ignored, and an empty list notifies a range of zero.
     */
    public void addData(List<HpImgInfoBean> data) {
        if (data == null) {
            return;
        }

        // The start index has to be read before addAll, because afterwards size already counts the
        // new items.
        int size = mData.size();
        int itemCount = data.size();
        mData.addAll(data);
        notifyItemRangeInserted(size, itemCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is not consulted.
        return onCreateDataViewHolder(parent);
    }

    private DataViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_label, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but DataViewHolder.
        onBindDataViewHolder((DataViewHolder) holder, position);
    }

    private void onBindDataViewHolder(@NonNull DataViewHolder holder, int position) {
        final HpImgInfoBean info = mData.get(position);
        // The address keeps its scheme. The resize query is appended with "?". Example: width 300
        // and height 400 give "?imageView2/1/w/300/h/400/q/85".
        final String url = info.getImg();
        // request a thumbnail sized to the item, quality 85
        Glide.with(holder.imgItem.getContext())
                .load(url + "?imageView2/1/w/" + mAdWidth + "/h/" + mAdHeight + "/q/85")
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))
                        .placeholder(R.drawable.ic_placeholder))
                .into(holder.imgItem);

        // The lambda captures this position's bean, and each bind sets a new listener, so a
        // recycled view reports its current item.
        holder.imgItem.setOnClickListener((View view) -> mListener.onDetailClick(info));
    }


    @Override
    public int getItemCount() {
        // Returning zero when the list is null keeps the RecyclerView working after onDestroy.
        return this.mData != null ? this.mData.size() : 0;
    }

    public void onDestroy() {
        if (mData != null) {
            // Clearing also empties the caller's list, since it is the same object.
            mData.clear();
            mData = null;
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Logging only; the position may be RecyclerView.NO_POSITION while the adapter is
        // updating.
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
            // The item layout must contain an ImageView with id img_item.
            imgItem = itemView.findViewById(R.id.img_item);
        }
    }

    /**
     * Implemented by the screen that opens the detail view for a tapped image.
     */
    public interface OnDetailOrPreviewClickListener {
        //详情
        void onDetailClick(HpImgInfoBean info);
    }
}
