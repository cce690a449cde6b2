/*
 * Passes the search bar's click on to the view: the command sets searchCallBack, a
 * SingleLiveEvent, so an observer handles each click once and is not sent it again after a
 * configuration change.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class HomePageViewModel extends BaseViewModel {
    //打开搜索页
    public SingleLiveEvent<Boolean> searchCallBack = new SingleLiveEvent<>();

    //搜索栏点击
    public BindingCommand searchOnClickCommand = new BindingCommand<>(() -> searchCallBack.setValue(true));

    public HomePageViewModel(Application application) {
        super(application);
    }
}
