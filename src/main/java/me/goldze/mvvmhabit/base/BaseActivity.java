package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;

/**
 * Activity base: makes the binding from initContentView, binds the view model under
 * initVariableId, then runs initParam, initData and initViewObservable in that order, and carries
 * out what the view model asks for (start a screen, finish, loading dialog).
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout and view model exist, so it must not use binding or
        // viewModel.
        initParam();
        // The layout must be a data binding layout, or setContentView returns no binding.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        // The view model is bound before initData, so data loaded there reaches the views.
        binding.setVariable(initVariableId(), viewModel);
        // The observers use this activity as owner, so they stop when it is destroyed.
        registerUIChangeLiveDataCallBack(this, viewModel);
        initData();
        initViewObservable();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Creates the view model named by this class's second type argument with the default factory,
     * so it needs a constructor that takes only the Application.
     */
    @SuppressWarnings("unchecked")
    public VM initViewModel() {
        // This needs the concrete class to extend BaseActivity directly with real type arguments.
        // A further subclass or raw use fails the cast.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return ViewModelProviders.of(this).get((Class<VM>) type.getActualTypeArguments()[1]);
    }

    /**
     * Carries out the UI requests of a view model for this activity; fragments hand theirs here.
     */
    public void registerUIChangeLiveDataCallBack(LifecycleOwner owner, BaseViewModel<?> vm) {
        BaseViewModel.UIChangeLiveData uc = vm.getUC();
        // Every event, including the hosted fragments', is carried out by this activity.
        uc.startActivityEvent.observe(owner, this::startActivity);
        uc.finishEvent.observe(owner, v -> finish());
        uc.showDialogEvent.observe(owner, v -> showDialog());
        uc.dismissDialogEvent.observe(owner, v -> dismissDialog());
    }

    public void showDialog() {
        // There is one dialog per activity, made on first use and reused after that.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        // This does nothing if no dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destroy so its window does not outlive the activity.
        dismissDialog();
        super.onDestroy();
    }
}
