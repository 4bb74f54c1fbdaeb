/*
 * Hides the target panel with GONE once the animation finishes, so the panel no longer takes
 * layout space. Animation start and repeat are ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener
{
	final AnimatedPanel target;

	HideOnAnimationEndListener(AnimatedPanel target)
	{
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		target.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
