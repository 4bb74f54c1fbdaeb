/*
 * Animation listener that hides the fragment's statusText once the animation it is attached to
 * finishes; start and repeat events are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {
	final OtherPersonCenterFragment fragment;

	HideViewAnimationListener(OtherPersonCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also removes the view's space from the layout.
		fragment.statusText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
