/*
 * Inflates fragment_week_gift and keeps its two lists and the ad container, found by id under the
 * root when the binding is built.
 */
package com.obvador.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import movie.free.hd.tvtvd.R;

/** The views of fragment_week_gift. */
public final class FragmentWeekGiftBinding implements ViewBinding {
    /**
     * Typed as a plain View, so the layout's root may be any view type; only the three children
     * have fixed types.
     */
    private final View rootView;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewDaily;
    public final FrameLayout adView;

    private FragmentWeekGiftBinding(View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.recyclerViewDaily = rootView.findViewById(R.id.recyclerViewDaily);
        this.adView = rootView.findViewById(R.id.adView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentWeekGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, which keeps parent-based layout params;
        // addView attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_week_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWeekGiftBinding(root);
    }
}
