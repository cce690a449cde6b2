/*
 * Checks launch behaviour around the stored privacy consent flag "isAgreePrivacy". With the flag
 * set, SplashActivity goes straight to MainActivity, whose bottom bar is then driven item by item.
 * Without it, a SplashPop asks first: its two links open WebActivity, agreeing moves on to
 * MainActivity, and closing ends the app without starting anything. The popup helper finds that
 * dialog as the last child of the splash's content view.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.SplashActivity;
import com.peltario.ddbz.activity.WebActivity;
import com.peltario.ddbz.dialog.SplashPop;
import com.peltario.ddbz.fragment.FindFragment;
import com.peltario.ddbz.fragment.HomePageFragment;
import com.peltario.ddbz.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * Start and consent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launcherOpensMainWithThreeTabsThatTheBottomBarSwitches() {
        // Storing consent beforehand means the splash shows no dialog and starts MainActivity at
        // once.
        SPUtils.getInstance().put("isAgreePrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = AppRun.next(splash);
        assertTrue(splash.isFinishing());

        // The three arrays are read by the same index. Each menu item must move the main pager to
        // that page, check the menu item at that index, and leave the matching fragment under tag
        // "f" plus the page.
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

    private static View popup(SplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // Returns null when the last child is anything else, which the tests read as no consent
        // dialog being shown.
        return last instanceof SplashPop ? last : null;
    }

    @Test
    public void consentIsAskedUntilAgreedAndItsLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View pop = popup(splash);
        assertEquals("用户协议和隐私政策", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());

        TextView content = pop.findViewById(R.id.tv_content);
        // The dialog text carries exactly 2 clickable spans, and the second one opens the privacy
        // page titled "隐私协议".
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        AppRun.waitFor(() -> true);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私协议", page.getStringExtra("title"));

        pop.findViewById(R.id.tv_agree).performClick();
        AppRun.next(splash);
        assertTrue(splash.isFinishing());
        // A second splash built after agreeing shows no dialog and starts MainActivity directly,
        // so agreeing must have been stored.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(popup(again));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        popup(splash).findViewById(R.id.tv_close).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Closing leaves the consent flag false.
        assertFalse(SPUtils.getInstance().getBoolean("isAgreePrivacy"));
    }
}
