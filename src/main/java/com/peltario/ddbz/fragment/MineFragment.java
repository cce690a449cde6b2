/*
 * Holds the "mine" page. It supplies its layout, builds a MineViewModel through the shared factory
 * and keeps a reference to the host activity, with no data loading or observers beyond those of
 * the base class.
 */
package com.peltario.ddbz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.peltario.ddbz.R;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.app.AppViewModelFactory;
import com.peltario.ddbz.databinding.FragmentMineBinding;
import com.peltario.ddbz.viewModel.MineViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    public MainActivity mainActivity;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
        // The cast requires MainActivity as host; any other activity throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MineViewModel initViewModel() {
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // the activity.
        return ViewModelProviders.of(this, appViewModelFactory).get(MineViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {

    }
}
