/*
 * Turns an inflated layout of this app into its binding object and checks that the layout's root
 * carries the tag the binding expects. The merged mapper consults this one along with the three
 * library mappers that collectDependencies lists. A null from any method here means this mapper
 * has no answer, so the other mappers may give one.
 */
package com.peltario.ddbz;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltario.ddbz.databinding.*;

import java.util.Arrays;
import java.util.List;

/**
 * Maps each of the app's bound layouts to its binding class. The layout's root must carry the
 * tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read before the binding is built, so the check compares the value the root
        // was inflated with, whatever the constructor then does to the view.
        Object tag = view.getTag();
        ViewDataBinding binding = create(component, view, layoutId);
        // Layouts this mapper doesn't know give null and skip the check. For activity_main the
        // expected tag is "layout/activity_main_0"; any other tag, null included, throws.
        if (binding != null) {
            String name = view.getResources().getResourceEntryName(layoutId);
            if (!("layout/" + name + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
            }
        }
        return binding;
    }

    /**
     * There is one case per bound layout; a layout id with no case falls to default and gets null,
     * so each new bound layout needs a case here.
     */
    private static ViewDataBinding create(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_splash:
                return new ActivitySplashBinding(component, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.activity_web:
                return new ActivityWebBinding(component, view);
            case R.layout.activity_look_more:
                return new ActivityLookMoreBindingImpl(component, view);
            case R.layout.activity_about_us:
                return new ActivityAboutUsBindingImpl(component, view);
            case R.layout.activity_mine_c_d_m:
                return new ActivityMineCDMBinding(component, view);
            case R.layout.activity_search:
                return new ActivitySearchBinding(component, view);
            case R.layout.activity_wallpaper_detail:
                return new ActivityWallpaperDetailBinding(component, view);
            case R.layout.fragment_home_page:
                return new FragmentHomePageBinding(component, view);
            case R.layout.fragment_hot_recommend:
                return new FragmentHotRecommendBinding(component, view);
            case R.layout.fragment_guess_like:
                return new FragmentGuessLikeBinding(component, view);
            case R.layout.fragment_creative_wall_paper:
                return new FragmentCreativeWallPaperBinding(component, view);
            case R.layout.fragment_find:
                return new FragmentFindBinding(component, view);
            case R.layout.fragment_find_label:
                return new FragmentFindLabelBinding(component, view);
            case R.layout.fragment_mine:
                return new FragmentMineBinding(component, view);
            case R.layout.item_look_more:
                return new ItemLookMoreBinding(component, view);
            case R.layout.item_mine_cdm:
                return new ItemMineCdmBinding(component, view);
            default:
                return null;
        }
    }

    /**
     * Layouts bound over several root views aren't mapped; null leaves them to the other mappers.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * No tag is turned back into a layout id; 0 stands for no match.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Id 1 is the variable that AboutUsActivity and SplashActivity return from initVariableId;
     * every other id has no name.
     */
    @Override
    public String convertBrIdToString(int id) {
        return id == 1 ? "viewModel" : null;
    }

    /**
     * These are the library mappers whose layouts may also be inflated; the merged mapper adds
     * each so their bindings resolve too.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
                new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl(),
                new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    }
}
