// Stand-in for Material's Chip (com.google.android.material.chip.Chip), which the app reaches through
// members the real library keeps private (onCheckedChangeListenerInternal, onCheckedChangeListener):
// a checkable chip whose check changes go to its group's relay (onCheckedChangeListenerInternal)
// first and then to the listener set with setOnCheckedChangeListener (onCheckedChangeListener).
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;

import unnamed.CheckChangeListener;
import unnamed.MaterialCheckable;

public class Chip extends CheckBox {
    /** The chip group's relay, or null outside a group. */
    public MaterialCheckable.OnCheckedChangeListener<Chip> onCheckedChangeListenerInternal;
    /** The listener the app set. */
    public OnCheckedChangeListener onCheckedChangeListener;

    public Chip(Context context) {
        super(context);
        super.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
