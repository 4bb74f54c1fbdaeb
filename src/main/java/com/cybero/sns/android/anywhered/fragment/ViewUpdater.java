/*
 * Base for objects that switch the visibility of views in a CallAndChatListFragment; subclasses
 * implement updateVisibility.
 */
package com.cybero.sns.android.anywhered.fragment;

public abstract class ViewUpdater {
	final CallAndChatListFragment owner;

	public ViewUpdater(
		final CallAndChatListFragment owner
	) {
		super();
		this.owner = owner;
	}

	public abstract void updateVisibility();
}
