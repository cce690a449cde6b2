/*
 * Reuses the hot-recommend binding unchanged, so this screen gets the same single grid at slot 0
 * and a bind that sets nothing.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_creative_wall_paper, laid out as fragment_hot_recommend.
 */
public class FragmentCreativeWallPaperBinding extends FragmentHotRecommendBinding {
    public FragmentCreativeWallPaperBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
