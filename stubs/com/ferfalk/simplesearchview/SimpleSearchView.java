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
    /** The query listener: c() when the text is cleared, a(text) on a change, b(text) on submit. */
    public interface a {
        void c();

        void a(String text);

        void b(String text);
    }

    /** Whether the search bar is open. */
    public boolean g;
    private EditText searchEditText;
    private boolean keepQuery;
    private a listener;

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
                        listener.c();
                    } else {
                        listener.a(s.toString());
                    }
                }
            }
        });
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            String text = searchEditText.getText().toString();
            if (listener != null) {
                listener.b(text);
            }
            if (!keepQuery) {
                searchEditText.setText("");
            }
            a(this);
            return true;
        });
    }

    /** Puts text in the field without submitting it. */
    public void c(String query) {
        searchEditText.setText(query);
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        g = true;
        searchEditText.requestFocus();
    }

    /** Closes the search bar and its keyboard. */
    public static void a(SimpleSearchView view) {
        view.setVisibility(GONE);
        view.g = false;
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

    public void setOnQueryTextListener(a listener) {
        this.listener = listener;
    }
}
