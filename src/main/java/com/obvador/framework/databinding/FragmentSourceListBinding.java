/*
 * Binds fragment_source_list, whose root view is itself the list, so getRoot and sourceList return
 * the same RecyclerView.
 */
package com.obvador.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import movie.free.hd.tvtvd.R;

/** The views of fragment_source_list.xml, as view binding makes them. */
public final class FragmentSourceListBinding {
    private final RecyclerView rootView;
    public final RecyclerView sourceList;

    private FragmentSourceListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.sourceList = rootView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentSourceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_source_list, parent, false);
        // parent must be non-null in this case, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a RecyclerView.
        return new FragmentSourceListBinding((RecyclerView) root);
    }
}
