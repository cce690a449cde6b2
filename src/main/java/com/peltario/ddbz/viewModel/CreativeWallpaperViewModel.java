/*
 * Keeps HotRecommendViewModel's paging and changes only which rows a page request asks for.
 */
package com.peltario.ddbz.viewModel;

import android.app.Application;

import com.peltario.ddbz.data.DataRepository;

/**
 * The 创意壁纸 tab: pages of the Creative rows.
 */
public class CreativeWallpaperViewModel extends HotRecommendViewModel {
    public CreativeWallpaperViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void getWallpaperLibraryList(int pageIndex) {
        // Pages of 20 with no type; of the hot, like, creative and handpick flags, only creative
        // is set.
        getWallpaperLibraryList(pageIndex, 20, "", false, false, true, false);
    }
}
