/*
 * Keeps HotRecommendViewModel's paging and narrows each page request to other rows.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import com.peltario.ddbz.data.DataRepository;

/**
 * The 猜你喜欢 tab: pages of the Like rows.
 */
public class GuessLikeViewModel extends HotRecommendViewModel {
    public GuessLikeViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void getWallpaperLibraryList(int pageIndex) {
        // Pages of 20 with no type; of the hot, like, creative and handpick flags, only like is
        // set.
        getWallpaperLibraryList(pageIndex, 20, "", false, true, false, false);
    }
}
