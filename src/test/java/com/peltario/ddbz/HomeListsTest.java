/*
 * Checks the three tabs of the home page, each a RecyclerView fragment under the "f0" page of
 * MainActivity. The grid helper finds a tab by fragment class, and scrollToEnd reaches its last
 * row to trigger the next page. Taps are read back from the intent MainActivity starts.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.WallpaperDetailActivity;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.fragment.CreativeWallpaperFragment;
import com.peltario.ddbz.fragment.GuessLikeFragment;
import com.peltario.ddbz.fragment.HotRecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Returns the root view of the first child fragment of the home page that is an instance of
     * the given class; for these tabs that root is the grid itself.
     */
    private RecyclerView grid(Class<? extends Fragment> type) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void scrollToEnd(RecyclerView grid) {
        // Scrolling to the last adapter position puts the list's end on screen, which is what
        // fetches the next page in these tests.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> true);
    }

    @Test
    public void hotTabPagesToTheEndAndATapOpensTheDetailScreen() {
        RecyclerView hot = grid(HotRecommendFragment.class);
        AppRun.waitFor(() -> hot.getAdapter().getItemCount() == 20);
        List<String> notices = AppRun.notices(hot.getAdapter());
        scrollToEnd(hot);
        // Pages of 20, 20 and 5 add up to 45. The notices show an append of 20 at position 20 and
        // an append of 5 at position 40.
        AppRun.waitFor(() -> hot.getAdapter().getItemCount() == 40);
        scrollToEnd(hot);
        AppRun.waitFor(() -> hot.getAdapter().getItemCount() == 45);
        // A third scroll to the end fetches nothing more, so the count stays at 45.
        scrollToEnd(hot);
        AppRun.waitFor(() -> true);
        assertEquals(45, hot.getAdapter().getItemCount());
        assertEquals(List.of("+20,20", "+40,5"), notices);

        // Tapping the last row, position 44, still sends the whole 45-item list with the label
        // "Hot".
        hot.findViewHolderForAdapterPosition(hot.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hot", intent.getStringExtra("label"));
        assertEquals(45, ((List<?>) intent.getSerializableExtra("list")).size());
        assertEquals(4, intent.getIntExtra("curIndex", 0));
        assertEquals(3, intent.getIntExtra("totalSize", 0));
    }

    @Test
    public void eachTabLoadsItsOwnFlag() {
        // images[i] is the file name that every image of tabs[i] must end with, so both arrays
        // must keep the same order.
        String[] images = {"rose", "teal", "indigo"};
        Class<?>[] tabs = {HotRecommendFragment.class, GuessLikeFragment.class, CreativeWallpaperFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // The array holds Class<?>, so the cast to a Fragment class is unchecked.
            @SuppressWarnings("unchecked")
            RecyclerView tab = grid((Class<? extends Fragment>) tabs[i]);
            AppRun.waitFor(() -> tab.getAdapter().getItemCount() == 20);
            tab.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            for (Object bean : (List<?>) intent.getSerializableExtra("list")) {
                assertTrue(((HpImgInfoBean) bean).getImg().endsWith(images[i] + ".png"));
            }
        }
    }
}
