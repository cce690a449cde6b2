/*
 * Exposes the eleven views of the detail screen to the activity, with no view model value bound to
 * any of them.
 */
package com.peltario.ddbz.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.WallpaperDetailViewModel;

/**
 * Binding of activity_wallpaper_detail; the activity wires all of its views itself.
 */
public class ActivityWallpaperDetailBinding extends ViewModelBinding<WallpaperDetailViewModel> {
    public final ViewPager2 viewpager;
    public final ImageView imgPreview;
    public final RelativeLayout rlHeadLayout;
    public final ImageView imgBack;
    public final LinearLayout llBottomLayout;
    public final TextView tvCollect;
    public final TextView tvSetting;
    public final TextView tvDownLoad;
    public final LinearLayout llBottomSettingLayout;
    public final TextView tvDeskSetting;
    public final TextView tvCancel;

    public ActivityWallpaperDetailBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.viewpager, R.id.imgPreview, R.id.rlHeadLayout, R.id.imgBack,
                R.id.llBottomLayout, R.id.tvCollect, R.id.tvSetting, R.id.tvDownLoad,
                R.id.llBottomSettingLayout, R.id.tvDeskSetting, R.id.tvCancel);
        // Indexes follow the order of the ids in the super call, from 1 for viewpager to 11 for
        // tvCancel; an id added there needs the next index here.
        viewpager = view(1);
        imgPreview = view(2);
        rlHeadLayout = view(3);
        imgBack = view(4);
        llBottomLayout = view(5);
        tvCollect = view(6);
        tvSetting = view(7);
        tvDownLoad = view(8);
        llBottomSettingLayout = view(9);
        tvDeskSetting = view(10);
        tvCancel = view(11);
    }

    /**
     * Empty, so a bind leaves every view as the activity set it.
     */
    @Override
    protected void bind(WallpaperDetailViewModel viewModel) {
    }
}
