/*
 * Holds a single back command that calls BaseViewModel.finish(); there is no other state.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class WebViewModel extends BaseViewModel {

    public BindingCommand back = new BindingCommand<>(() -> finish());

    public WebViewModel(Application application) {
        super(application);
    }
}
