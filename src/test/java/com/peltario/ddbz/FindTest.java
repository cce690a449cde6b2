/*
 * Drives the find tab's label pages and the look-more screen through Robolectric, against the
 * server AppRun starts before every test, and reads state straight off the view tree. The label
 * helper switches MainActivity to its find page, jumps to a label and returns that page's refresh
 * layout. That layout's first child is the grid and its last child the footer. Pulls on the layout
 * page through the data: negative distances load more and positive ones refresh. Item counts,
 * adapter notices and footer classes are checked after each pull, and a tap on a cell is read back
 * from the started intent.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.peltario.ddbz.activity.LookMoreActivity;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.fragment.FindFragment;
import com.peltario.ddbz.view.FindRightNoMoreDataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The find tab's label grids and LookMoreActivity: refresh, load-more and the
 * end of paging.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
    }

    /**
     * The footer is taken as the refresh layout's last child. That is the slot where the tests
     * find either the loading view or FindRightNoMoreDataView.
     */
    private static View footer(ViewGroup refreshLayout) {
        return refreshLayout.getChildAt(refreshLayout.getChildCount() - 1);
    }

    private static TwinklingRefreshLayout label(MainActivity main, String label) {
        main.getBinding().bottomNavigation.setSelectedItemId(R.id.item_find);
        // FragmentStateAdapter tags its pages "f" plus the item id, so "f1" is the find fragment
        // on the second page of the main pager.
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        find.goToLabel(label);
        AppRun.waitFor(() -> true);
        // A child fragment counts only if its "data" argument is the label and its view already
        // exists, since pages the pager has not built yet have no view. If none matches, the
        // AssertionError fails the test and names the label.
        for (Fragment fragment : find.getChildFragmentManager().getFragments()) {
            if (label.equals(fragment.getArguments().getString("data")) && fragment.getView() != null) {
                return (TwinklingRefreshLayout) fragment.getView();
            }
        }
        throw new AssertionError(label + " not shown");
    }

    @Test
    public void aLabelRefreshesAndLoadsMoreUntilTheLastPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TwinklingRefreshLayout layout = label(main, "风景");
        RecyclerView grid = (RecyclerView) layout.getChildAt(0);
        // The first page holds 10 items, and every later check counts from there.
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Notices are recorded only from here on, so the first page's load is not in the list.
        List<String> notices = AppRun.notices(grid.getAdapter());

        AppRun.pull(layout, -300);
        // Going from 10 to 12 means the second page brought only 2 rows, which the notice list
        // records as "+10,2".
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertTrue(footer(layout).getVisibility() != View.VISIBLE);
        AppRun.pull(layout, -300);
        // A load-more after the last page swaps the footer for the no-more-data view instead of
        // fetching.
        assertTrue(footer(layout) instanceof FindRightNoMoreDataView);
        AppRun.pull(layout, -300);
        assertEquals(View.VISIBLE, footer(layout).getVisibility());
        // A third pull shows that view and leaves the count at 12.
        assertEquals(12, grid.getAdapter().getItemCount());

        // A refresh starts over at page 1 with load-more on again.
        AppRun.pull(layout, 300);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // After the refresh the loading footer is back, so paging is live again.
        assertTrue(footer(layout) instanceof BallPulseView);
        AppRun.pull(layout, -300);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The grid is told of each appended page, and of the reset that a refresh starts with.
        assertEquals(List.of("+10,2", "all", "+0,10", "+10,2"), notices);
    }

    @Test
    public void handpickAsksForTheHandpickedRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView grid = (RecyclerView) label(main, "精选").getChildAt(0);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("精选", intent.getStringExtra("label"));
        // Every row handed to the detail screen for the handpicked label must have an id divisible
        // by 5, such as 0, 5 or 10.
        for (Object bean : (List<?>) intent.getSerializableExtra("list")) {
            assertEquals(0, Integer.parseInt(((HpImgInfoBean) bean).getId()) % 5);
        }
    }

    @Test
    public void lookMoreShowsTwelveAPageInThreeColumnsUntilDone() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LookMoreActivity.class).putExtra("type", 1);
        LookMoreActivity activity = Robolectric.buildActivity(LookMoreActivity.class, start).setup().visible().get();
        // The activity's root layout sits at content child 0. Its child 0 is the title bar, with
        // the title text at index 1, and its child 1 is the refresh layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TwinklingRefreshLayout layout = (TwinklingRefreshLayout) root.getChildAt(1);
        RecyclerView grid = (RecyclerView) layout.getChildAt(0);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertEquals("热门推荐", ((TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Pages of 12 give 24 and then 36. The fourth page brings only 9, reaching 45, and the
        // next pull then shows the no-more-data footer.
        for (int count : new int[]{24, 36, 45}) {
            AppRun.pull(layout, -300);
            AppRun.waitFor(() -> grid.getAdapter().getItemCount() == count);
        }
        AppRun.pull(layout, -300);
        assertTrue(footer(layout) instanceof FindRightNoMoreDataView);

        // After paging, position 0 has scrolled off, and findViewHolderForAdapterPosition returns
        // null for a position with no laid-out holder. So the list is brought back to the top
        // before the tap.
        grid.scrollToPosition(0);
        AppRun.waitFor(() -> true);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap hands over all 45 loaded items with an empty label, and the look-more screen
        // finishes itself.
        assertEquals(45, ((List<?>) intent.getSerializableExtra("list")).size());
        assertEquals("", intent.getStringExtra("label"));
        assertTrue(activity.isFinishing());
    }
}
