/*
 * A view model with no state or behaviour of its own; it only passes the Application to
 * BaseViewModel.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel {
  public SplashViewModel(Application application) {
    super(application);
  }
}
