/*
 * Binding adapter that turns a TwinklingRefreshLayout's pull gestures into BindingCommand calls;
 * FragmentFindLabelBinding calls it directly from its bind.
 */
package com.peltario.ddbz.twinklingrefreshlayout;

import androidx.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * Runs onRefreshCommand on a pull down and onLoadMoreCommand on a pull up; a null command
     * leaves that gesture without an action.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        // The commands are captured as they are at this call, so a view model that later swaps in
        // other command objects needs this called again to use them.
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The null checks let a caller pass just one of the two commands, as requireAll =
                // false allows, and the other gesture then does nothing.
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
