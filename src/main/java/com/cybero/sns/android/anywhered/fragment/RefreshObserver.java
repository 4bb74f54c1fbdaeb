/*
 * Refreshes an MbcFragment when its Observable reports a change, but only while the fragment is
 * visible; updates that arrive while it is hidden are dropped.
 */
package com.cybero.sns.android.anywhered.fragment;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver implements Observer {

	final MbcFragment owner;

	RefreshObserver(MbcFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void update(Observable observable, Object data) {
		if (owner.isVisible()) {
			owner.refresh();
		}
	}
}
