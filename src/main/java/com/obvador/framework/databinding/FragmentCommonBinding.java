/*
 * Inflates fragment_common and holds direct references to its views, looked up once when the
 * binding is built.
 */
package com.obvador.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import movie.free.hd.tvtvd.R;

/** The views of fragment_common.xml by id, as view binding makes them. */
public final class FragmentCommonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout lyTop;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View btnTop;

    /**
     * findViewById returns null for an id absent from the layout, so a missing view shows up later
     * as a null field, not here.
     */
    private FragmentCommonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lyTop = rootView.findViewById(R.id.ly_top);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnTop = rootView.findViewById(R.id.btn_top);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params without attaching
        // it, and makes inflate return the layout's own root. addView then attaches it only when
        // asked.
        View root = inflater.inflate(R.layout.fragment_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any root other than a LinearLayout throws ClassCastException here.
        return new FragmentCommonBinding((LinearLayout) root);
    }
}
