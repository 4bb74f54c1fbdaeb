/*
 * Base class for the app's content fragments. It ties each fragment to a title bar owned by the
 * host activity and to a timed-refresh scheme. onCreateView calls the subclass's inflateLayout,
 * which must register content through one addContentView overload, then builds the root view once
 * and keeps it in mReView for later view re-creations. Title views are looked up in the activity
 * on each view creation, and again each time the fragment is shown inside a CustomSlidingActivity,
 * where the bar is reset to defaults before resetHeadInfo lets the subclass restyle it.
 * mCurrentTime is stamped at view creation and pause and re-stamped after each refresh check; when
 * refreshTime() is positive, refreshTimeCallback fires once that many minutes have passed since
 * the stamp. Most other methods forward to the host activity only when it has the expected type,
 * and otherwise do nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.app.slidingmenu.CustomSlidingActivity;
import com.cybero.sns.android.anywhered.app.slidingmenu.SlidingMenuActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.widget.MenuItemSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseFragment extends Fragment implements SlidingMenuActivity.onKeyListener,
	MenuItemSelectListener {
    public static String FRAGMENT_FLAG = "FRAGMENT_FLAG";
    /**
     * Refresh interval in minutes, for subclasses to return from refreshTime(). The lifecycle
     * checks multiply it by 60 * 1000, so 10 means 600000 ms.
     */
    public static int REFRESH_TIME = 10;
    protected Anywhered mAnywhered;
    /**
     * MATCH_PARENT in both directions, used when adding the lab-title layout into mCoverLayout. It
     * is created in onCreateView, or lazily in setFragmentCustomLabTitle.
     */
    private ViewGroup.LayoutParams mDefaultLayoutParams;
    /**
     * True between onResume and onPause.
     */
    private boolean mIsActive;
    private LayoutInflater mInflater;
    /**
     * -1 means no layout id is registered; addContentView(int) sets it during inflateLayout.
     */
    private int mContainerLayoutId = -1;
    /**
     * Time in ms of the last savePauseTime call. This is the start of the interval that the
     * refresh checks compare against refreshTime().
     */
    private long mCurrentTime;
    /**
     * Container in the activity's title bar for a custom tab-style title. Each show hides it, and
     * setFragmentCustomLabTitle makes it visible again.
     */
    private ViewGroup mCoverLayout;
    private View mMyView;
    /**
     * Root view, built once and kept across onCreateView calls, so a re-created view hierarchy
     * returns the same instance.
     */
    protected ViewGroup mReView;
    /**
     * Package-private so TitleClickListener can match clicks against them. findActivityTitle
     * refreshes the three plain title views, and setFragmentCustomLabTitle refreshes the three lab
     * ones.
     */
    TextView mCentreTitleView;
    TextView mLabCentTitle;
    TextView mLabLeftTitle;
    TextView mLabRightTitle;
    TextView mLeftTitleView;
    TextView mRightTitleView;

    /**
     * One listener serves all six title views and dispatches by which view was clicked.
     */
    private View.OnClickListener mOnTitleLayoutClick = new TitleClickListener(this);

    /**
     * Looks the views up in the host activity, not in this fragment's view. It must run before any
     * setter that touches these fields, because they stay null until then.
     */
    private void findActivityTitle() {
	mLeftTitleView = (TextView) getActivity().findViewById(
		R.id.base_title_left_view);
	mCentreTitleView = (TextView) getActivity().findViewById(
		R.id.base_title_cent_view);
	mRightTitleView = (TextView) getActivity().findViewById(
		R.id.base_title_right_view);
	mCoverLayout = (ViewGroup) getActivity().findViewById(
		R.id.base_title_self_layout);
    }

    /**
     * Checks CustomSlidingActivity before BaseFragmentActivity; a null activity or any other type
     * yields false.
     */
    public static boolean isShowFragmentPop(Activity activity) {
	if (activity != null) {
	    if (activity instanceof CustomSlidingActivity) {
		CustomSlidingActivity slidingActivity = (CustomSlidingActivity) activity;
		return slidingActivity.isPopMenuVisible();
	    }
	    if (activity instanceof BaseFragmentActivity) {
		BaseFragmentActivity baseActivity = (BaseFragmentActivity) activity;
		return baseActivity.isPopMenuVisible();
	    }
	}
	return false;
    }

    /**
     * Call from inflateLayout and register either a layout id or a ready view, not both; otherwise
     * onCreateView builds no root.
     */
    protected void addContentView(int paramInt) {
	this.mContainerLayoutId = paramInt;
    }

    protected void addContentView(View paramView) {
	this.mMyView = paramView;
    }

    /**
     * Converts dp to pixels with the current display density, truncating toward zero. For example,
     * 10 dp at density 1.5 gives 15.
     */
    public int applyDIP(int size) {
	return (int) TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP, size, getActivity()
			.getResources().getDisplayMetrics());
    }

    protected void finish() {
	FragmentActivity ft = getActivity();
	if (ft != null) {
	    ft.finish();
	}
    }

    /**
     * Hook called only when the root view is first built. It receives null if inflateLayout
     * registered neither content source or both.
     */
    public void firstViewCreate(View paramView) {
    }

    public TextView getFragmentCentTextView() {
	return mCentreTitleView;
    }

    /**
     * Unlike the cached left, centre and right views, the lab views are searched in the activity
     * on every call.
     */
    public TextView getFragmentLabCentView() {
	return (TextView) getActivity().findViewById(
		R.id.base_title_fragment_lab_cent);
    }

    public TextView getFragmentLabLeftView() {
	return (TextView) getActivity().findViewById(
		R.id.base_title_fragment_lab_left);
    }

    public TextView getFragmentLabRightView() {
	return (TextView) getActivity().findViewById(
		R.id.base_title_fragment_lab_right);
    }

    public TextView getFragmentLeftTextView() {
	return mLeftTitleView;
    }

    public TextView getFragmentRightTextView() {
	return mRightTitleView;
    }

    public Anywhered getMyApplication() {
	return mAnywhered;
    }

    /**
     * Same as the two-argument form with flag 0.
     */
    public Bundle getTargetBundle(Class<? extends BaseFragment> target) {
	return getTargetBundle(target, 0);
    }

    /**
     * Returns null when target is null or the host is not a SlidingFragmentActivity.
     */
    public Bundle getTargetBundle(Class<? extends BaseFragment> target, int flag) {
	FragmentActivity ft = getActivity();
	if ((target != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    return slidingActivity.getTargetBundle(target, flag);
	}
	return null;
    }

    /**
     * Subclasses must call one addContentView overload here. It runs at the start of every
     * onCreateView, but its result is used only while mReView is still null.
     */
    public abstract void inflateLayout();

    public boolean isActive() {
	return this.mIsActive;
    }

    public boolean keepAlwaysOn() {
	return false;
    }

    /**
     * Needs the fragment attached, because mAnywhered is set only in onAttach. The application's
     * channel is sent with every event.
     */
    public void mobclickAgentEvent(String eventId) {
	FragmentActivity activity = getActivity();
	MobclickAgent.onEvent(activity, eventId, getMyApplication().MCHANNEL);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
	super.onAttach(activity);
	// Caches the application here, so getMyApplication returns null before the first attach.
	mAnywhered = (Anywhered) activity.getApplication();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
	super.onCreate(paramBundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
	    ViewGroup container, Bundle savedInstanceState) {
	// Starts the refresh interval at view creation. Without this, mCurrentTime would be 0 and the
	// first resume would see an elapsed time far above any interval and refresh at once.
	savePauseTime();
	this.mInflater = inflater;
	this.mDefaultLayoutParams = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT);
	inflateLayout();
	if (mReView == null) {
	    // A layout id alone is inflated into container without attaching; a view alone is used as
	    // is and must be a ViewGroup, or the cast fails.
	    if ((this.mContainerLayoutId != -1) && (this.mMyView == null)) {
		this.mReView = ((ViewGroup) inflater.inflate(
			this.mContainerLayoutId, container, false));
	    } else if ((this.mContainerLayoutId == -1) && (this.mMyView != null)) {
		this.mReView = ((ViewGroup) this.mMyView);
	    } else {
		if (AppConfig.debug) {
		    Log.e("MyFragment", " 实现这个inflaterLayout()方法 添加布局");
		}
	    }
	    // Runs only on the first build; later onCreateView calls reuse mReView and skip this.
	    firstViewCreate(this.mReView);
	}
	// Runs on every view creation, so the cached title fields come from the current activity.
	findActivityTitle();
	return this.mReView;
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
    }

    @Override
    public void onDestroyView() {
	super.onDestroyView();
	// Cancels image loads tagged with this class name; every instance of the same class shares
	// that tag.
	ImageLoader2.cancelRequestSafely(getActivity(), this.getClass()
		.getName());
    }

    @Override
    public void onDetach() {
	super.onDetach();
    }

    public void onFragmentLabCentClick() {
    }

    public void onFragmentLabLeftClick() {
    }

    public void onFragmentLabRightClick() {
    }

    /**
     * The left title acts as back: it pops the fragment back stack if that has entries, and
     * otherwise toggles the sliding menu.
     */
    public void onFragmentLeftTitleClick() {
	MobclickAgent.onEvent(getActivity(), "left_fragment_lefttitle_click",
		getMyApplication().MCHANNEL);
	if (getFragmentManager().getBackStackEntryCount() > 0) {
	    getFragmentManager().popBackStack();
	} else {
	    showFragmentMenu();
	}
    }

    public void onFragmentRightTitleClick() {

    }

    public void onFragmentTitleTextClick() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
	super.onHiddenChanged(hidden);
	FragmentActivity ft = getActivity();
	// All title-bar resetting and refresh checks apply only under CustomSlidingActivity; other
	// hosts get no handling on hide or show.
	if ((ft != null) && (ft instanceof CustomSlidingActivity)) {
	    if (!hidden) {
		// The bar belongs to the activity, so each fragment restores the defaults when shown:
		// listeners are rebound, the right button and custom lab layout are hidden, and the left
		// view becomes a 47x37 dp back button.
		findActivityTitle();
		mLeftTitleView.setOnClickListener(mOnTitleLayoutClick);
		mCentreTitleView.setOnClickListener(mOnTitleLayoutClick);
		mRightTitleView.setOnClickListener(mOnTitleLayoutClick);
		showFragmentRightTitleButton(false);
		mCoverLayout.setVisibility(View.GONE);
		mLeftTitleView.setText("返回");
		setFragmentLeftTitleButtonImage(47, 37);
		mLeftTitleView.setBackgroundResource(R.drawable.common_btn_back);
		// Runs after the defaults so subclasses can override any of them, for example by
		// re-showing the right button.
		resetHeadInfo();
		// Example: refreshTime() of 10 gives 600000 ms. Shown 11 minutes after the last stamp, the
		// callback fires, and then the stamp is reset either way.
		if (refreshTime() > 0) {
		    if (System.currentTimeMillis() - this.mCurrentTime > refreshTime() * 60 * 1000/* 间隔refreshTime()分钟后刷新 */) {
			refreshTimeCallback();
		    }
		    this.savePauseTime();
		}
		// Image loads keyed by class name resume while the fragment is visible and pause while it
		// is hidden.
		ImageLoader2.resumeRequest(getActivity(), this.getClass()
			.getName());
	    } else {
		ImageLoader2.pauseRequest(getActivity(), this.getClass()
			.getName());
	    }
	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
	return false;
    }

    @Override
    public void onLowMemory() {
	super.onLowMemory();
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof CustomSlidingActivity)) {
	    if (isHidden()) {
		keepAlwaysOn();
	    }
	}
    }

    @Override
    public void onMenuItemSelect(int position) {
    }

    @Override
    public void onPause() {
	super.onPause();
	this.mIsActive = false;
	// Under CustomSlidingActivity a hidden fragment keeps its older stamp, so time spent hidden
	// still counts toward the interval. Other hosts always re-stamp.
	if (getActivity() instanceof CustomSlidingActivity) {
	    if (isVisible()) {
		this.savePauseTime();
	    }
	    ImageLoader2
		    .pauseRequest(getActivity(), this.getClass().getName());
	} else {
	    this.savePauseTime();
	}
    }

    @Override
    public void onResume() {
	super.onResume();
	this.mIsActive = true;
	// Under CustomSlidingActivity the check runs only while visible; a hidden fragment does it
	// later, in onHiddenChanged.
	if (getActivity() instanceof CustomSlidingActivity) {
	    if (isVisible()) {
		if (refreshTime() > 0) {
		    if (System.currentTimeMillis() - this.mCurrentTime > refreshTime() * 60 * 1000/* 间隔refreshTime()分钟后刷新 */) {
			refreshTimeCallback();
		    }
		    this.savePauseTime();
		}
		ImageLoader2.resumeRequest(getActivity(), this.getClass()
			.getName());
	    }
	} else {
	    // Other hosts run the same interval check on every resume.
	    if (refreshTime() > 0) {
		if (System.currentTimeMillis() - this.mCurrentTime > refreshTime() * 60 * 1000/* 间隔refreshTime()分钟后刷新 */) {
		    refreshTimeCallback();
		}
		this.savePauseTime();
	    }
	}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Minutes between timed refreshes; 0 or less disables every check.
     */
    public int refreshTime() {
	return 0;
    }

    /**
     * The default only logs; override it to reload data.
     */
    public void refreshTimeCallback() {
	Logger2.logDebug(this, "跳转满足间隔时间" + refreshTime() + "回调刷新" + "TAG="
		+ this.getTag());
    }

    /**
     * Hook run from onHiddenChanged after the default title bar is applied.
     */
    public void resetHeadInfo() {
    }

    public void savePauseTime() {
	this.mCurrentTime = System.currentTimeMillis();
	Logger2.logDebug(this, "跳转保存时间" + this.mCurrentTime + " TAG="
		+ this.getTag());
    }

    /**
     * viewId 2 hides the centre lab label and 3 shows it; any other value leaves it as it is. This
     * needs mCoverLayout from findActivityTitle, or it throws.
     */
    public ViewGroup setFragmentCustomLabTitle(final int viewId) {
	this.mCoverLayout.setVisibility(View.VISIBLE);
	ViewGroup layout = (ViewGroup) mCoverLayout
		.findViewById(R.id.base_title_inc_fragment_lab_title_layout);
	// Reuses the lab layout if it is already present; otherwise it clears whatever the cover holds
	// and inflates a fresh one.
	if (layout == null) {
	    if (mCoverLayout.getChildCount() > 0) {
		mCoverLayout.removeAllViews();
	    }
	    // Falls back to the activity's inflater when onCreateView has not stored one.
	    if (mInflater == null) {
		mInflater = LayoutInflater.from(getActivity());
		mDefaultLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	    }
	    layout = (ViewGroup) mInflater.inflate(
		    R.layout.base_title_inc_fragment_lab_title_layout, null);
	    mCoverLayout.addView(layout, mDefaultLayoutParams);
	}
	mLabLeftTitle = (TextView) layout
		.findViewById(R.id.base_title_fragment_lab_left);
	mLabRightTitle = (TextView) layout
		.findViewById(R.id.base_title_fragment_lab_right);
	mLabCentTitle = (TextView) layout
		.findViewById(R.id.base_title_fragment_lab_cent);
	mLabLeftTitle.setOnClickListener(mOnTitleLayoutClick);
	mLabRightTitle.setOnClickListener(mOnTitleLayoutClick);
	mLabCentTitle.setOnClickListener(mOnTitleLayoutClick);
	if (viewId == 2) {
	    mLabCentTitle.setVisibility(View.GONE);
	} else if (viewId == 3) {
	    mLabCentTitle.setVisibility(View.VISIBLE);
	}
	return layout;
    }

    /**
     * Positive sizes are converted from dp to pixels. Zero and negative values pass through
     * unchanged, so LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2) still work; (47, 37) at
     * density 2 gives about 94 by 74 px.
     */
    public void setFragmentLeftTitleButtonImage(int widthDp, int heightDp) {
	ViewGroup.LayoutParams vp = mLeftTitleView.getLayoutParams();
	vp.width = widthDp > 0 ? CommonUtil.dpToPx(getActivity(), widthDp)
		: widthDp;
	vp.height = heightDp > 0 ? CommonUtil.dpToPx(getActivity(), heightDp)
		: heightDp;
	mLeftTitleView.setLayoutParams(vp);
    }

    public void setFragmentLeftTitleText(String text) {
	mLeftTitleView.setText(text);
    }

    /**
     * Same host dispatch as showFragmentPop; other hosts ignore the items.
     */
    public void setFragmentPopMenuItems(List<CountInfo> data) {
	FragmentActivity ft = getActivity();
	if (ft != null) {
	    if (ft instanceof CustomSlidingActivity) {
		CustomSlidingActivity slidingActivity = (CustomSlidingActivity) ft;
		slidingActivity.setPopMenuItems(data);
	    } else if (ft instanceof BaseFragmentActivity) {
		BaseFragmentActivity baseActivity = (BaseFragmentActivity) ft;
		baseActivity.setPopMenuItems(data);
	    }
	}
    }

    public void setFragmentRightTitleButtonImage(int widthDp, int heightDp) {
	ViewGroup.LayoutParams vp = mRightTitleView.getLayoutParams();
	vp.width = widthDp > 0 ? CommonUtil.dpToPx(getActivity(), widthDp)
		: widthDp;
	vp.height = heightDp > 0 ? CommonUtil.dpToPx(getActivity(), heightDp)
		: heightDp;
	mRightTitleView.setLayoutParams(vp);
    }

    public void setFragmentRightTitleText(String text) {
	mRightTitleView.setText(text);
    }

    public void setFragmentTitle(String title) {
	mCentreTitleView.setText(title);
    }

    public void setFragmentToolbarVisible(boolean bool) {
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    slidingActivity.setViewToolbarStat(bool);
	}
    }

    public void setLabIndex(String tag, int index) {
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    slidingActivity.setLabIndex(tag, index);
	}
    }

    public void setTitleColor(int color) {
	mCentreTitleView.setTextColor(color);
    }

    public void setTitleColor(ColorStateList stateList) {
	mCentreTitleView.setTextColor(stateList);
    }

    public void showFragmentContent() {
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    slidingActivity.showContent();
	}
    }

    /**
     * INVISIBLE keeps the button's space in the bar. A null argument throws on unboxing.
     */
    public void showFragmentLeftTitleButton(Boolean bool) {
	if (bool) {
	    mLeftTitleView.setVisibility(View.VISIBLE);
	} else {
	    mLeftTitleView.setVisibility(View.INVISIBLE);
	}
    }

    /**
     * Toggles: it closes the menu if the menu is showing, and otherwise opens it.
     */
    public void showFragmentMenu() {
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    if (slidingActivity.isMenuShowing()) {
		slidingActivity.showContent();
	    } else {
		slidingActivity.showMenu();
	    }
	}
    }

    /**
     * Does nothing unless the fragment is currently added to a SlidingFragmentActivity.
     */
    public void showFragmentMessageFlag(int messageNum) {
	FragmentActivity ft = getActivity();
	if ((ft != null) && (ft instanceof SlidingFragmentActivity)
		&& this.isAdded()) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    slidingActivity.setUnreadBadge(messageNum);
	}
    }

    public void showFragmentPop() {
	FragmentActivity ft = getActivity();
	if (ft != null) {
	    if (ft instanceof CustomSlidingActivity) {
		CustomSlidingActivity slidingActivity = (CustomSlidingActivity) ft;
		slidingActivity.showPop();
	    } else if (ft instanceof BaseFragmentActivity) {
		BaseFragmentActivity baseActivity = (BaseFragmentActivity) ft;
		baseActivity.showPop();
	    }
	}
    }

    public void showFragmentRightTitleButton(Boolean bool) {
	if (bool) {
	    mRightTitleView.setVisibility(View.VISIBLE);
	} else {
	    mRightTitleView.setVisibility(View.INVISIBLE);
	}
    }

    /**
     * Returns whatever the activity's switchContent returns, or null when target is null or the
     * host is not a SlidingFragmentActivity.
     */
    public Fragment switchContent(Class<? extends BaseFragment> target,
	    Bundle extras) {
	FragmentActivity ft = getActivity();
	if ((target != null) && (ft instanceof SlidingFragmentActivity)) {
	    SlidingFragmentActivity slidingActivity = (SlidingFragmentActivity) ft;
	    return slidingActivity.switchContent(target, extras);
	}
	return null;
    }
}
