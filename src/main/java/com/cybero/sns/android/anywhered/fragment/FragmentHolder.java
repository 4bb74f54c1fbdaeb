/*
 * Bundles a RegisterPasswordFragment, the activity read from it once at construction and a
 * ChangePassWordTask slot, with a second fragment reference that stays final while the public
 * fields can be reassigned.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;

import com.cybero.sns.android.anywhered.tasks.ChangePassWordTask;

public final class FragmentHolder {
	
	final RegisterPasswordFragment outerFragment;
	
	public Activity activity;
	
	public RegisterPasswordFragment fragment;
	
	public ChangePassWordTask task;
	
	
	public FragmentHolder(RegisterPasswordFragment outerFragment, RegisterPasswordFragment fragment) {
		this.outerFragment = outerFragment;
		this.fragment = fragment;
		this.activity = fragment.getActivity();
	}
}
