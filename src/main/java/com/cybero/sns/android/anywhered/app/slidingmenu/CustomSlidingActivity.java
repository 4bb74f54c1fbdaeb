/*
 * Hosts a sliding-menu screen whose main area swaps fragments tagged by class name plus a
 * FRAGMENT_FLAG integer, with replaceable title and toolbar layouts and a pop-up menu.
 * switchContent hides the current fragment, then reuses or creates the target and commits;
 * checkHideState then hides every other fragment that onAttachFragment recorded in the tag map.
 * Per-key tab indexes live in the application's tab flag map, which onSaveInstanceState saves and
 * onCreate restores. The back key finishes the activity only on a second press within two seconds,
 * using a static flag that a delayed runnable resets.
 */
package com.cybero.sns.android.anywhered.app.slidingmenu;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.widget.MenuItemSelectListener;
import com.cybero.sns.android.anywhered.widget.PopMenuIOS;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomSlidingActivity extends SlidingMenuActivity {
	/**
	 * Bundle key under which the whole tab flag map is saved and restored.
	 */
	public static final String EXTRA_CURRENT_ACTION = "com.qualera.peiban.EXTRA_CURRENT_ACTION";
	
	/**
	 * Keys into the application's tab flag map; this class writes only the slide key, 0 when the
	 * menu closes and 1 when it opens.
	 */
	public static final String SAVE_KEY_ACTION_SLIDE = "SAVE_KEY_ACTION_SLIDE";
	public static final String SAVE_KEY_ACTION_MBC = "SAVE_KEY_ACTION_MBC";
	public static final String SAVE_KEY_ACTION_CONTACT = "SAVE_KEY_ACTION_CONTACT";
	public static final String SAVE_KEY_ACTION_TOOL = "SAVE_KEY_ACTION_TOOL";

	ActivityManager mActivityManager;
	private ViewGroup.LayoutParams mDefaultLayoutParams;
	private LayoutInflater mLi;

	private ViewGroup mTitle;
	private ViewGroup mToolbar;

	private PopMenuIOS mPopMenu;

	/**
	 * Null until the first switchContent, and cleared at the start of a forced switch.
	 */
	BaseFragment mCurrentVisibleFragment;

	/**
	 * Tag-to-fragment map for the main container, filled by onAttachFragment and cleared in
	 * onDestroy.
	 */
	private Map<String, Fragment> mFragments = new HashMap<String, Fragment>();

	/**
	 * Hides each tracked fragment that is added, visible and not current, then shows the current
	 * one if hidden, or else calls onHiddenChanged(false) so it reacts as if just reshown.
	 */
	private void checkHideState() {
		if (mCurrentVisibleFragment != null) {
			FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			Iterator<String> localIterator = this.mFragments.keySet()
					.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					if (this.mCurrentVisibleFragment.isHidden())
						localFragmentTransaction
								.show(this.mCurrentVisibleFragment);
					else
						this.mCurrentVisibleFragment.onHiddenChanged(false);
					break;
				}
				String str = localIterator.next();
				Fragment fragment = this.mFragments.get(str);
				if ((str == null) || (fragment == null)
						|| (!fragment.isAdded())
						|| (str.equals(this.mCurrentVisibleFragment.getTag()))
						|| (fragment.isHidden()))
					continue;
				localFragmentTransaction.hide(fragment);
			}
			// An empty transaction is not committed; executePendingTransactions applies a
			// committed one at once.
			if (!localFragmentTransaction.isEmpty()) {
				localFragmentTransaction.commit();
				getSupportFragmentManager().executePendingTransactions();
			}
		}
	}

	/** 是否已按过一次返回键，等待再次按下以退出 */
	static boolean isExit = false;

	private Handler mHandler;
	private Runnable mRunnable;
	private Toast mToast;

	/**
	 * The first press sets the flag, shows a toast and schedules the reset 2000 ms later, removing
	 * any earlier pending reset first. A second press at 1.5 s cancels the toast and finishes; at
	 * 2.5 s the flag is already reset, so it shows the toast again.
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true; // 准备退出
			mToast = Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT);
			mToast.show();
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, 2000); // 两秒后重置isExit标志
		} else {
			// 结束程序
			if(mToast != null){
				mToast.cancel();
				mToast = null;
			}
			finish();
		}
	}

	@Override
	public void OnClosedCall() {
		super.OnClosedCall();
		setLabIndex(SAVE_KEY_ACTION_SLIDE, 0);
	}

	@Override
	public void OnOpenedCall() {
		super.OnOpenedCall();
		setLabIndex(SAVE_KEY_ACTION_SLIDE, 1);
	}

	/**
	 * 获取布局加载器
	 */
	public LayoutInflater getInflater() {
		return mLi;
	}

	/**
	 * Both branches do the same lookup; a key that was never set yields 0. This relies on onCreate
	 * having created the map.
	 */
	public int getLabIndex(String key) {
		int index = 0;
		if (key != null && SAVE_KEY_ACTION_TOOL.equals(key)) {
			if (getMyApplication().getTabFlag().get(key) != null) {
				index = getMyApplication().getTabFlag().get(key);
			}
		} else {
			if (getMyApplication().getTabFlag().get(key) != null) {
				index = getMyApplication().getTabFlag().get(key);
			}
		}
		return index;
	}

	public Anywhered getMyApplication() {
		Anywhered localPeibanApp = (Anywhered) getApplication();
		return localPeibanApp;
	}

	/**
	 * Uses the same tag scheme as switchContent: for flag 2 the tag is the class name followed by
	 * "2". An existing fragment's own arguments are returned; otherwise a new bundle holds only
	 * the flag. A null class gives null.
	 */
	public Bundle getTargetBundle(Class<? extends BaseFragment> paramClass) {
		return getTargetBundle(paramClass, 0);
	}

	public Bundle getTargetBundle(Class<? extends BaseFragment> paramClass,
			int paramInt) {
		Bundle localBundle1 = null;
		if (paramClass != null) {
			String str = paramClass.getName() + paramInt;
			Fragment localFragment = getSupportFragmentManager()
					.findFragmentByTag(str);
			if (localFragment != null) {
				localBundle1 = localFragment.getArguments();
			} else {
				Bundle localBundle2 = new Bundle();
				localBundle2.putInt(BaseFragment.FRAGMENT_FLAG, paramInt);
				localBundle1 = localBundle2;
			}
		}
		return localBundle1;
	}

	public ViewGroup getmToolbar() {
		return mToolbar;
	}

	/**
	 * Selections reach the current fragment only when it implements MenuItemSelectListener. The
	 * menu starts GONE inside layout_container_pop, so this must run after setContentView.
	 */
	protected void initPopMenu() {
		mPopMenu = new PopMenuIOS(this);
		mPopMenu.initMenu();
		mPopMenu.setPopMenuItemOnClickListener(new MenuItemSelectListener() {

			@Override
			public void onMenuItemSelect(int index) {
				if (mCurrentVisibleFragment != null
						&& mCurrentVisibleFragment instanceof MenuItemSelectListener) {
					mCurrentVisibleFragment.onMenuItemSelect(index);
				}

			}
		});
		mPopMenu.setVisibility(View.GONE);
		((ViewGroup) findViewById(R.id.layout_container_pop))
				.addView(mPopMenu);
	}

	/**
	 * Returns true only when a running process has this package name and foreground importance; a
	 * null process list or any exception gives false.
	 */
	public boolean isAppOnForeground() {
		try {
			mActivityManager = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			String packageName = getApplicationContext().getPackageName();
			List<RunningAppProcessInfo> appProcesses = mActivityManager
					.getRunningAppProcesses();
			if (appProcesses == null)
				return false;
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// ------------------pop menu
	public boolean isPopMenuVisible() {
		// mPopMenu is created in onCreate, so calling this before then fails.
		return mPopMenu.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onAttachFragment(Fragment paramFragment) {
		super.onAttachFragment(paramFragment);
		// Only tagged fragments in the main container are tracked; the back-fragment container is
		// not.
		if (paramFragment.getId() == R.id.layout_container_fragment) {
			if (paramFragment.getTag() != null) {
				Logger2.logDebug(this,
						"主界面功能区Tag = " + paramFragment.getTag());
				this.mFragments.put(paramFragment.getTag(), paramFragment);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Only a non-empty saved map replaces the application's current one.
			HashMap<String, Integer> flag = (HashMap<String, Integer>) savedInstanceState
					.getSerializable(EXTRA_CURRENT_ACTION);
			if (flag != null && !flag.isEmpty()) {
				getMyApplication().setTabFlag(flag);
			}
		}
		// Guarantees the map exists before getLabIndex reads it.
		if (getMyApplication().getTabFlag() == null) {
			getMyApplication().setTabFlag(new HashMap<String, Integer>());
		}

		mLi = LayoutInflater.from(this);
		mDefaultLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// set the Behind View
		setBehindContentView(R.layout.layout_sliding_left);
		// set the above view
		setContentView(R.layout.layout_clou_main_container);

		// These lookups need the main layout set just above.
		mTitle = (ViewGroup) findViewById(R.id.layout_container_title);
		mToolbar = (ViewGroup) findViewById(R.id.layout_container_toolbar);

		initPopMenu();
		// The handler posts to the thread that runs onCreate; its runnable clears the exit flag.
		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				isExit = false;
			}
		};

	}

	@Override
	public void onDestroy() {
		this.mFragments.clear();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes only to the double-press check; super.onKeyDown is not called for any
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng analytics can time this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle paramBundle) {
		// The map saved here is read back in onCreate when the activity is recreated.
		super.onSaveInstanceState(paramBundle);
		/* 把当前页保存 */
		paramBundle.putSerializable(EXTRA_CURRENT_ACTION, getMyApplication()
				.getTabFlag());
	}

	/**
	 * Creates the map if missing; a repeated key overwrites the old index.
	 */
	public void setLabIndex(String key, int index) {
		if (getMyApplication().getTabFlag() == null) {
			getMyApplication().setTabFlag(new HashMap<String, Integer>());
		}
		getMyApplication().getTabFlag().put(key, index);
	}

	public void setPopMenuItems(List<CountInfo> items) {
		mPopMenu.setPopMenuItems(items);
	}
	/**
	 * 设置标题layout
	 */
	public final ViewGroup setViewTitleLayout(int viewId) {
		// The id is first searched as a child view id; if no view has it, the title is cleared and
		// the same id is inflated as a layout, so the argument serves as both view id and layout
		// resource id.
		ViewGroup localViewGroup = (ViewGroup) this.mTitle
				.findViewById(viewId);
		if (localViewGroup == null) {
			this.mTitle.removeAllViews();
			localViewGroup = (ViewGroup) mLi.inflate(viewId,
					null);
			this.mTitle.addView(localViewGroup,
					this.mDefaultLayoutParams);
		}
		return localViewGroup;
	}

	/**
	 * 设置title的状态
	 */
	public void setViewTitleStat(boolean isShow) {
		// Visibility changes only when it differs; hiding uses GONE so the title takes no space.
		if ((this.mTitle.getVisibility() == View.VISIBLE) != isShow) {
			if (isShow) {
				this.mTitle.setVisibility(View.VISIBLE);
			} else
				this.mTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置工具栏的view
	 */
	public final ViewGroup setViewToolbar(int layoutId) {
		// Same find-or-inflate rule as setViewTitleLayout, applied to the toolbar container.
		ViewGroup localViewGroup = (ViewGroup) this.mToolbar
				.findViewById(layoutId);
		if (localViewGroup == null) {
			this.mToolbar.removeAllViews();
			localViewGroup = (ViewGroup) mLi.inflate(
					layoutId, null);
			this.mToolbar
					.addView(localViewGroup, mDefaultLayoutParams);
		}
		return localViewGroup;
	}

	/**
	 * 设置工具栏的view
	 */
	public final ViewGroup setViewToolbar(View view) {
		// Afterwards the toolbar holds only this view. The cast on return requires the view to be
		// a ViewGroup.
		if ((view.getParent() != null) || (this.mToolbar.getChildCount() > 0)) {
			this.mToolbar.removeAllViews();
		}
		this.mToolbar.addView(view, this.mDefaultLayoutParams);
		return (ViewGroup) view;
	}

	/**
	 * 设置工具栏的状态
	 */
	public void setViewToolbarStat(boolean isShow) {
		if ((this.mToolbar.getVisibility() == View.VISIBLE) != isShow) {
			if (isShow) {
				this.mToolbar.setVisibility(View.VISIBLE);
			} else
				this.mToolbar.setVisibility(View.GONE);
		}
	}

	public void showPop() {
		mPopMenu.toggle();
	}

	/**
	 * A null fragment is ignored; a failure is logged and not rethrown.
	 */
	public void switchBackContent(Fragment f) {
		if (f != null) {
			try {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.layout_container_backfragment, f)
						.commit();
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.logDebug(this, e.getMessage());
			}
		}
	}

	/**
	 * 切换内容Fragment，标签由类名加上 {@link BaseFragment#FRAGMENT_FLAG} 组成
	 */
	public Fragment switchContent(Class<? extends BaseFragment> paramClass,
			Bundle paramBundle) {
		return switchContent(paramClass, paramBundle, false);
	}

	/**
	 * The tag is the class name plus FRAGMENT_FLAG, using 0 when arg is null or lacks the key, so
	 * flag 3 gives the class name followed by "3". Returns the shown fragment, or null for a null
	 * class or any failure, such as newInstance throwing.
	 */
	public Fragment switchContent(Class<? extends BaseFragment> cls,
			Bundle arg, boolean force) {
		if (cls != null) {
			String tag = cls.getName();
			if (arg != null) {
				tag += arg.getInt(BaseFragment.FRAGMENT_FLAG, 0);
			} else {
				tag += 0;
			}

			if (force) {
				this.mCurrentVisibleFragment = null;
			}

			try {
				BaseFragment f;
				FragmentTransaction localFragmentTransaction = getSupportFragmentManager()
						.beginTransaction();

				// When the same tag is already current, this shows it and opens the content
				// without running checkHideState.
				if ((this.mCurrentVisibleFragment != null)
						&& (tag.equals(this.mCurrentVisibleFragment.getTag()))) {
					// 选择相同,直接显示
					localFragmentTransaction
							.show(this.mCurrentVisibleFragment).commit();
					getSlidingMenu().showContent();
					return this.mCurrentVisibleFragment;
				}

				if (this.mCurrentVisibleFragment != null) {
					// The pause time is recorded before the outgoing fragment is hidden.
					this.mCurrentVisibleFragment.savePauseTime();
					localFragmentTransaction.hide(this.mCurrentVisibleFragment);
				}

				// A forced switch always builds a new instance, removes every other tracked added
				// fragment and replaces the container's contents under the tag.
				if (force) {
					f = cls.newInstance();
					if (arg != null) {
						f.setArguments(arg);
					}

					Iterator<String> localIterator = this.mFragments.keySet()
							.iterator();
					while (true) {
						if (!localIterator.hasNext()) {
							break;
						}
						String str2 = localIterator.next();
						Fragment localFragment2 = this.mFragments
								.get(str2);
						if ((str2 == null) || (localFragment2 == null)
								|| (!localFragment2.isAdded())
								|| (str2.equals(tag))) {
							continue;
						}
						localFragmentTransaction.remove(localFragment2);
					}
					localFragmentTransaction.replace(
							R.id.layout_container_fragment, f, tag);
				} else {
					// A fragment reused by tag keeps its old arguments; arg is applied only to a
					// newly created one.
					f = (BaseFragment) getSupportFragmentManager()
							.findFragmentByTag(tag);
					if (f == null) {
						f = cls.newInstance();
						if (arg != null) {
							f.setArguments(arg);
						}
						localFragmentTransaction.add(
								R.id.layout_container_fragment, f, tag);
					}
				}

				// Set before committing so that checkHideState treats the new fragment as current.
				this.mCurrentVisibleFragment = f;

				localFragmentTransaction.commit();
				// Running the transaction at once lets onAttachFragment record a new tag before
				// checkHideState walks the map.
				getSupportFragmentManager().executePendingTransactions();

				checkHideState();

				// Closes the sliding menu so the switched content is visible.
				getSlidingMenu().showContent();
				return f;
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.logDebug(this, e.getMessage());
			}
		}
		return null;
	}
}
