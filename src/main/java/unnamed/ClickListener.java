/*
 * Handles every toolbar button of a web page fragment by branching on the clicked view's id; ids
 * it does not know are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import movie.free.hd.tvtvd.R;

/**
 * The browser toolbar: back (closes the search or goes a page back, else leaves), refresh,
 * finish, more (shows or hides the option menu) and search (opens the search bar).
 */
public final class ClickListener implements View.OnClickListener {
    private final WebPageFragment fragment;

    /** kind: the handler number the build gave this listener; the toolbar has one. */
    public ClickListener(WebPageFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // A synthetic back key-up goes to the fragment first; only when the fragment reports
            // it unhandled (false) does the activity close.
            if (!fragment.onBackKey(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
                fragment.requireActivity().finish();
            }
        } else if (id == R.id.iv_refresh) {
            fragment.getAgentWeb().getUrlLoader().reload();
        } else if (id == R.id.iv_finish) {
            fragment.requireActivity().finish();
        } else if (id == R.id.iv_more) {
            View menu = fragment.getOpMenu();
            // Any state but VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes GONE,
            // so the hidden menu takes no space.
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_search) {
            fragment.mSimpleSearchView.showSearch();
        }
    }
}
