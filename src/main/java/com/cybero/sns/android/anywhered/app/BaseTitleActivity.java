/*
 * Sets up a simpler title-bar activity: onCreate registers the finish receiver, wraps everything
 * in a vertical LinearLayoutWithSoftKeyboard, adds the main_title bar unless the activity is
 * embedded as a child, and places the view from createContentView below it with the remaining
 * height. Title bar clicks reach onBackClicked, onRightTitleButtonClicked and the static
 * onTitleClicked through small listener classes. The paused flag, kept by onPause and onResume,
 * lets BaseActivityFinishReceiver close only instances that are not in the foreground.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.app.baseview.LinearLayoutWithSoftKeyboard;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseTitleActivity extends FragmentActivity
{
    /**
     * Title bar height in dp, converted to pixels in onCreate.
     */
    private static int titleBarHeight = 52;

    /**
     * 
     * finish Activity
     * */
    @Override
    public void finish ()
    {
        super.finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        ImageLoader2.cancelRequestSafely(this, null);
    }

    public final Anywhered getAnywheredApp ()
    {
        return (Anywhered) getApplication();
    }

    /**
     * Stays null for embedded child activities, as do titleView and rightButton, because no title
     * bar is built then.
     */
    protected TextView leftButton;

    LocalBroadcastManager localBroadcastManager;

    protected LayoutInflater layoutInflater;

    protected LinearLayoutWithSoftKeyboard contentLayout;

    /**
     * Initialized with the activity itself when the instance is created.
     */
    private Context context = this;

    // 作为子Activity嵌入时不做友盟页面统计
    private boolean trackAnalytics = true;

    public final void setRightButtonVisible (boolean flag)
    {
        if (flag)
            rightButton.setVisibility(View.VISIBLE);
        else
            rightButton.setVisibility(View.GONE);
    }

    public final void setRightButtonColor (ColorStateList cc)
    {
        rightButton.setTextColor(cc);
    }

    public final void setRightButtonText (String s)
    {
        rightButton.setText(s);
    }

    /**
     * Static and empty; BaseTitleClickListener calls it on every title click.
     */
    protected static void onTitleClicked ()
    {

    }

    /**
     * Reached through BaseBackClickListener; override to change what the left button does.
     */
    protected void onBackClicked ()
    {
        finish();
    }

    /**
     * Called once from onCreate; the result fills the space under the title bar, and null leaves
     * only the bar.
     */
    protected abstract View createContentView ();

    protected TextView titleView;

    protected TextView rightButton;

    public final TextView getRightButton ()
    {
        return rightButton;
    }

    public final void setRightButtonGray ()
    {
        rightButton.setTextColor(Color.GRAY);
    }

    public final void enableRightButton ()
    {
        rightButton.setEnabled(true);
    }

    public final void setTitleText (String s)
    {
        if (titleView != null)
            titleView.setText(s);
    }

    /**
     * Built with this activity when the instance is created, so the same instance can be
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new BaseActivityFinishReceiver(
            this);

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Entering uses the right-in and left-out pair, the reverse of the pair used in finish.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(finishReceiver,
                new IntentFilter("com.cybero.sns.android.anywhere.intent.action.ACTIVITY_FINISH_FLAG"));
        layoutInflater = LayoutInflater.from(this);
        contentLayout = new LinearLayoutWithSoftKeyboard(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentLayoutLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setBackgroundColor(-657931);
        setContentView(contentLayout, contentLayoutLp);
        View contentView = null;
        // An activity hosted inside a parent activity gets no title bar and turns off its own
        // analytics page tracking.
        if (isChild())
        {
            trackAnalytics = false;
            contentView = createContentView();
        }
        else
        {
            /** 获取用户默认标题样式布局 **/
            View defaultTitleLayout = layoutInflater.inflate(
                    R.layout.main_title, null);
            titleView = (TextView) defaultTitleLayout.findViewById(R.id.screen_title);
            leftButton = (TextView) defaultTitleLayout
                    .findViewById(R.id.left_title_button);
            rightButton = (TextView) defaultTitleLayout
                    .findViewById(R.id.right_title_button);
            leftButton.setOnClickListener(new BaseBackClickListener(this));
            rightButton.setOnClickListener(new BaseRightClickListener(this));
            titleView.setOnClickListener(new BaseTitleClickListener(this));
            // The back button is 55 dp wide and as tall as the bar.
            ViewGroup.LayoutParams lp = leftButton.getLayoutParams();
            lp.width = CommonUtil.dpToPx(this, 55);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftButton.setLayoutParams(lp);
            leftButton
            .setBackgroundResource(R.drawable.title_back_button);
            setRightButtonVisible(false);
            LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CommonUtil.dpToPx(this, titleBarHeight));
            contentLayout.addView(defaultTitleLayout, titleLP);
            contentView = createContentView();
        }
        // Height 0 with weight 1 gives the content all height left under the title bar.
        if (contentView != null)
        {
            LinearLayout.LayoutParams contentViewLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            contentViewLP.weight = 1;
            /** 添加用户指定的内容布局 **/
            contentLayout.addView(contentView, contentViewLP);
        }
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(finishReceiver);
    }

    /**
     * Set in onPause and cleared in onResume; BaseActivityFinishReceiver finishes the activity
     * only while it is true.
     */
    boolean paused = false;

    @Override
    protected void onPause ()
    {
        super.onPause();
        paused = true;
        if (trackAnalytics)
            MobclickAgent.onPause(this);

        ImageLoader2.pauseRequest(this, null);
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        paused = false;
        if (trackAnalytics)
            MobclickAgent.onResume(this);

        ImageLoader2.resumeRequest(this, null);
    }

    /** 标题栏右侧按钮点击事件处理方法 */
    protected void onRightTitleButtonClicked (View v)
    {
    }

    /**
     * The null checks here and in setTitleText and setTitleColor cover embedded activities, where
     * titleView is never set.
     */
    @Override
    public void setTitle (int titleId)
    {
        if (titleView != null)
            titleView.setText(titleId);
    }

    @Override
    public void setTitleColor (int color)
    {
        if (titleView != null)
            titleView.setTextColor(color);
    }
}
