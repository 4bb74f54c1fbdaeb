/*
 * Builds the shared screen frame for fragment-based activities: a vertical layout with an optional
 * title bar, a weighted FrameLayout that holds the main content container with a pop menu overlaid
 * on it, and an optional bottom toolbar. Subclasses plug in through hook methods such as
 * haveTitle, customTitleLayout, createToolbar and inflateLayout, all called from onCreate, and
 * then swap fragments into main_content_container. Title and menu clicks come back through small
 * listener classes to overridable handlers, and menu picks also go to the current fragment.
 * Lifecycle methods pause and resume image loading and analytics, and a local broadcast finishes
 * the activity while it is paused.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.R;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.app.baseview.LinearLayoutWithSoftKeyboard;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.PopMenuIOS;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity
{
    /**
     * Set by addContentView(int); setCurInputView acts on it only when the inflated root is a
     * LinearLayoutWithSoftKeyboard.
     */
    public View mContentView;

    public TextView mLeftTitleButton;

    protected TextView mRightTitleButton;

    protected TextView mTitleTextView;

    /** 当前碎片 **/
    Fragment mCurrentFragment;

    /**
     * Carries the id main_content_container, so every fragment transaction in this class targets
     * this frame.
     */
    public FrameLayout mMainContentView;

    private InputMethodManager mImm;

    LocalBroadcastManager mLocalBroadcastManager;

    private LayoutInflater mInflater;

    /**
     * True between onPause and onResume; FragmentActivityFinishReceiver finishes the activity only
     * while it is true.
     */
    boolean mNeedFinish = false;

    /**
     * Created hidden in onCreate, released and set to null in onDestroy, so code that runs after
     * destroy must check it for null.
     */
    protected PopMenuIOS mPopMenu;

    /**
     * Title bar height in dp, converted to pixels when the bar is added.
     */
    private static int titleHeight = 52;

    /**
     * Converts dp to pixels for the current screen density, truncating the fraction; for example
     * 10 dip at density 1.5 gives 15.
     */
    public int applyDIP (int dip)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    /**
     * A non-null result is added under the content area at a fixed 50 dp height.
     */
    protected View createToolbar ()
    {
        return null;
    }

    /**
     * 尚无内容视图时设置一个空视图
     */
    private void setEmptyView ()
    {
        // Runs only if no view with empty_content_view exists yet, so repeated calls do not stack
        // views; setContentView replaces the whole current content with this bare view.
        if (findViewById(R.id.empty_content_view) == null)
        {
            View view = new View(this);
            view.setId(R.id.empty_content_view);
            setContentView(view);
        }
    }

    /**
     * 设置是否需要在onStop时进行后台检查
     * 
     * */
    protected boolean needCheckBackGroud ()
    {
        // With true, every onStop calls CommonUtil.sendLogoutBroadcast; subclasses return false to
        // skip that call.
        return true;
    }

    @Override
    public void finish ()
    {
        // The transition must be set right after super.finish to take effect; pending image
        // requests for this activity are then cancelled.
        super.finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        ImageLoader2.cancelRequestSafely(this, null);
    }

    public Anywhered getMyApplication ()
    {
        return (Anywhered) getApplication();
    }

    public TextView getTitleView ()
    {
        return mTitleTextView;
    }

    /**
     * Called once from onCreate after main_content_container exists and before the pop menu is
     * added, so views added here lie beneath the menu.
     */
    protected abstract void inflateLayout ();

    public boolean isPopMenuVisible ()
    {
        // Needs mPopMenu to be non-null, which holds from onCreate until onDestroy.
        return mPopMenu.getVisibility() == View.VISIBLE;
    }

    public void mobclickAgentEvent (String ev)
    {
        // umeng 自定义事件打点。
        getMyApplication();
        // The channel constant is passed as the event label.
        MobclickAgent.onEvent(this, ev, Anywhered.MCHANNEL);
    }

    protected int getdefultBackgroundResource ()
    {
        return R.color.color_f5f5f5;
    }

    protected void addContentView (int layoutResID)
    {
        // Inflated without a parent, so the root's own layout params are dropped and
        // addContentView(View) gives it MATCH_PARENT in both directions; mInflater is set only in
        // onCreate, so call this from inflateLayout or later.
        mContentView = mInflater.inflate(layoutResID, null);
        mContentView.setTag("mContentView");
        addContentView(mContentView);
    }

    protected void addContentView (View view)
    {
        // Quietly does nothing before onCreate has built the container or when no view is given.
        if (mMainContentView == null || view == null)
        {
            return;
        }
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mMainContentView.addView(view, contentLayoutParams);
    }

    protected void addDefaultFragment (Fragment addDefaultFragment)
    {
        // The fragment is recorded before the transaction so PopMenuSelectListener passes menu
        // picks to it.
        setCurrentFragment(addDefaultFragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.main_content_container, addDefaultFragment);
        // Subclass animations must be set before commit; commit only schedules the change, so the
        // fragment is attached later.
        setCustomAnimations(fragmentTransaction);
        fragmentTransaction.commit();
    }

    /**
     * Returning false skips the whole title bar, leaving mTitleTextView and both title buttons
     * null, so the title setters must not be called then.
     */
    protected boolean haveTitle ()
    {
        return true;
    }

    /**
     * Only a view without a parent is added, into title_custom_layout, which is then made visible.
     */
    protected View customTitleLayout ()
    {
        return null;
    }

    /** 碎片切换动画，子类复写修改动画效果 **/
    protected void setCustomAnimations (
            FragmentTransaction fragmentTransaction)
    {

    }

    // 标题栏左侧按钮点击方法
    protected void onLeftTitleButtonClicked (View v)
    {
        // Default left button action; subclasses override to change what the back arrow does.
        finish();
    }

    // 标题栏右侧按钮点击方法
    protected void onRightTitleButtonClicked (View v)
    {
    }

    /**
     * Called by PopMenuSelectListener before the same index is passed to the current fragment.
     */
    protected void onMenuItemSelect (int index)
    {
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Same animation pair that finish uses.
        setdefultoverridePendingTransition();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final LinearLayout mainLayout = new LinearLayout(this);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The root is vertical: title bar, then the weighted content frame, then the optional
        // toolbar, added in that order.
        setContentView(mainLayout, contentLayoutParams);
        mainLayout.setBackgroundResource(getdefultBackgroundResource());
        mainLayout.setTag("contentView");
        mInflater = LayoutInflater.from(this);
        if (haveTitle())
        {
            View titleView = mInflater.inflate(
                    R.layout.main_title, null);
            titleView.setTag("title");
            mTitleTextView = (TextView) titleView
                    .findViewById(R.id.screen_title);
            mTitleTextView.setTag("mTitleTextView");

            mLeftTitleButton = (TextView) titleView
                    .findViewById(R.id.left_title_button);
            mLeftTitleButton.setTag("mLeftTitleButton");
            mLeftTitleButton.setOnClickListener(new LeftTitleClickListener(this));

            mRightTitleButton = (TextView) titleView
                    .findViewById(R.id.right_title_button);
            mRightTitleButton.setTag("mRightTitleButton");
            mRightTitleButton.setOnClickListener(new RightTitleClickListener(
                    this));

            /** 获取子类的标题栏布局 **/
            View customTitle = customTitleLayout();

            // A view that already has a parent cannot be added to another one, so such a view is
            // ignored.
            if (customTitle != null && customTitle.getParent() == null)
            {
                FrameLayout customTitleParent = (FrameLayout) titleView
                        .findViewById(R.id.title_custom_layout);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                customTitleParent.addView(customTitle, lp);
                customTitleParent.setVisibility(View.VISIBLE);
            }

            /** 设置默认返回按钮 **/
            setLeftTitleButtonImage(R.drawable.title_back_button, 55, -1);
            // Hidden until a subclass calls showRightTitleButton(true).
            showRightTitleButton(false);
            mainLayout.addView(
                    titleView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            CommonUtil.dpToPx(this, titleHeight)));
        }

        // Holds the content container and, added last, the pop menu so the menu draws over the
        // content.
        FrameLayout mainLayoutParent = new FrameLayout(this);
        mainLayoutParent.setTag("frameLayout");

        mMainContentView = new FrameLayout(this);
        mMainContentView.setId(R.id.main_content_container);
        mMainContentView.setTag("mMainContentView");
        // Height 0 with weight 1 makes the content frame take all space left after the title bar
        // and toolbar.
        LinearLayout.LayoutParams mContentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mContentParams.weight = 1;
        mainLayout.addView(mainLayoutParent, mContentParams);
        mainLayoutParent.addView(mMainContentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        View bottomToolbar = createToolbar();
        if (bottomToolbar != null)
        {
            mainLayout.addView(bottomToolbar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(this, 50)));
        }

        // Built and hidden before inflateLayout so subclass code there can already fill or
        // configure the menu.
        mPopMenu = new PopMenuIOS(this);
        mPopMenu.setTag("mPopMenu");
        mPopMenu.initMenu();
        mPopMenu.setPopMenuItemOnClickListener(new PopMenuSelectListener(this));
        mPopMenu.setVisibility(View.GONE);
        inflateLayout();
        mainLayoutParent.addView(mPopMenu);
        // Registered last; onDestroy unregisters the same receiver instance.
        mLocalBroadcastManager.registerReceiver(mFinishBroadcastReceiver,
                new IntentFilter("com.cybero.sns.android.anywhere.intent.action.ACTIVITY_FINISH_FLAG"));
    }

    private BroadcastReceiver mFinishBroadcastReceiver = new FragmentActivityFinishReceiver(
            BaseFragmentActivity.this);

    @Override
    protected void onDestroy ()
    {
        // The menu is released before super.onDestroy and nulled so onKeyDown's null check skips
        // it afterwards.
        mPopMenu.release();
        mPopMenu = null;
        super.onDestroy();
        mImm = null;
        mLocalBroadcastManager.unregisterReceiver(mFinishBroadcastReceiver);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Back first closes an open pop menu and consumes the key; only otherwise does normal back
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mPopMenu != null && mPopMenu.isShown())
            {
                mPopMenu.toggle();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void setdefultoverridePendingTransition ()
    {
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    @Override
    protected void onPause ()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        // Marks the activity as eligible for the finish broadcast while it is not in the
        // foreground.
        mNeedFinish = true;

        ImageLoader2.pauseRequest(this, null);
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        mNeedFinish = false;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted whenever any of these screens comes to the
        // front.
        nm.cancelAll();
        ImageLoader2.resumeRequest(this, null);

        // Only for user type 1: the first resume stores the current time, and later resumes resend
        // failed messages once more than three whole minutes have passed; 239999 ms gives 3 by
        // integer division and does nothing, 240000 ms gives 4 and resends.
        if (1 == PreferenceCacheHelper
                .getUserType(this))
        {
            if (Anywhered.reciveSquarMessagetime >= 0
                    && (System.currentTimeMillis() - Anywhered.reciveSquarMessagetime) / 60000 > 3)
            {
                CommonUtil.resendFailedMessage(BaseFragmentActivity.this);
            }
            else if (Anywhered.reciveSquarMessagetime < 0)
            {
                // A negative value means no time has been recorded yet.
                Anywhered.reciveSquarMessagetime = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void onStop ()
    {
        super.onStop();
        if (needCheckBackGroud())
            CommonUtil.sendLogoutBroadcast(this);
    }

    protected void replaceDefaultFragment (Fragment replaceDefaultFragment)
    {
        // setEmptyView runs before the fragment is put into main_content_container; unlike
        // addDefaultFragment, mCurrentFragment is left unchanged.
        setEmptyView();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.main_content_container,
                replaceDefaultFragment);
        setCustomAnimations(fragmentTransaction);
        fragmentTransaction.commit();
    }

    /**
     * Removes the given fragment and adds the new one in a single transaction; mCurrentFragment is
     * not updated here either.
     */
    protected void replaceDefaultFragment2 (Fragment oldFragment,
            Fragment replaceDefaultFragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.remove(oldFragment);
        fragmentTransaction.add(R.id.main_content_container, replaceDefaultFragment);
        setCustomAnimations(fragmentTransaction);
        fragmentTransaction.commit();
    }

    public void setCurInputView (EditText editText,
            View.OnTouchListener touchListener)
    {
        // Other content roots ignore the call.
        if (mContentView instanceof LinearLayoutWithSoftKeyboard)
            ((LinearLayoutWithSoftKeyboard) mContentView).setCurInputView(
                    editText, touchListener);
    }

    public void setCurrentFragment (Fragment mCurrentFragment)
    {
        this.mCurrentFragment = mCurrentFragment;
    }

    public void setLeftTitleButtonColor (int resId)
    {
        mLeftTitleButton.setTextColor(resId);
    }

    public void setLeftTitleButtonEnabled (boolean bEnable)
    {
        mLeftTitleButton.setEnabled(bEnable);
        if (bEnable)
        {
            mLeftTitleButton.setTextColor(Color.GRAY);
        }
        else
        {
            mLeftTitleButton.setTextColor(Color.WHITE);
        }
    }

    public void setLeftTitleButtonImage (int resId)
    {
        ViewGroup.LayoutParams lp = mLeftTitleButton.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLeftTitleButton.setLayoutParams(lp);
        mLeftTitleButton.setBackgroundResource(resId);
    }

    public void setLeftTitleButtonImage (int resId, int dpWidth, int dpHeight)
    {
        ViewGroup.LayoutParams lp = mLeftTitleButton.getLayoutParams();
        // Positive sizes are converted from dp; zero or negative values pass through, so -1 and -2
        // act as MATCH_PARENT and WRAP_CONTENT.
        lp.width = dpWidth > 0 ? CommonUtil.dpToPx(this, dpWidth) : dpWidth;
        lp.height = dpHeight > 0 ? CommonUtil.dpToPx(this, dpHeight) : dpHeight;
        mLeftTitleButton.setLayoutParams(lp);
        mLeftTitleButton.setBackgroundResource(resId);
    }

    public void setLeftTitleButtonText (String text)
    {
        mLeftTitleButton.setText(text);
    }

    public void setPopMenuItems (List<CountInfo> titles)
    {
        mPopMenu.setPopMenuItems(titles);
    }

    public void setRightTitleButtonColor (int resId)
    {
        mRightTitleButton.setTextColor(resId);
    }

    public void setRightTitleButtonColor (ColorStateList colors)
    {
        mRightTitleButton.setTextColor(colors);
    }

    public void setRightTitleButtonEnabled (boolean bEnable)
    {
        mRightTitleButton.setEnabled(bEnable);
        if (bEnable)
        {
            // Enabled state uses the title_right_text_color state list so the color follows
            // pressed and other states.
            mRightTitleButton.setTextColor(getResources().getColorStateList(
                    R.drawable.title_right_text_color));
        }
        else
        {
            mRightTitleButton.setTextColor(Color.GRAY);
        }
    }

    public void setRightTitleButtonImage (int resId)
    {
        ViewGroup.LayoutParams lp = mRightTitleButton.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRightTitleButton.setLayoutParams(lp);
        mRightTitleButton.setBackgroundResource(resId);
    }

    public void setRightTitleButtonImage (int resId, int dpWidth, int dpHeigth)
    {
        ViewGroup.LayoutParams lp = mRightTitleButton.getLayoutParams();
        lp.width = dpWidth > 0 ? CommonUtil.dpToPx(this, dpWidth) : dpWidth;
        lp.height = dpHeigth > 0 ? CommonUtil.dpToPx(this, dpHeigth) : dpHeigth;
        mRightTitleButton.setLayoutParams(lp);
        mRightTitleButton.setBackgroundResource(resId);
    }

    public void setRightTitleButtonText (String text)
    {
        mRightTitleButton.setText(text);
    }

    public void setRightTitleButtonText (String text, int dpWidth, int dpHeight)
    {
        ViewGroup.LayoutParams lp = mRightTitleButton.getLayoutParams();
        lp.width = dpWidth > 0 ? CommonUtil.dpToPx(this, dpWidth) : dpWidth;
        lp.height = dpHeight > 0 ? CommonUtil.dpToPx(this, dpHeight) : dpHeight;
        mRightTitleButton.setText(text);
    }

    @Override
    public void setTitle (int titleId)
    {
        // Needs a title bar; with haveTitle false mTitleTextView is null.
        mTitleTextView.setText(getResources().getString(titleId));
    }

    public void setTitle (String title)
    {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitleColor (int color)
    {
        mTitleTextView.setTextColor(color);
    }

    public void setTitleColor (ColorStateList color)
    {
        mTitleTextView.setTextColor(color);
    }

    public void setTitleImage (int bg)
    {
        mTitleTextView.setBackgroundResource(bg);
    }

    public void showLeftTitleButton (boolean flag)
    {
        if (flag)
        {
            mLeftTitleButton.setVisibility(View.VISIBLE);
        }
        else
        {
            mLeftTitleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pop menu if hidden and hides it if shown.
     */
    public void showPop ()
    {
        mPopMenu.toggle();
    }

    public void showRightTitleButton (boolean flag)
    {
        if (flag)
        {
            mRightTitleButton.setVisibility(View.VISIBLE);
        }
        else
        {
            mRightTitleButton.setVisibility(View.GONE);
        }
    }
}
