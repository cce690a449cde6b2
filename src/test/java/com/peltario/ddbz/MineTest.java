/*
 * Exercises the mine tab of MainActivity and the screens its rows open: the download and made
 * lists backed by ImgDetailDao, the agreement and privacy pages in WebActivity, and the about
 * screen. setUp starts the server, builds MainActivity and selects the mine page, so every test
 * starts there. Each row is clicked, and AppRun.next takes the activity it started. The test then
 * checks that activity's title, list or page before closing it through the back control.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltario.ddbz.activity.AboutUsActivity;
import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.MineCDMActivity;
import com.peltario.ddbz.activity.WebActivity;
import com.peltario.ddbz.bean.HpImgInfoBean;
import com.peltario.ddbz.bean.ImgInfoDetail;
import com.peltario.ddbz.dao.ImgDetailDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The mine tab: the saved lists, the web pages and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.getBinding().bottomNavigation.setSelectedItemId(R.id.item_mine);
        AppRun.waitFor(() -> true);
    }

    /**
     * Reads the title text from the view with id tvTitle, so every screen checked with this helper
     * must have that view.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void downloadsListNewestFirstAndOpenTheDetailScreen() {
        // Two rows are saved, id 11 first and id 12 second. A newest-first list therefore puts 12
        // at position 0 and 11 at position 1.
        ImgDetailDao.updateImg(new ImgInfoDetail(null, "11", "http://127.0.0.1/img/teal.png", false, true, false));
        ImgDetailDao.updateImg(new ImgInfoDetail(null, "12", "http://127.0.0.1/img/rose.png", true, true, false));
        main.findViewById(R.id.tvDownLoad).performClick();
        MineCDMActivity downloads = AppRun.next(main);
        assertEquals("我的下载", title(downloads));
        RecyclerView rows = downloads.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Tapping position 1 sends its own row as "entity" along with the full list of both rows,
        // still with 12 first.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(downloads).getNextStartedActivity();
        assertEquals("11", ((HpImgInfoBean) detail.getSerializableExtra("entity")).getId());
        List<?> list = (List<?>) detail.getSerializableExtra("list");
        assertEquals("12", ((HpImgInfoBean) list.get(0)).getId());
        assertEquals(2, list.size());

        main.findViewById(R.id.tvMake).performClick();
        MineCDMActivity made = AppRun.next(main);
        assertEquals("我的制作", title(made));
        // Neither saved row appears in the made list, which stays empty.
        assertEquals(0, ((RecyclerView) made.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        made.findViewById(R.id.imgBack).performClick();
        assertTrue(made.isFinishing());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        int[] rows = {R.id.tvUserAgreement, R.id.tvPrivacyPolicy};
        String[] titles = {"用户协议", "隐私协议"};
        // The expected page names end in the query the app appends, and only the end of the loaded
        // url is compared.
        String[] pages = {"public-user-aggrement.html?cn=壁纸", "public-user-privacy.html?cn=壁纸"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            WebActivity web = AppRun.next(main);
            assertEquals(titles[i], title(web));
            ViewGroup container = web.findViewById(R.id.llContainer);
            // The WebView is taken as the last child of llContainer, after anything placed before
            // it.
            WebView page = (WebView) container.getChildAt(container.getChildCount() - 1);
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(pages[i]));
            web.findViewById(R.id.imgBack).performClick();
            assertTrue(web.isFinishing());
        }

        // A WebActivity given only a url and no title hides its whole header bar.
        Intent untitled = new Intent(main, WebActivity.class).putExtra("url", "http://127.0.0.1/");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, untitled).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.rlHead).getVisibility());
    }

    @Test
    public void aboutUsShowsTheVersionName() {
        main.findViewById(R.id.tvAboutUs).performClick();
        AboutUsActivity about = AppRun.next(main);
        assertEquals("版本号：V1.0.0", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
        // The back control is the first child of the bar, and the bar is the first child of the
        // activity's root layout, so this path depends on the layout's child order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        AppRun.waitFor(() -> true);
        assertTrue(about.isFinishing());
    }
}
