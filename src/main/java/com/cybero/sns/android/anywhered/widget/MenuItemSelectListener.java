/*
 * Callback interface that receives the integer of a selected menu item.
 */
package com.cybero.sns.android.anywhered.widget;

public interface
        MenuItemSelectListener {
    public void
            onMenuItemSelect(
                    final int item);
}
