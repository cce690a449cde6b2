/*
 * Wraps the splash root without looking up any child view, since no ids are passed to super.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peltario.ddbz.viewModel.SplashViewModel;

/**
 * Binding of activity_splash; nothing in it is bound.
 */
public class ActivitySplashBinding extends ViewModelBinding<SplashViewModel> {
    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind(SplashViewModel viewModel) {
    }
}
