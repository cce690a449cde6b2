package com.peltario.ddbz.viewModel;

import android.app.Application;

import com.peltario.ddbz.data.DataRepository;

/**
 * One label of the find tab: the 精选 grid of the search screen, with refresh and load-more, for
 * any category.
 */
public class FindLabelViewModel extends SearchViewModel {
    public FindLabelViewModel(Application application, DataRepository model) {
        // This adds nothing. Refresh, load-more and the grid come from SearchViewModel.
        super(application, model);
    }
}
