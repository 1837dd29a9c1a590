/*
 * Item listener whose click handler does nothing.
 */
package com.obvador.framework.widget;

import unnamed.ItemClickEvent;
import unnamed.ItemListener;

public final class EmptyItemListener implements ItemListener {

    @Override
    public final void onItemClick(ItemClickEvent e) {
    }
}
