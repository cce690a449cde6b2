/*
 * Exercises the wallpaper detail screen through the real UI under Robolectric. setUp starts the
 * stub server and MainActivity, and openFromHot waits for the home tab's first child fragment to
 * hold 20 rows, then taps the second. Each test then checks collecting, downloading, setting the
 * wallpaper or paging, and reads saved state back through ImgDetailDao and the app's DAO session.
 * Toasts are read from the tvHint text of their custom view.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.MineCDMActivity;
import com.peltario.ddbz.activity.WallpaperDetailActivity;
import com.peltario.ddbz.bean.ImgInfoDetail;
import com.peltario.ddbz.dao.ImgDetailDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The wallpaper detail screen, opened from the home tab's 热门推荐 grid, and the saved
 * rows it leaves for the mine tab. Saving to the gallery decodes the image, which needs
 * Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DetailTest.WallpaperShadow.class)
public class DetailTest {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load on
     * SDK 35; this one keeps the bitmap set for the system (desktop) wallpaper.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so it keeps the bitmap last set for the system wallpaper across tests until one
         * resets it.
         */
        static Bitmap desktop;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // which is a bit mask, so a call for the lock screen alone leaves desktop unchanged.
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                desktop = fullImage;
            }
            return 1;
        }
    }

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private WallpaperDetailActivity openFromHot() {
        // ViewPager2's FragmentStateAdapter tags the page with item id 0 as f0; the view of its
        // first child fragment is the 热门推荐 grid.
        RecyclerView hot = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f0")
                .getChildFragmentManager().getFragments().get(0).getView();
        // 20 rows means the first page has arrived and is laid out, so position 1 has a view
        // holder to click.
        AppRun.waitFor(() -> hot.getAdapter().getItemCount() == 20);
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        return AppRun.next(main);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvHint)).getText().toString();
    }

    private static ImgInfoDetail row(String imgId) {
        return ImgDetailDao.queryImgInfoById(imgId);
    }

    @Test
    public void collectShowsInMyCollectionAndUncollectKeepsOneRow() {
        WallpaperDetailActivity detail = openFromHot();
        TextView collect = detail.findViewById(R.id.tvCollect);
        // The label reads 收藏 before collecting and 已收藏 after, and the toast confirms with 收藏成功.
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());
        assertEquals("收藏成功", toast());

        // After switching to the mine tab, its collection list should show exactly the one
        // collected wallpaper.
        main.getBinding().bottomNavigation.setSelectedItemId(R.id.item_mine);
        AppRun.waitFor(() -> true);
        main.findViewById(R.id.tvCollect).performClick();
        MineCDMActivity mine = AppRun.next(main);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Opening that row again shows the detail already marked as collected, read from the
        // stored row.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        WallpaperDetailActivity again = AppRun.next(mine);
        TextView collected = again.findViewById(R.id.tvCollect);
        assertEquals("已收藏", collected.getText().toString());

        // Uncollecting and then collecting again must reuse the stored row, leaving one collected
        // row and one row in the table overall.
        collected.performClick();
        assertEquals("收藏", collected.getText().toString());
        collected.performClick();
        assertEquals(1, ImgDetailDao.queryImgListByCollect().size());
        assertEquals(1, com.peltario.ddbz.app.MyApplication.getDaoInstant().getImgInfoDetailDao().count());
    }

    @Test
    public void downloadSavesTheImageToTheGalleryAndMarksTheRow() {
        WallpaperDetailActivity detail = openFromHot();
        detail.findViewById(R.id.tvDownLoad).performClick();
        // The image is fetched from the stub server, so the test polls until a toast appears.
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片保存成功", toast());
        // Downloading marks the row as downloaded without collecting it, and inserts the image
        // through the external images uri of MediaStore.
        String imgId = ImgDetailDao.queryImgListByDownLoad().get(0).getImgId();
        assertTrue(row(imgId).getIsDownLoad());
        assertFalse(row(imgId).getIsCollect());
        assertTrue(shadowOf(detail.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    }

    @Test
    public void theSettingsMenuSetsTheDesktopWallpaper() {
        // desktop is static, so it is cleared in case an earlier test set it.
        WallpaperShadow.desktop = null;
        WallpaperDetailActivity detail = openFromHot();
        View menu = detail.findViewById(R.id.llBottomSettingLayout);
        detail.findViewById(R.id.tvSetting).performClick();
        // tvSetting shows the bottom menu and tvCancel hides it again, before the real choice is
        // made.
        assertEquals(View.VISIBLE, menu.getVisibility());
        detail.findViewById(R.id.tvCancel).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        detail.findViewById(R.id.tvSetting).performClick();
        detail.findViewById(R.id.tvDeskSetting).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("设置桌面成功", toast());
        // The 热门推荐 rows' image is a rose-coloured square.
        assertEquals(Color.rgb(233, 30, 99), WallpaperShadow.desktop.getPixel(0, 0));
    }

    @Test
    public void pagesLoadAtTheSecondToLastAndATapPreviews() {
        WallpaperDetailActivity detail = openFromHot();
        ViewPager2 pager = detail.findViewById(R.id.viewpager);
        // The pager opens on the tapped row, position 1 of the first 20.
        assertEquals(1, pager.getCurrentItem());
        List<String> notices = AppRun.notices(pager.getAdapter());
        // Moving to 18, the second-to-last of 20 rows, loads the next page as one insert of rows
        // 20 to 39; moving to 38 then adds the last 5 of 45.
        pager.setCurrentItem(18, false);
        AppRun.waitFor(() -> pager.getAdapter().getItemCount() == 40);
        pager.setCurrentItem(38, false);
        AppRun.waitFor(() -> pager.getAdapter().getItemCount() == 45);
        // The notices hold only these two inserts, with no change notice and no whole-set notice.
        assertEquals(List.of("+20,20", "+40,5"), notices);

        View chrome = detail.findViewById(R.id.llBottomLayout);
        View preview = detail.findViewById(R.id.imgPreview);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(38).itemView.performClick();
        // A tap on a page shows the full preview and hides the bottom controls, and a tap on the
        // preview reverses both.
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, chrome.getVisibility());
        preview.performClick();
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, chrome.getVisibility());

        detail.findViewById(R.id.imgBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void updateImgInsertsOnceThenUpdates() {
        // A null id makes the first updateImg insert a row. The second call carries the stored id,
        // so it must update that row, leaving one row whose download flag is set.
        ImgInfoDetail detail = new ImgInfoDetail(null, "7", "http://x/7.png", true, false, false);
        ImgDetailDao.updateImg(detail);
        ImgInfoDetail stored = row("7");
        ImgInfoDetail changed = new ImgInfoDetail(stored.getId(), "7", "http://x/7.png", true, true, false);
        ImgDetailDao.updateImg(changed);
        List<ImgInfoDetail> all = com.peltario.ddbz.app.MyApplication.getDaoInstant().getImgInfoDetailDao().loadAll();
        assertEquals(1, all.size());
        assertTrue(all.get(0).getIsDownLoad());
    }
}
