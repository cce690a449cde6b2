/*
 * Binding base for the look-more layout: it exposes a RecyclerView and a TwinklingRefreshLayout
 * and holds the LookMoreViewModel that the concrete subclass binds into them. The static inflate
 * and bind methods all resolve R.layout.activity_look_more, and the overloads without a component
 * fall back to DataBindingUtil's default one. The subclass hands the layout's views to the
 * constructor in a fixed order.
 */
package com.peltario.ddbz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.LookMoreViewModel;

public abstract class ActivityLookMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewRight;

  @NonNull
  public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Written by the subclass's setViewModel, which also flags a rebind; getViewModel only reads it.
   */
  @Bindable
  protected LookMoreViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches: two in
   * ActivityLookMoreBindingImpl, the title field and the item list.
   */
  protected ActivityLookMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewRight, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRight = recyclerViewRight;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable LookMoreViewModel viewModel);

  @Nullable
  public LookMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLookMoreBinding>inflateInternal(inflater, R.layout.activity_look_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // place.
    return ViewDataBinding.<ActivityLookMoreBinding>inflateInternal(inflater, R.layout.activity_look_more, null, false, component);
  }

  public static ActivityLookMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLookMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the given component; the one-argument bind passes DataBindingUtil's default
    // instead.
    return (ActivityLookMoreBinding)bind(component, view, R.layout.activity_look_more);
  }
}
