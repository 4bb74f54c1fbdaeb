/*
 * Callback that receives an item's old and new positions when it moves.
 */
package com.cybero.sns.android.anywhered.widget;

public interface OnPositionChangeListener {

    public void onPositionChanged(int oldPosition, int newPosition);
}
