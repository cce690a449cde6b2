/*
 * Turns each of the mine screen's six rows into a button: bind gives every row a click that runs
 * its matching command of MineViewModel. No row is kept as a field; each is read by its slot.
 */
package com.peltario.ddbz.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peltario.ddbz.R;
import com.peltario.ddbz.viewModel.MineViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding of fragment_mine: each row runs its command of the view model.
 */
public class FragmentMineBinding extends ViewModelBinding<MineViewModel> {
    public FragmentMineBinding(DataBindingComponent component, View root) {
        // The order of these ids fixes slots 1 to 6 as bind uses them; reordering them here alone
        // would wire rows to the wrong commands.
        super(component, root, R.id.tvCollect, R.id.tvDownLoad, R.id.tvMake,
                R.id.tvUserAgreement, R.id.tvPrivacyPolicy, R.id.tvAboutUs);
    }

    @Override
    protected void bind(MineViewModel viewModel) {
        // Slot 1 is tvCollect, the first id passed to super; the slots that follow go in the same
        // order.
        ViewAdapter.onClickCommand(view(1), viewModel.mineCollect, false);
        ViewAdapter.onClickCommand(view(2), viewModel.mineDownLoad, false);
        ViewAdapter.onClickCommand(view(3), viewModel.mineMake, false);
        ViewAdapter.onClickCommand(view(4), viewModel.userAgreement, false);
        ViewAdapter.onClickCommand(view(5), viewModel.privacyPolicy, false);
        ViewAdapter.onClickCommand(view(6), viewModel.aboutUs, false);
    }
}
