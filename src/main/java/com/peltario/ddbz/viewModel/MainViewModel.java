/*
 * Bare view model that passes the application to its base class and adds no state or commands.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    //注意：viewmodel中不要持有view的引用，否则会内存泄露。如果想使用Context，ViewModel需要继承AndroidViewModel类
    public MainViewModel(Application application) {
        super(application);
    }
}
