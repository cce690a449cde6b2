package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.FastClickUtils;

public class ViewAdapter {
    /**
     * Runs the command on a click; with isThrottleFirst a click that follows another too soon is
     * dropped.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // A null command still installs a listener; its clicks do nothing.
        view.setOnClickListener(v -> {
            // isFastClick is called only when throttling is on, so unthrottled clicks do not count
            // toward its interval.
            if (clickCommand != null && !(isThrottleFirst && FastClickUtils.isFastClick())) {
                clickCommand.execute();
            }
        });
    }
}
