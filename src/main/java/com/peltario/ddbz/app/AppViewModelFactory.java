/*
 * Hands view models their constructor arguments by reflection. getInstance builds the repository
 * once, using the base URL from the first application it is passed, and every factory it returns
 * shares that repository. create tries a two-argument constructor first, then one taking only the
 * Application.
 */
package com.peltario.ddbz.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peltario.ddbz.R;
import com.peltario.ddbz.data.DataRepository;
import com.peltario.ddbz.data.source.http.HttpDataSourceImpl;
import com.peltario.ddbz.data.source.http.service.DemoApiService;
import com.peltario.ddbz.data.source.local.LocalDataSourceImpl;

import java.lang.reflect.Constructor;

import me.goldze.mvvmhabit.http.RetrofitClient;

/**
 * Creates the app's view models: those whose constructor takes a DataRepository get the one
 * repository, whose HTTP source talks to the server named by the base_url setting.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static DataRepository sRepository;
    private final Application mApplication;
    private final DataRepository mRepository;

    /**
     * synchronized so that two first calls can't each build a repository; later calls reuse
     * sRepository whatever application they pass.
     */
    public static synchronized AppViewModelFactory getInstance(Application application) {
        if (sRepository == null) {
            DemoApiService apiService = new RetrofitClient(application.getString(R.string.base_url)).create(DemoApiService.class);
            sRepository = DataRepository.getInstance(HttpDataSourceImpl.getInstance(apiService), LocalDataSourceImpl.getInstance());
        }
        return new AppViewModelFactory(application, sRepository);
    }

    private AppViewModelFactory(Application application, DataRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructors sees only public constructors; the first one with exactly two
            // parameters gets (application, repository), whatever its parameter types are.
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                if (constructor.getParameterTypes().length == 2) {
                    return modelClass.cast(constructor.newInstance(mApplication, mRepository));
                }
            }
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
