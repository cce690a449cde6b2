package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.SplashActivity;
import com.peltario.ddbz.fragment.FindFragment;
import com.peltario.ddbz.fragment.HomePageFragment;
import com.peltario.ddbz.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launcherOpensMainWithThreeTabsThatTheBottomBarSwitches() {
        SPUtils.getInstance().put("isAgreePrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = AppRun.next(splash);
        assertTrue(splash.isFinishing());

        int[] items = {R.id.item_find, R.id.item_mine, R.id.item_home_page};
        int[] pages = {1, 2, 0};
        Class<?>[] fragments = {FindFragment.class, MineFragment.class, HomePageFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.getBinding().bottomNavigation.setSelectedItemId(items[i]);
            AppRun.waitFor(() -> true);
            assertEquals(pages[i], main.getBinding().viewpager.getCurrentItem());
            assertTrue(main.getBinding().bottomNavigation.getMenu().getItem(pages[i]).isChecked());
            int page = pages[i];
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentByTag("f" + page)));
        }
    }
}
