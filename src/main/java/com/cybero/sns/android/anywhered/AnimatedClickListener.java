/*
 * Handles a tap on the login button by disabling it and playing the shake animation on it. A
 * disabled button cannot fire this listener again until AnimationEndListener re-enables it when
 * the animation ends.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class AnimatedClickListener implements View.OnClickListener {
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.loginButton.setEnabled(false);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.shake);
		hyperspaceJumpAnimation.setAnimationListener(new AnimationEndListener(this));
		activity.loginButton.startAnimation(hyperspaceJumpAnimation);
	}

	AnimatedClickListener(LoginActivity activity) {
		this.activity = activity;
	}
}
