/*
 * Click handler that calls showSearch on the given browser fragment's search view whenever it is
 * tapped.
 */
package unnamed;

import android.view.View;

/** A tap on the browser's address bar opens the search bar to type an address or a search. */
public final class SearchBarOnClickListener implements View.OnClickListener {
    private final WebPageFragment fragment;

    /** kind: the handler number the build gave this listener; the address bar has one. */
    public SearchBarOnClickListener(WebPageFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so the fragment's view must already exist when the tap
        // arrives.
        fragment.mSimpleSearchView.showSearch();
    }
}
