package com.peltario.ddbz.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that survives a list changed behind its adapter's back: the layout pass that meets a
 * stale position is dropped instead of crashing, and the next one lays out the current items.
 */
public class NoBugGridLayoutManager extends GridLayoutManager {
    public NoBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only an IndexOutOfBoundsException is caught and logged. Other errors still throw.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("NoBugGridLayoutManager", "stale layout skipped", e);
        }
    }
}
