/*
 * Fragment base that spreads setup across the lifecycle: initParam runs in onCreate, the binding
 * is inflated in onCreateView, and onViewCreated creates and binds the view model before initData
 * and initViewObservable. Subclasses supply the layout, the variable id and the view model. The
 * fragment must be hosted by a BaseActivity, which it casts to both for the view model's UI
 * requests and for startActivity.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: initParam on create; the binding from initContentView with the view model
 * bound under initVariableId, then initData and initViewObservable once the view exists. The
 * view model's UI requests are carried out by the hosting BaseActivity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made here, not in onCreate, so initViewModel runs again each time the view is recreated;
        // whether it returns a new instance depends on the subclass.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        ((BaseActivity<?, ?>) requireActivity()).registerUIChangeLiveDataCallBack(this, viewModel);
        // initData and initViewObservable run after the variable is set, so they can use both
        // binding and viewModel.
        initData();
        initViewObservable();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    /**
     * Delegates so the intent is built with the activity as its context; a host that is not a
     * BaseActivity fails with a ClassCastException.
     */
    public void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        ((BaseActivity<?, ?>) requireActivity()).startActivity(clz, bundle);
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
