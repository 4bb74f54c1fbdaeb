package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.util.FloatMath;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 仿造原生的android.widget.Scroller代码，在其基础上进行了少许的改造,
 * 扩展斯普林弹性效果.
 * 
 * 该类用于实现弹性平滑移动效果
 * 
 */
public final class FlingScroller {
    /**
     * Exponent in the fling duration and distance formulas; ln(0.75) / ln(0.9) is about 2.73.
     */
    private static float mDecelerationRate = (float) (Math.log(0.75) / Math.log(0.9));
    /**
     * A speed of 800 / s_p1 = 2000 makes the logarithm's argument 1, which gives a 1000 ms fling
     * of 800 px.
     */
    private static float mDeceleration = 800.0f;
    /**
     * 0.4 and its complement 0.6 are the inner control points of the time curve below. s_p1 also
     * scales speed in the fling formulas.
     */
    private static float s_p1 = 0.4f;
    private static float s_p2 = 1.0f - s_p1;
    private static final float SPLINE_POSITION[];
    private static float s_normalizer;
    private static float s_scale;

    static {
        // Holds the distance fraction at each whole percent of fling time, so entry i is for t = i
        // / 100. There are 101 entries so that computeScrollOffset can read index + 1 up to 100.
        SPLINE_POSITION = new float[101];

        // Not reset for each entry. t only grows and the curve is monotonic, so the previous
        // solution is a valid lower bound for the next search.
        float x_min = 0.0F;

        for (int i = 0; i <= 100;) {
            final float t = (float) i / 100;
            float x_max = 1.0F;
            float x_mid;

            // Bisects for the curve parameter whose time value lies within 1e-5 of t.
            for (;;) {
                x_mid = x_min + (x_max - x_min) / 2.0F;

                final float coeff = 3.0F * x_mid * (1.0F - x_mid);
                final float x = x_mid * x_mid * x_mid + coeff * ((1.0F - x_mid) * s_p1 + x_mid * s_p2);

                if (Math.abs(x - t) < 1e-05)
                    break;

                if (x > t)
                    x_max = x_mid;
                else
                    x_min = x_mid;
            }

            // Position curve with control points 0, 1, 1, 1, evaluated at the same parameter.
            SPLINE_POSITION[i] = x_mid * x_mid * x_mid + 3.0F * x_mid * (1.0F - x_mid);

            i++;
        }

        // Pins the last entry to exactly 1 so a fling ends on its computed distance.
        SPLINE_POSITION[100] = 1.0F;
        // This controls the viscous fluid effect (how much of it)
        s_scale = 8.0F;
        // must be set to 1.0 (used in viscousFluid())
        s_normalizer = 1.0F;
        // Computed while s_normalizer is 1, so afterwards viscousFluid(1) returns exactly 1. The
        // raw value at 1 is about 0.99942, which puts the normalizer near 1.0006.
        s_normalizer = 1.0F / viscousFluid(1.0F);
    }

    /**
     * Default easing for startScroll. It maps an elapsed fraction in 0..1 to a distance fraction
     * in 0..1, rising exponentially up to x = 1/8 and then settling exponentially.
     */
    private static float viscousFluid(final float x) {
        float val = s_scale * x;

        if (val < 1.0F)
            val -= 1.0F - (float) Math.exp(-val);
        else {
            val = 1.0F - (float) Math.exp(1.0F - val);
            // 0.63212055 is 1 - 1/e and 0.36787945 is 1/e. Both branches therefore give 1/e at val
            // = 1, so the curve is continuous.
            val = val * 0.63212055F + 0.36787945F;
        }

        return val * s_normalizer;
    }

    /**
     * 0 while a startScroll runs, 1 while a fling runs.
     */
    private int mMode;
    private final Interpolator mInterpolator;
    private int mStartX;
    private int mStartY;
    private int mFinalX;
    private int mFinalY;
    private int mMinX;
    private int mMaxX;
    private int mMinY;
    private int mMaxY;
    private int mCurrX;
    private int mCurrY;
    private long mStartTime;
    private int mDuration;
    private float mDurationReciprocal;
    private float mDeltaX;
    private float mDeltaY;
    private boolean mFinished;
    private final float mPpi;
    private float mFriction;
    private boolean mAllowFlywheel;
    private float mVelocity;

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used. "Flywheel" behavior
     * will be in effect for apps targeting Honeycomb or newer.
     */
    public FlingScroller(final Context context, final Interpolator interpolator) {
        // Flywheel is on only when the app targets API level 11 or higher.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= 11);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used. "Flywheel" behavior
     * is enabled by the flywheel argument.
     */
    public FlingScroller(final Context context, final Interpolator interpolator, final boolean flywheel) {
        mFinished = true;
        mInterpolator = interpolator;
        // Pixels per inch; for example, density 2.0 gives 320.
        mPpi = context.getResources().getDisplayMetrics().density * 160.0F;
        // 386.0878 is standard gravity in inches per second squared. Multiplied by mPpi, this
        // turns the platform scroll friction into pixels per second squared.
        mFriction = ViewConfiguration.getScrollFriction() * (386.0878F * mPpi);
        mAllowFlywheel = flywheel;
    }

    /**
     * Stops the animation by marking the scroller as finished.
     */
    public final void forceFinished() {
        mFinished = true;
    }

    /**
     * Returns the current Y offset in the scroll.
     * 
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return mCurrY;
    }

    /**
     * Returns the start Y offset in the scroll.
     * 
     * @return The start Y offset as an absolute distance from the origin.
     */
    public final int getStartY() {
        return mStartY;
    }

    /**
     * Returns where the scroll will end.
     * 
     * @return The final Y offset as an absolute distance from the origin.
     */
    public final int getFinalY() {
        return mFinalY;
    }

    /**
     * Returns whether the scroller has finished scrolling.
     * 
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return mFinished;
    }

    /**
     * Call this when you want to know the new location. Returns false once the
     * scroller was already finished before this call.
     */
    public final boolean computeScrollOffset() {
        // The call that reaches the end still returns true so the caller applies the final
        // position. Only later calls return false.
        if (mFinished)
            return false;

        final int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);

        // At or past the duration the position jumps to the final values and the scroller
        // finishes.
        if (timePassed < mDuration)
            switch (mMode) {
                case 0:
                    // Elapsed fraction in [0, 1), because timePassed < mDuration here.
                    final float x = (float) timePassed * mDurationReciprocal;

                    float sc;

                    if (mInterpolator == null)
                        sc = viscousFluid(x);
                    else
                        sc = mInterpolator.getInterpolation(x);

                    mCurrX = mStartX + Math.round(sc * mDeltaX);
                    mCurrY = mStartY + Math.round(sc * mDeltaY);
                    break;
                case 1:
                    // t < 1 here, so index is at most 99 and index + 1 stays inside the 101-entry
                    // table.
                    final float t = (float) timePassed / mDuration;
                    final int index = (int) (100.0F * t);

                    float tInf = (float) index / 100;

                    // Interpolates linearly between neighbouring entries. For example, t = 0.254
                    // gives index 25 and a weight of 0.4 toward entry 26.
                    float distanceCoef = SPLINE_POSITION[index];

                    // t为当前动画时间百分比
                    // tInf为当前SPLINE_POSITION数组的x[index]的百分比
                    // SPLINE_POSITION[index+1]为下一个数组y的百分比
                    // SPLINE_POSITION[index]为当前数组y的百分比
                    distanceCoef += (t - tInf)
                            / ((float) (index + 1) / 100 - tInf) * (SPLINE_POSITION[index + 1] - distanceCoef);

                    mCurrX = mStartX + Math.round(distanceCoef * (mFinalX - mStartX));

                    // Pin to mMinX <= mCurrX <= mMaxX
                    mCurrX = Math.min(mCurrX, mMaxX);
                    mCurrX = Math.max(mCurrX, mMinX);

                    mCurrY = mStartY + Math.round(distanceCoef * (mFinalY - mStartY));

                    // Pin to mMinY <= mCurrY <= mMaxY
                    mCurrY = Math.min(mCurrY, mMaxY);
                    mCurrY = Math.max(mCurrY, mMinY);

                    // A fling can finish early once both clamped coordinates reach their targets.
                    if (mCurrX == mFinalX && mCurrY == mFinalY)
                        mFinished = true;

                    break;
            }
        else {
            mCurrX = mFinalX;
            mCurrY = mFinalY;
            mFinished = true;
        }

        return true;
    }

    /**
     * Start scrolling vertically from the origin by the given distance.
     * 
     * @param dy Vertical distance to travel. Positive numbers will scroll the
     * content up.
     * @param duration Duration of the scroll in milliseconds.
     */
    public final void startScroll(final int dy, final int duration) {
        // Vertical only: X stays at 0 and Y runs from 0 to dy, so dy = 300 ends at 300.
        mMode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = 0;
        mStartY = 0;
        mFinalX = 0;
        mFinalY = 0 + dy;
        mDeltaX = 0.0F;
        mDeltaY = dy;
        // Precomputed so each frame multiplies instead of dividing.
        mDurationReciprocal = 1.0F / (float) mDuration;
    }

    /**
     * Start a fling from the given vertical offset.
     * 
     * @param startY Starting vertical scroll offset in pixels.
     * @param velocityX Initial horizontal velocity.
     * @param velocityY Initial vertical velocity.
     */
    public final void fling(int startY, int velocityX, int velocityY) {
        // While a fling is still running, carry its remaining velocity over when the directions match.
        if (mAllowFlywheel && !mFinished) {
            // Speed left in the running fling: the initial speed minus friction times elapsed
            // milliseconds divided by 2000.
            final float m = mVelocity - mFriction * (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime)
                    / 2000.0F;
            final float x = mFinalX - mStartX;
            final float y = mFinalY - mStartY;
            final float hyp = FloatMath.sqrt(x * x + y * y);
            final float ndx = x / hyp;
            final float ndy = y / hyp;
            final float oldVel = m;

            // Fling X travel is always pinned to 0, so ndx is 0 and the horizontal test holds.
            // Carry-over then depends on the new vertical velocity having the same sign as the old
            // vertical speed.
            if (Math.signum(0.0F) == Math.signum(oldVel * ndx) && Math.signum(velocityY) == Math.signum(oldVel * ndy)) {
                velocityX = (int) (oldVel * ndx + 0.0F);
                velocityY += oldVel * ndy;
            }
        }

        mMode = 1;
        mFinished = false;

        final float vel = FloatMath.sqrt(velocityX * velocityX + velocityY * velocityY);

        mVelocity = vel;
        // For example, vel = 4000 gives ln(2) / 1.73, about 0.40, so roughly 1492 ms. vel = 0
        // gives a duration of 0, and the next computeScrollOffset finishes.
        mDuration = (int) (1000.0 * Math.exp(Math.log(s_p1 * vel / mDeceleration)
                / (mDecelerationRate - 1.0)));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = 0;
        mStartY = startY;

        float coeffX = 1.0F;
        float coeffY = 1.0F;

        // With zero speed the coefficients stay 1 to avoid dividing by zero; the distance is 0
        // anyway.
        if (vel != 0.0) {
            coeffX = velocityX / vel;
            coeffY = velocityY / vel;
        }

        // For example, vel = 4000 travels 800 * 2^1.578, roughly 2388 px.
        final int totalDistance = (int) (mDeceleration * Math.exp(Math.log(s_p1 * vel / mDeceleration)
                * (mDecelerationRate / (mDecelerationRate - 1.0))));

        // X is locked at 0. Y may not end below 0 and has no practical upper bound.
        mMinX = 0;
        mMaxX = 0;
        mMinY = 0;
        mMaxY = Integer.MAX_VALUE;

        mFinalX = Math.round(totalDistance * coeffX) + 0;
        // Pin to mMinX <= mFinalX <= mMaxX
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        // An upward fling (negative velocityY) that would pass the top stops at offset 0.
        mFinalY = Math.round(totalDistance * coeffY) + startY;
        // Pin to mMinY <= mFinalY <= mMaxY
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
    }
}
