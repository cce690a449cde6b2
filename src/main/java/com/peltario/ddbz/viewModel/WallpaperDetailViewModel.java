package com.peltario.ddbz.viewModel;

import android.app.Application;

import com.peltario.ddbz.data.DataRepository;

/**
 * Loads the next page of the list the detail screen was opened on, at that list's page size: 20
 * for the home tabs' flags, 10 for a category or 精选.
 */
public class WallpaperDetailViewModel extends HotRecommendViewModel {
    public WallpaperDetailViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    public void getWallpaperLibraryList(int pageIndex, String type, boolean hot, boolean like, boolean creative, boolean handpick) {
        // For example, like = true gives 20, and handpick alone or no flag gives 10.
        getWallpaperLibraryList(pageIndex, hot || like || creative ? 20 : 10, type, hot, like, creative, handpick);
    }
}
