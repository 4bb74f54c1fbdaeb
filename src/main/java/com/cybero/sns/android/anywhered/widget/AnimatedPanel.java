/*
 * An abstract overlay panel that scales a subclass-supplied content view in and out from a corner
 * or edge. Callers first call setup with one horizontal and one vertical ALIGN_ value. Setup
 * builds the content through createContentView, positions it inside this RelativeLayout, hides the
 * panel and prepares the show and hide animations. After that, toggle alternates between the two
 * animations. Subclasses can override createShowAnimation or createHideAnimation, and those
 * overrides read horizontalAlign and verticalAlign, which setup stores first.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public abstract class AnimatedPanel extends RelativeLayout implements View.OnTouchListener {

	protected Context context;
	/** Show Animation */
	protected Animation showAnimation;
	public static int ALIGN_LEFT = 1;
	public static int ALIGN_RIGHT = 2;
	public static int ALIGN_CENTER = 3;

	public static int ALIGN_TOP = 4;
	public static int ALIGN_BOTTOM = 5;
	public static int ALIGN_MIDDLE = 6;

	protected int horizontalAlign;
	protected int verticalAlign;

	/** Hide Animation */
	protected Animation hideAnimation;
	/**
	 * The Handler is created when the panel is constructed, so it is bound to the constructing
	 * thread's looper.
	 */
	protected Handler handler = new Handler();

	public AnimatedPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnTouchListener(this);
	}

	public AnimatedPanel(Context context) {
		super(context);
		this.context = context;
		this.setOnTouchListener(this);
	}

	/**
	 * Does nothing until setup has assigned content. Showing makes the panel visible before the
	 * animation starts. Hiding only starts hideAnimation and leaves visibility to the listener
	 * attached in setup.
	 */
	public final void toggle() {
		if (this.content != null) {
			if (this.getVisibility() != View.VISIBLE) {
				this.setVisibility(View.VISIBLE);
				content.startAnimation(showAnimation);
			} else {
				content.startAnimation(hideAnimation);
			}
		}
	}

	protected abstract View createContentView();

	protected View content;

	/**
	 * The order matters: the alignment fields must be set before createContentView and the
	 * create*Animation methods run, because the default animations choose their pivot from them.
	 */
	public final void setup(int horizontalAlign, int verticalAlign) {
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		content = createContentView();
		// Any value that is not LEFT or RIGHT centres horizontally, and any value that is not TOP
		// or BOTTOM centres vertically, so ALIGN_CENTER, ALIGN_MIDDLE and unknown values all
		// centre.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		if (horizontalAlign == ALIGN_LEFT) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (horizontalAlign == ALIGN_RIGHT) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		if (verticalAlign == ALIGN_TOP) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else if (verticalAlign == ALIGN_BOTTOM) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		addView(content, layoutParams);

		this.setAnimationCacheEnabled(false);
		this.setVisibility(View.GONE);
		this.setBackgroundColor(0x95000000);
		showAnimation = createShowAnimation();
		// With fill-after set, the content keeps its final scale when the animation ends, so it
		// does not snap back to full size after hiding.
		showAnimation.setFillAfter(true);
		hideAnimation = createHideAnimation();
		hideAnimation.setFillAfter(true);
		// The hide animation carries a listener that is given this panel.
		hideAnimation.setAnimationListener(new HideOnAnimationEndListener(this));
	}

	protected Animation createShowAnimation() {
		// The pivot is 0 only for LEFT and TOP, and every other alignment pivots at 1. For
		// example, LEFT with BOTTOM grows from the bottom-left corner, and CENTER with MIDDLE
		// grows from the bottom-right corner.
		float fx = horizontalAlign == ALIGN_LEFT ? 0 : 1;
		float fy = verticalAlign == ALIGN_TOP ? 0 : 1;
		Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, fx, Animation.RELATIVE_TO_SELF, fy);
		animation.setDuration(500);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		return animation;
	}

	protected Animation createHideAnimation() {
		float fx = horizontalAlign == ALIGN_LEFT ? 0 : 1;
		float fy = verticalAlign == ALIGN_TOP ? 0 : 1;
		Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, fx, Animation.RELATIVE_TO_SELF, fy);
		animation.setDuration(500);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Returning false leaves touches on the panel unconsumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
