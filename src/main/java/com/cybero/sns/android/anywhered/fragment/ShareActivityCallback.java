/*
 * Hook on the hosting activity that ShareFragment calls before focusing its text editor.
 */
package com.cybero.sns.android.anywhered.fragment;

public interface ShareActivityCallback {
	public abstract void prepareInput();
}
