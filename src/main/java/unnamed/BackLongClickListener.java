/*
 * Finishing the host activity on a long press closes the whole browser screen, not just going back
 * one page.
 */
package unnamed;

import android.view.View;

/** A long press on the browser's back button leaves the browser. */
public final class BackLongClickListener implements View.OnLongClickListener {
    private final WebPageFragment fragment;

    public BackLongClickListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.requireActivity().finish();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
