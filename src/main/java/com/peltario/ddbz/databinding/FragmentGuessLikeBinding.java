/*
 * Same layout and binding as the hot-recommend screen: one grid at slot 0, and nothing bound from
 * the view model.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_guess_like, laid out as fragment_hot_recommend.
 */
public class FragmentGuessLikeBinding extends FragmentHotRecommendBinding {
    public FragmentGuessLikeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
