/*
 * Two-layer drawer: a back layer, a shadow strip and a front layer are stacked, and the front
 * layer slides right by scrolling to a negative X, uncovering the back layer on the left.
 * onInterceptTouchEvent decides when a horizontal drag starts, onTouchEvent makes the front edge
 * follow the finger, and both move the layers only through performScroll. open, openAll and close
 * start Scroller animations that computeScroll advances. Once no animation runs and no drag is
 * active, computeScroll snaps to closed or to 80% of screen width, unless openAll was used.
 */
package com.cybero.sns.android.anywhered.app.baseview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;

/**
 * 拖拽 container，drawer 的关闭打开，
 * 
 *
 */
public class DragLayout extends FrameLayoutWithSoftKeyboard {
	public static interface OnCloseDragLayout{
		public void closeDraglayout();
		public void openDraglayout();
		public void openDraglayoutAll();
		public boolean isOpened();
	}
	public static interface OnPageChangeListener {
		public void onPageScrolled(float offset);
		public void setLayoutEnable(boolean isEnable);
	}
	private static final int INVALID_POINTER = -1;
	private static final int MAX_SETTLE_DURATION = 1000; // ms 控制动画速率
	private int SCREEN_WIDTH;
	/**
	 * Display density truncated to an int, so 2.75 becomes 2 and a density below 1 becomes 0; it
	 * turns dp constants into pixels.
	 */
	public  int DENSITY;
	private float RELATIVE = 0.8f ;//打开时前层移动的距离占屏幕宽度的比例
	/**
	 * Shadow strip width: 20 dp until initBase multiplies it by DENSITY, for example 60 px at
	 * density 3.
	 */
	private int mShadow = 20;//dp
	private final Handler handler = new Handler();
	private  LinearLayout mFrontLayout;
	private  FrameLayout mImageViewLayout;
	private  FrameLayout mBaseLayout;
	private FrameLayout.LayoutParams mDefaultParams;
	private Scroller mScroller;
	private boolean mIsBeingDragged;
	private int mTouchSlop;
	private int mActivePointerId = INVALID_POINTER;
	/**
	 * X of the touch-down. It is not updated during moves, so the slop test measures total travel
	 * from the down point.
	 */
	private int mLastMotionX;
	private boolean mAbleToDrag = true;
	private View mRightTitleView;
	private OnPageChangeListener mOnPageChangeListener;
	/**
	 * Quintic ease-out, (t-1)^5 + 1. At t = 0.5 it gives 0.96875, so animations cover most of the
	 * distance early and slow near the end.
	 */
	private final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	/**
	 * Last open state sent to setLayoutEnable. Starting at -1, which matches neither constant,
	 * makes the first touch-down always report.
	 */
	private int mIsOpen = -1;
	private static final int INT_OPEN = 1, INT_CLOSE = 0;
	/**
	 * Set by openAll and cleared by open and close. While it is set, computeScroll does not pull
	 * the layer back to the 80% snap points.
	 */
	boolean mIsOnpenAll=false;
	/**
	 * 利用LayoutInflater 在 activity 中加入 draglayout
	 */
	public DragLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initBase(context, false);
	}// DragLayout
	public DragLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initBase(context, false);
	}	// DragLayout
	public DragLayout(final Context context, final boolean open) {
		super(context);
		initBase(context, open);
	}// DragLayout
	private int getDistance() {
		return Math.abs(mFrontLayout.getScrollX());
	}
	private void initBase(final Context context, final boolean open) {
		SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
		DENSITY = (int) context.getResources().getDisplayMetrics().density;
		mShadow = mShadow * DENSITY;
		mScroller = new Scroller(context, sInterpolator);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
			mDefaultParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 背景
		 mBaseLayout = new FrameLayout(context);
		mBaseLayout.setId(R.id.draglayout_base);
		// 层
		 mFrontLayout = new LinearLayout(context);
		mFrontLayout.setId(R.id.draglayout_front);
		mFrontLayout.setOrientation(LinearLayout.VERTICAL);
		// 阴影
		ImageView sd = new ImageView(context);
		sd.setImageResource(R.drawable.drag_layout_shadow);
		
		sd.setAdjustViewBounds(true);
		sd.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageViewLayout = new FrameLayout(context);
		mImageViewLayout.setLayoutParams(mDefaultParams);

		FrameLayout.LayoutParams p;
		
		
			p = new FrameLayout.LayoutParams(mShadow, LayoutParams.MATCH_PARENT);
			mImageViewLayout.addView(sd, p);
		
		// add views
		addView(mBaseLayout, mDefaultParams);
		// Children stack as base, shadow, front; the front layer is added last, so it draws over
		// the other two.
		addView(mImageViewLayout, mDefaultParams);
		addView(mFrontLayout, mDefaultParams);
		// postOpen
		if (open) {
			// With open set to true, the drawer animates open 500 ms after construction through
			// this view's handler.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					open();
				}
			}, 500);
		}
	}// initBase
	/**
	 * Height of the top band where a drag may start while the drawer is closed: the title button's
	 * bottom plus 10 dp, or 80 dp if no button is set or its bottom is 0. At density 2 with a
	 * bottom of 96, it returns 116.
	 */
	private int measuredHeight() {
		int h = 0;
		if (mRightTitleView != null)
			h = mRightTitleView.getBottom() + 10 * DENSITY;
		if (h <= 0) {
			h = 80 * DENSITY;
		}
		return h;
	}// measuredHeight

	/**
	 * When the tracked finger lifts, tracking moves to the other of the first two pointers: index
	 * 1 if the lifted one was index 0, else index 0.
	 */
	private void onSecondaryPointerUp(final MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

		if (pointerId == mActivePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
		}
	}
	/**
	 * 根据x 设置布局的位置
	 */
	private void performScroll(final int x) {
		if (x >= 0 && mFrontLayout.getScrollX() != -x) {
			mFrontLayout.scrollTo(-x, 0);
			mImageViewLayout.scrollTo(-x+mShadow, 0);
			invalidate();
			 if (mOnPageChangeListener != null) {
		          mOnPageChangeListener.onPageScrolled((float)x / SCREEN_WIDTH);
		      }
		}
	}// performScroll
	/**
	 * Animates from the current shift to sx, with time proportional to distance: 0 to 864 on a
	 * 1080 px screen takes 864*1000/1080 = 800 ms. The Scroller only computes positions;
	 * computeScroll applies them after invalidate.
	 */
	private void smoothScrollTo(final int sx) {

		final int startX = -mFrontLayout.getScrollX();
		final int dx = sx - startX;
		// computeScrollDuration
		final int duration = Math.abs(dx * MAX_SETTLE_DURATION / SCREEN_WIDTH);

		if (AppConfig.debug){
                    Log.d("DragLayout", "smoothScrollTo(x) x=" + sx);
                    Log.d("DragLayout.java", "smoothScrollTo() startX=" + startX + "   dx=" + dx);
                }
		
		mScroller.startScroll(startX, 0, dx, 0, duration);
		invalidate();
	}// smoothScrollTo
	///////////// public method
	public void addBackLayout(final View v) {
		mBaseLayout.addView(v, mDefaultParams);
	}// addBackLayout
	public void addFrontLayout(final View v) {
		mFrontLayout.addView(v, mDefaultParams);
	}// addFrontLayout
	public void clearState() {
		if (mRightTitleView != null) {
			mRightTitleView.clearFocus();
			mRightTitleView.setPressed(false);
		}
	}
	public void close() {
		mIsOnpenAll=false;
		smoothScrollTo(0);
	}
	/**
	 * Runs while the view redraws, and directly after a drag ends. While the scroller runs, it
	 * applies the current X. Otherwise, unless a drag is active or openAll is in effect, it snaps
	 * to 80% of screen width when the shift is at least half of that, else to 0. On a 1080 px
	 * screen, the threshold is 432 and the open position 864.
	 */
	@Override
	public void computeScroll() {
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			performScroll(mScroller.getCurrX());
			if (AppConfig.debug){
                            Log.d("DragLayout", "computeScroll() " + mScroller.getCurrX());
                        }
		} else if (!(mIsBeingDragged || mIsOnpenAll)) {
			if (getDistance() >= (int) (SCREEN_WIDTH * RELATIVE / 2f))
				performScroll((int) (SCREEN_WIDTH * RELATIVE));
			else {
				performScroll(0);

			}
		}
	}// computeScroll
	/**
	 * 强制完成，不管是否在拖拽
	 */
	public void endScroll() {
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			// finish
			mScroller.abortAnimation();
		}
		if (getDistance() >= (int) (SCREEN_WIDTH * RELATIVE / 2f)) {
			performScroll((int) (SCREEN_WIDTH * RELATIVE));
		} else {
			performScroll(0);
		}
	}// endScroll
	public FrameLayout findBackLayout() {
		return mBaseLayout;
	}// findBackLayout
	public int findBackLayoutId() {
		return R.id.draglayout_base;
	}// findBackLayoutId
	public LinearLayout findFrontLayout() {
		return mFrontLayout;
	}// findFrontLayout
	public int findFrontLayoutId() {
		return R.id.draglayout_front;
	}// findFrontLayoutId
	/**
	 * Counts as open when shifted strictly more than half the 80% position, for example more than
	 * 432 px on a 1080 px screen.
	 */
	public boolean isOpenOrNot() {
		return getDistance() > SCREEN_WIDTH * RELATIVE / 2f;
	}// isOpenOrNot
	/**
	 * The superclass keyboard check runs first. While the drawer is open, a touch right of the
	 * front layer's edge closes it and is consumed. Otherwise, it returns true once a drag is
	 * recognised, taking the gesture from the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
	    if(super.onInterceptTouchEvent(ev)){//FrameLayoutWithSoftKeyboard
	        return true;
	    }
             final int action = ev.getAction();
		// 打开时点击前层所在区域，关闭并拦截
		if (isOpenOrNot() && ev.getX() > Math.abs(mFrontLayout.getScrollX())) {
			close();
			return true;
		}
		if (!mAbleToDrag) {
			return false;
		}
		if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
			return true;
		}
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					mActivePointerId = INVALID_POINTER;
					 computeScroll(); 
				}
				break;
			}
			 case MotionEvent.ACTION_DOWN: {
				 int index = 0;
                                /*
                                 * Remember where the motion event started
                                 */
                                mActivePointerId = ev.getPointerId(index);
                                final int x = (int) ev.getX(ev.findPointerIndex(mActivePointerId));
                                mLastMotionX =  x;
                                clearState();
					endScroll();
					mIsBeingDragged = false;
					if (mOnPageChangeListener != null) {
						// A shift of 20 px or more counts as open; setLayoutEnable is sent only
						// when that state differs from the last one reported.
						if (getDistance() >= 20) {

							if (mIsOpen != INT_OPEN) {
								mOnPageChangeListener.setLayoutEnable(true);
								mIsOpen = INT_OPEN;
							}
						} else {
							if(mIsOpen != INT_CLOSE){
								mOnPageChangeListener.setLayoutEnable(false);
								mIsOpen = INT_CLOSE;
							}
						}
					}
				break;
			}
			case MotionEvent.ACTION_MOVE:
				final int activePointerId = mActivePointerId;
				if (activePointerId == INVALID_POINTER) {
					break;
				}
				// 可以移动
				final int pointerIndex = ev.findPointerIndex(activePointerId);
				final int y = (int) ev.getY(pointerIndex);
				final int x = (int) ev.getX(pointerIndex);
				// Touches on the uncovered back layer, left of the front edge, are left to the
				// children.
				if(x<getDistance()){
					break;
				}
				if (!mIsBeingDragged) {
					final int xDiff = Math.abs(x - mLastMotionX);
					if (xDiff >= mTouchSlop) {
						final ViewParent parent = getParent();
						// A closed drawer can only be dragged from the top band given by
						// measuredHeight; an open one can be dragged anywhere. Once travel passes
						// the slop, the parent is told not to intercept, even if no drag started.
						if (getDistance() > 20) {
							mIsBeingDragged = true;
						} else if (y <= measuredHeight()) {
							mIsBeingDragged = true;
						}
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(ev);
				break;
		}
		return mIsBeingDragged;
	}// onInterceptTouchEvent
	/**
	 * Returns true for every event except a down with no children, so the rest of the gesture
	 * keeps arriving here.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent ev) {

		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			if(getChildCount() == 0){
				return false;
			}
			// A touch that lands during an animation counts as grabbing the moving layer.
			mIsBeingDragged = !mScroller.isFinished();			
			if (mIsBeingDragged) {
				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			final int id = ev.getPointerId(0);
			mActivePointerId = id;
			break;
		}

		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				mActivePointerId = INVALID_POINTER;
				computeScroll();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			mActivePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mActivePointerId = INVALID_POINTER;
				endScroll();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			final int y = (int) ev.getY(pointerIndex);
			final int x = (int) ev.getX(pointerIndex);
			if (!mIsBeingDragged) {
				final int xDiff = Math.abs(x - mLastMotionX);
				if (xDiff >= mTouchSlop) {
					final ViewParent parent = getParent();

					if (getDistance() > 20) {
						mIsBeingDragged = true;
					} else if (y <= measuredHeight()) {
						mIsBeingDragged = true;
					}
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			// The front edge follows the finger's absolute X rather than its travel, so the layer
			// jumps to wherever the finger is.
			if (mIsBeingDragged) {
				// Scroll to follow the motion event
				performScroll(x);
			}
			break;
		}
		return true;
	}// onTouchEvent
	/**
	 * 打开 drawer
	 */
	public void open() {
		mIsOnpenAll=false;
		smoothScrollTo((int) (SCREEN_WIDTH * RELATIVE));
	}// open

	/**
	 * 完全打开drawer
	 */
	public void openAll() {
		mIsOnpenAll=true;
		// Shifts by the full screen width; the flag set above stops computeScroll from snapping
		// this back to 80%.
		smoothScrollTo(SCREEN_WIDTH);
	}// openAll

	/**
	 * A null argument is ignored, keeping any earlier button. The button bounds the drag-start
	 * band and has its pressed state cleared on each touch-down.
	 */
	public void setButton(final View rightTitleView) {
		if (rightTitleView != null)
			this.mRightTitleView = rightTitleView;
	}// setButton

	public void setPageChangeListener(final OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

}// DragLayout
