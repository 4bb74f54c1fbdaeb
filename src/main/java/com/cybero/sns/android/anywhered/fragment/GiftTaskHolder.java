/*
 * Holds a BindAccountFragment2 reference together with a slot for its VerifyCodeTask; nothing here
 * creates or runs the task.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;

public final class GiftTaskHolder {
	final BindAccountFragment2 fragment;
	VerifyCodeTask task;

	public GiftTaskHolder(BindAccountFragment2 paramBindAccountFragment2) {
		this.fragment = paramBindAccountFragment2;
	}
}
