/*
 * View model base that holds no reference to its view: it keeps an optional model and its RxJava
 * subscriptions, and turns requests such as showDialog, startActivity and finish into
 * SingleLiveEvent emissions in UIChangeLiveData, which the view observes and carries out.
 * Subscriptions added with addSubscribe are cleared when the view model is cleared.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * View model base: holds the model and the running requests, and asks its view (BaseActivity /
 * BaseFragment) through UIChangeLiveData to start screens, finish and show or hide the loading
 * dialog.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        // Passes a null model, for view models that load no data.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        uc.showDialogEvent.call();
    }

    public void dismissDialog() {
        uc.dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // The intent uses the Application as its context, since the view model may outlive the
        // activity; the view only launches the intent it gets.
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setValue is LiveData's main-thread setter, so this must be called on the main thread.
        uc.startActivityEvent.setValue(intent);
    }

    public void finish() {
        uc.finishEvent.call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every added subscription, so pending responses do not reach a cleared
        // view model.
        mCompositeDisposable.clear();
    }

    /**
     * One event for each kind of request; each view model owns its own instance, so two screens
     * never receive each other's events.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
