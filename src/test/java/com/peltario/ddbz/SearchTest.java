/*
 * Covers the search screen and the home banner, both of which end on MainActivity's find tab at
 * one label. openSearch clicks the search entry, checks the request code of the activity started
 * for a result, and builds SearchActivity from that same intent. The search helper types a term
 * and fires the keyboard's search action. A finished search is fed back into MainActivity with
 * receiveResult, and findLabelShown turns the find pager's current page into its label. Search
 * history is checked both as shown in the flow layouts and as stored through SearchHistoryUtils.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peltario.ddbz.activity.MainActivity;
import com.peltario.ddbz.activity.SearchActivity;
import com.peltario.ddbz.bean.BannerImgBean;
import com.peltario.ddbz.dialog.ConfirmDelSearchHistoryPop;
import com.peltario.ddbz.utils.SearchHistoryUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen and the home banner, both ending on the find tab at a label.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * findLabelShown maps the find pager's page index to a label through this array. Its order
     * must match the order of the find tab's pages; for example, index 8 is "风景".
     */
    private static final String[] LABELS = {"精选", "美女", "动漫", "欧美", "体育", "影视", "美食", "爱情", "风景", "动物", "明星", "星空", "旅游", "建筑", "文字", "唯美"};
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private String findLabelShown() {
        // Page 1 of the main pager is the find tab, so the check fails here first if MainActivity
        // did not switch there.
        assertEquals(1, main.getBinding().viewpager.getCurrentItem());
        ViewGroup find = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("f1").getView();
        // The find fragment's root view holds the label ViewPager as its child 1.
        return LABELS[((ViewPager) find.getChildAt(1)).getCurrentItem()];
    }

    private ActivityController<SearchActivity> openSearch() {
        main.findViewById(R.id.tvSearch).performClick();
        AppRun.waitFor(() -> true);
        // Peeking leaves the request in the queue, so a test can still take it later with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(MainActivity.SEARCH_REQUEST_CODE, request.requestCode);
        return Robolectric.buildActivity(SearchActivity.class, request.intent).setup().visible();
    }

    private static void search(Activity search, String term) {
        EditText input = search.findViewById(R.id.etSearch);
        input.setText(term);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same listener as pressing the
        // keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> true);
    }

    private static List<String> texts(Activity activity, int flowId) {
        ViewGroup flow = activity.findViewById(flowId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aHotLabelReturnsToMainOnTheFindTabAtThatLabel() {
        SearchActivity search = openSearch().get();
        // The hot-label flow shows 6 labels.
        assertEquals(6, texts(search, R.id.hotFlow).size());
        search(search, "风景");
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not deliver the result by itself. Main's request intent, RESULT_OK and
        // the search's result intent are handed back to main, as onActivityResult would receive
        // them.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(search).getResultIntent());
        AppRun.waitFor(() -> true);
        assertEquals("风景", findLabelShown());
        assertTrue(SearchHistoryUtils.getAll(search).containsValue("风景"));
    }

    @Test
    public void aTappedHotLabelDoesTheSame() {
        SearchActivity search = openSearch().get();
        TextView first = (TextView) ((ViewGroup) search.findViewById(R.id.hotFlow)).getChildAt(0);
        first.performClick();
        // A tapped hot label puts its text into the result under "type", the same path a typed
        // search takes.
        assertEquals(first.getText().toString(), shadowOf(search).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aBannerOpensTheFindTabAtItsCategory() {
        Banner banner = main.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the
        // holder at the current position is the page on screen.
        int position = banner.getViewPager2().getCurrentItem();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.waitFor(() -> true);
        // The label reached must equal the type field of the banner's data at that position.
        assertEquals(((BannerImgBean) banner.getAdapter().getRealData(position)).getType(), findLabelShown());
    }

    @Test
    public void aRecreatedMainStillOpensTheFindTabAtALabel() {
        // recreate() rebuilds MainActivity with its fragments restored, and setCurrentFindFragment
        // must still reach the find tab afterwards.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().recreate().get();
        AppRun.waitFor(() -> true);
        main.setCurrentFindFragment("风景");
        AppRun.waitFor(() -> true);
        assertEquals("风景", findLabelShown());
    }

    @Test
    public void emptyOrSpaceLedInputAsksForAWord() {
        SearchActivity search = openSearch().get();
        // An empty term and a term that starts with a space are refused the same way.
        for (String term : new String[]{"", " 风景"}) {
            // Resetting the toasts ensures the one checked came from this attempt.
            ShadowToast.reset();
            search(search, term);
            assertEquals("请输入想搜的词", ShadowToast.getTextOfLatestToast());
            // The refused input is cleared and the screen stays open.
            assertEquals("", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
            assertFalse(search.isFinishing());
        }
    }

    @Test
    public void otherTermsGoToHistoryNewestFirstAtMostSixAndShowNoContent() throws Exception {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity search = controller.get();
        for (int i = 1; i <= 7; i++) {
            search(search, "词" + i);
            // Keeps each search a few milliseconds after the one before, so no two entries share
            // the same clock time.
            Thread.sleep(3);
        }
        // No term here matches anything, so the no-content view replaces the search content.
        assertEquals(View.VISIBLE, search.findViewById(R.id.llSearchNoContent).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.llSearch).getVisibility());
        // The flow shows the 6 newest terms, newest first, and leaves out 词1.
        assertEquals(List.of("词7", "词6", "词5", "词4", "词3", "词2"), texts(search, R.id.historyFlow));
        // Storage still holds all 7 terms while the screen is alive. Trimming to 6 happens only
        // once the activity is destroyed, and it drops the oldest term, 词1.
        assertEquals(7, SearchHistoryUtils.getAll(search).size());
        controller.pause().stop().destroy();
        assertEquals(6, SearchHistoryUtils.getAll(search).size());
        assertFalse(SearchHistoryUtils.getAll(search).containsValue("词1"));
    }

    @Test
    public void deletingHistoryAsksFirst() {
        SearchActivity search = openSearch().get();
        search(search, "词");
        ViewGroup content = search.findViewById(android.R.id.content);
        search.findViewById(R.id.tvDelHistory).performClick();
        AppRun.waitFor(() -> true);
        // The confirm popup is added as the last child of the content view.
        View pop = content.getChildAt(content.getChildCount() - 1);
        assertTrue(pop instanceof ConfirmDelSearchHistoryPop);
        pop.findViewById(R.id.btn_cancel).performClick();
        // Cancel detaches the popup and keeps the one stored term.
        assertEquals(null, pop.getParent());
        assertEquals(1, SearchHistoryUtils.getAll(search).size());

        search.findViewById(R.id.tvDelHistory).performClick();
        AppRun.waitFor(() -> true);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btn_del).performClick();
        // Delete empties the store and hides the whole history section.
        assertTrue(SearchHistoryUtils.getAll(search).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
    }

    @Test
    public void aHandpickedItemOpensTheDetailScreen() {
        SearchActivity search = openSearch().get();
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        // The handpicked grid starts with 10 items. A later pull on its refresh layout appends 10
        // more, recorded as "+10,10".
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("精选", intent.getStringExtra("label"));
        assertEquals(10, ((List<?>) intent.getSerializableExtra("list")).size());
        assertEquals(2, intent.getIntExtra("curIndex", 0));
        assertEquals(4, intent.getIntExtra("totalSize", 0));

        List<String> notices = AppRun.notices(grid.getAdapter());
        AppRun.pull(search.findViewById(R.id.twinklingRefreshLayout), -300);
        AppRun.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        assertEquals(List.of("+10,10"), notices);
    }
}
