// Stand-in for Material's Chip (com.google.android.material.chip.Chip), which the app reaches through
// members the real library lacks (N, M): a checkable chip whose check changes go to its group's relay
// (N) first and then to the listener set with setOnCheckedChangeListener (M).
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;

import unnamed.CheckChangeListener;
import unnamed.CheckableItem;

public class Chip extends CheckBox {
    /** The chip group's relay, or null outside a group. */
    public CheckableItem.CheckedListener<Chip> N;
    /** The listener the app set. */
    public OnCheckedChangeListener M;

    public Chip(Context context) {
        super(context);
        super.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        M = listener;
    }
}
