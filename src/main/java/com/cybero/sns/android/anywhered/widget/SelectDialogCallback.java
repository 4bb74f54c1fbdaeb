/*
 * Receives MultiSelectDialog results by request code, plus key-press notices.
 */
package com.cybero.sns.android.anywhered.widget;

public interface SelectDialogCallback {
    boolean isBackHandled();

    void onResult(int i, Object obj);
}
