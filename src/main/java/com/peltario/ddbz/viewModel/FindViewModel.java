/*
 * Holds no state or commands beyond BaseViewModel's, so FragmentFindBinding has nothing to bind
 * from it.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class FindViewModel extends BaseViewModel {
    public FindViewModel(Application application) {
        super(application);
    }
}
