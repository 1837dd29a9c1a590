/*
 * Subclass with no overrides; this constructor gives GridLayoutManager's default vertical,
 * non-reversed orientation.
 */
package com.obvador.framework.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The grids' layout manager: spanCount columns. */
public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }
}
