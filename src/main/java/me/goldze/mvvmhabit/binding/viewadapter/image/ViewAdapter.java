package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ViewAdapter {
    /**
     * Loads the image at url into the view, showing placeholderRes until it arrives; an empty url
     * leaves the view as it is.
     */
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        // With requireAll false, an unset placeholderRes arrives as 0. A null or empty url starts
        // no load, so the image already shown stays.
        if (!TextUtils.isEmpty(url)) {
            // Glide ties the load to the lifecycle of the view's context.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .into(imageView);
        }
    }
}
