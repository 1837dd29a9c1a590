package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for XPopup's popup base (the library is not served): show() lays the popup's content
 * (getImplLayoutId) over the activity's content view, runs onCreate once and onShow; dismiss()
 * takes it away and runs onDismiss. The popup is a LifecycleOwner, resumed while shown.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    protected final FrameLayout contentFrame;

    public BasePopupView(Context context) {
        super(context);
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity()));
        setBackgroundColor(0x80000000);
        setClickable(true);
    }

    /** The layout of the popup's content. */
    public abstract int getImplLayoutId();

    /** Where the content sits in the window. */
    protected int gravity() {
        return Gravity.CENTER;
    }

    /** The widest the content may be, 0 for no limit. */
    public int getMaxWidth() {
        return 0;
    }

    /** The tallest the content may be, 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    /** Shows the popup over the activity it was made with. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentFrame, true);
            applySize();
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            created = true;
            onCreate();
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    /** Closes the popup; a dismissed popup is done and its lifecycle ends. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    private void applySize() {
        LayoutParams params = (LayoutParams) contentFrame.getLayoutParams();
        if (getMaxWidth() > 0) {
            params.width = getMaxWidth();
        }
        if (getMaxHeight() > 0) {
            params.height = getMaxHeight();
        }
        if (getMinimumWidth() > 0) {
            params.width = Math.max(params.width, getMinimumWidth());
        }
        if (getMinimumHeight() > 0) {
            params.height = Math.max(params.height, getMinimumHeight());
        }
        contentFrame.setLayoutParams(params);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup is shown over an activity");
    }
}
