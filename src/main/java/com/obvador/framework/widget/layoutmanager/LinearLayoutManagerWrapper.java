/*
 * Subclass with no overrides; the context-only constructor keeps LinearLayoutManager's defaults,
 * vertical and not reversed.
 */
package com.obvador.framework.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The lists' vertical layout manager. */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }
}
