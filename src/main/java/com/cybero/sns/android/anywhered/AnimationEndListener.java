/*
 * Finishes the login-button shake started by AnimatedClickListener: when the animation ends it
 * calls DialogUtils.showFindBackDialog and re-enables the button that the click disabled, reaching
 * the activity through the stored listener.
 */
package com.cybero.sns.android.anywhered;

import android.view.animation.Animation;

import com.cybero.sns.android.anywhered.util.DialogUtils;

final class AnimationEndListener implements Animation.AnimationListener {
	final AnimatedClickListener listener;

	@Override
	public final void onAnimationEnd(final Animation animation) {
		DialogUtils.showFindBackDialog(listener.activity);
		listener.activity.loginButton.setEnabled(true);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
	AnimationEndListener(AnimatedClickListener animatedClickListener) {
		listener = animatedClickListener;
	}
}
