/*
 * Callback a ChoiceDialog uses to report a selection, validate typed input and supply a default
 * hint.
 */
package com.cybero.sns.android.anywhered.widget;

public interface DialogCallback {
    
    public void onSelected(int callbackId, Object selected, boolean changed);
    public boolean validate(int callbackId, String input);
    public String getDefaultHint(int callbackId);

}
