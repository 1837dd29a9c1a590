package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for SimpleSearchView (com.ferfalk.simplesearchview, not served by a registry): a search
 * bar around the EditText its layout gives it, hidden until opened. Typing reports changes,
 * the keyboard's action submits the text and closes the bar.
 */
public class SimpleSearchView extends FrameLayout {
    /**
     * The query listener: onQueryTextCleared() when the text is cleared, onQueryTextChange(text)
     * on a change, onQueryTextSubmit(text) on submit.
     */
    public interface OnQueryTextListener {
        /**
         * In the library all three listener methods return a boolean; here they return nothing, so
         * a listener cannot report a query as handled.
         */
        void onQueryTextCleared();

        void onQueryTextChange(String text);

        void onQueryTextSubmit(String text);
    }

    /** Whether the search bar is open. */
    public boolean isSearchOpen;
    private EditText searchEditText;
    private boolean keepQuery;
    private OnQueryTextListener listener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && searchEditText == null; i++) {
            if (getChildAt(i) instanceof EditText) {
                searchEditText = (EditText) getChildAt(i);
            }
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    if (s.length() == 0) {
                        listener.onQueryTextCleared();
                    } else {
                        listener.onQueryTextChange(s.toString());
                    }
                }
            }
        });
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            String text = searchEditText.getText().toString();
            if (listener != null) {
                listener.onQueryTextSubmit(text);
            }
            if (!keepQuery) {
                searchEditText.setText("");
            }
            closeSearch(this);
            return true;
        });
    }

    /** Puts text in the field without submitting it. */
    public void setQuery(String query) {
        searchEditText.setText(query);
    }

    public void showSearch() {
        // Opens at once; the library's showSearch animates the bar in by default.
        setVisibility(VISIBLE);
        isSearchOpen = true;
        searchEditText.requestFocus();
    }

    /** Closes the search bar and its keyboard. */
    public static void closeSearch(SimpleSearchView view) {
        // In the library, closeSearch is an instance method and animates by default; here it is
        // static and the bar disappears at once.
        view.setVisibility(GONE);
        view.isSearchOpen = false;
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    /** Whether a submitted text stays in the field. */
    public void setKeepQuery(boolean keep) {
        keepQuery = keep;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }
}
