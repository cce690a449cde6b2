/*
 * Offers only a back command, which calls BaseViewModel.finish so the hosting activity closes the
 * screen.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class AboutUsViewModel extends BaseViewModel {
    //返回
    public BindingCommand back = new BindingCommand<>(() -> finish());

    public AboutUsViewModel(Application application) {
        super(application);
    }
}
