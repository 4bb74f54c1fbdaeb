/*
 * Receives clicked grid positions from MoreFunctionView; the view's Context must implement it.
 */
package com.cybero.sns.android.anywhered.widget;

public interface MoreFunctionListener {
    public void onMoreFunctionItemClick(int position);
}
