/*
 * Shows a list of fate groups under a banner of top images that scrolls by itself. refresh()
 * starts two parallel tasks that both report to FateResultCallback: the fate list fills
 * state.groups for fateAdapter, and the image links go to LoadImagesTask. LoadImagesTask then
 * broadcasts to TopImageReceiver, which loads the banner. The handler, autoScrollRunnable, pager
 * and indicator dots are shared with AutoScrollRunnable, PageChangeListener and TopImageReceiver.
 * The static sex, fateType and topImages fields are kept across instances of the fragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;
import com.cybero.sns.android.anywhered.tasks.FateUsersTask2;
import com.cybero.sns.android.anywhered.tasks.ImgLinksTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.BannerPagerAdapter;
import com.cybero.sns.android.anywhered.widget.FateListAdapter;
import com.ixvodex.hissian.result.FateItemData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

public class FateFragment extends RefreshListFragment {
	/**
	 * Static, so the value chosen by one refresh stays in effect for later instances until it is
	 * reassigned.
	 */
	private static String sex = "女";
	/**
	 * Set from the "linkActType" intent extra in onCreate; "fate_female" and "fate_male" override
	 * the sex used by refresh and onResume.
	 */
	private static String fateType = null;
	/** 广告列表 */
	public static List<ImgLinkData> topImages = new ArrayList<ImgLinkData>();

	private LinearLayout indicatorLayout;
	ViewPager pager;

	BannerPagerAdapter pagerAdapter;
	FateListAdapter fateAdapter;
	FateState state;
	LocalBroadcastManager broadcastManager;
	/**
	 * Time of the last onResume that had an adapter, used for the 600000 ms reload check.
	 */
	private long lastLoadTime = 0;

	// 广告图片自动换页句柄
	Handler handler = new Handler();

	Anywhered app;

	/** 列表刷新完成回调接口 */
	private TaskCallback resultCallback = new FateResultCallback(this);

	/** 接收换日线图片信息 */
	private BroadcastReceiver topImageReceiver = new TopImageReceiver(this);

	/**
	 * Set to null in onDestroy, so handler calls made from here on check it for null first.
	 */
	Runnable autoScrollRunnable = new AutoScrollRunnable(this);

	/**
	 * Grows or shrinks the dot row to match the banner size; new dots are 10dp square with a 5dp
	 * right margin, and the count is left alone when it already matches.
	 */
	void updateIndicator(int indicatorCount) {
		int prevCount = indicatorLayout.getChildCount();
		if (prevCount > indicatorCount) {
			indicatorLayout.removeViews(indicatorCount - 1,
					prevCount - indicatorCount);
		} else if (prevCount < indicatorCount) {
			for (int i = 0; i < indicatorCount - prevCount; i++) {
				ImageView img = new ImageView(this.getActivity());
				img.setImageResource(R.drawable.ic_layer_indicator_normal);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						CommonUtil.dpToPx(this.getActivity(), 10), CommonUtil
								.dpToPx(this.getActivity(), 10));
				layoutParams.setMargins(0, 0,
						CommonUtil.dpToPx(this.getActivity(), 5), 0);
				indicatorLayout.addView(img, layoutParams);
			}
		}
	}

	/**
	 * 根据后台返回的FateItemData列表内容填充fateGroups
	 */
	static void fillFateGroups(List<FateItemData> dataList,
			List<FateGroup> fateGroups) {
		// Appends one group per item without clearing fateGroups; the two users go in only when
		// both first and second are non-null, otherwise userFates stays empty.
		for (FateItemData data : dataList) {
			FateGroup update = new FateGroup();
			update.typeId = data.getTypeId();
			update.typeName = data.getTypeName();
			update.itemType = data.getItemType();
			if (data.getFirst() != null && data.getSecond() != null) {
				update.userFates.add(data.getFirst());
				update.userFates.add(data.getSecond());
			}
			fateGroups.add(update);
		}
	}

	public static void resetFateType() {
		fateType = null;
	}

	void highlightDot(int currentIndex) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView img = (ImageView) indicatorLayout.getChildAt(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtil.dpToPx(this.getActivity(), 7), CommonUtil
							.dpToPx(this.getActivity(), 7));
			img.setLayoutParams(params);
			// The second params replace the first, so each dot ends up 8dp square with 3dp side
			// margins, and only the dot at currentIndex gets the focused drawable.
			params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(
					this.getActivity(), 8), CommonUtil.dpToPx(
					this.getActivity(), 8));
			params.setMargins(CommonUtil.dpToPx(this.getActivity(), 3), 0,
					CommonUtil.dpToPx(this.getActivity(), 3), 0);
			img.setLayoutParams(params);
			if (i == currentIndex) {
				img.setImageResource(R.drawable.ic_layer_indicator_focused);
			} else {
				img.setImageResource(R.drawable.ic_layer_indicator_normal);
			}
		}
	}

	@Override
	public int refreshTime() {
		return REFRESH_TIME;
	}

	@Override
	public final void refresh() {
		fateAdapter.notifyDataSetChanged();
		FragmentActivity activity = this.getActivity();

		// A new list task starts only when cancelRunningTask returns true for the previous one.
		if (CommonUtil.cancelRunningTask(state.fateTask)) {
			UserData me = PreferenceCacheHelper.getUserData(activity);

			// The user's sex, replaced by fateType when that is set, is flipped before the
			// request; e.g. user "男" and no fateType gives "女", while fateType "fate_male" gives
			// "男" then "女". Without a stored sex, the last static value is used.
			if (me != null && me.getSex() != null && !"".equals(me.getSex())) {
				sex = me.getSex();
				if (fateType != null) {
					if (fateType.equals("fate_female")) {
						sex = "女";
					} else if (fateType.equals("fate_male")) {
						sex = "男";
					}
				}
				if ("男".equals(sex)) {
					sex = "女";
				} else {
					sex = "男";
				}
			}
			state.fateTask = new FateUsersTask2(activity, sex, resultCallback);
			state.fateTask.executeParallel(new Integer[0]);
		}

		// The banner link task is restarted the same way; its result comes back to the same
		// callback.
		if (CommonUtil.cancelRunningTask(state.topImageTask)) {
			state.topImageTask = new ImgLinksTask(resultCallback);
			state.topImageTask.executeParallel(new Void[0]);
		}
		// Auto-scroll stops while a refresh runs and starts again when TopImageReceiver gets the
		// new images.
		handler.removeCallbacks(autoScrollRunnable);
	}

	@Override
	public final void queryMore() {
		onLoadComplete(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fateType changes only when the intent has extras: it is cleared if they lack
		// "linkActType" and kept from the last instance if there are none.
		if (this.getActivity().getIntent().getExtras() != null) {
			if (this.getActivity().getIntent().getExtras()
					.containsKey("linkActType")) {
				fateType = this.getActivity().getIntent()
						.getStringExtra("linkActType");
			} else {
				fateType = null;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null && autoScrollRunnable != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
		// Cleared after removal so the null checks in onPause and onResume skip the handler.
		autoScrollRunnable = null;
		broadcastManager.unregisterReceiver(topImageReceiver);
		if (state != null) {
			CommonUtil.cancelRunningTask(state.fateTask);
			CommonUtil.cancelRunningTask(state.topImageTask);
			state = null;
		}
		// Clears the static banner list; onViewCreated makes a new one if it is null.
		if (topImages != null) {
			topImages.clear();
			topImages = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null && autoScrollRunnable != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();
		// fateType sets sex here before it is compared with the user's sex, and a refresh starts
		// only when they are equal.
		if (fateType != null) {
			if (fateType.equals("fate_female")) {
				sex = "女";
			} else if (fateType.equals("fate_male")) {
				sex = "男";
			}
		}
		UserData me = PreferenceCacheHelper.getUserData(this.getActivity());
		if (me != null && me.getSex() != null && !"".equals(me.getSex())) {
			if (me.getSex().equals(sex)) {
				manualRefresh(true);
			}
		}
		if (fateAdapter != null) {
			// Offline with an empty list, it loads the cached list saved for the other sex; a
			// missing cache entry throws, and the catch swallows it.
			if (!CommonUtil.isNetworkConnected(this.getActivity())
					&& fateAdapter.getCount() == 0) {
				try {
					String chileSex = PreferenceCacheHelper.getUserData(
							getActivity()).getSex();
					if (fateType != null) {
						if (fateType.equals("fate_female")) {
							chileSex = "女";
						} else if (fateType.equals("fate_male")) {
							chileSex = "男";
						}
					}

					Pair<Integer, List<FateItemData>> pageResult = null;
					// A user of "男" (or fateType "fate_male") reads the woman list; any other
					// value reads the man list.
					if ("男".equals(chileSex)) {
						pageResult = getMyApplication().cacheReadObject(
								Pair.class,
								"LOT_LIST_DATA_WOMAN");
					} else {
						pageResult = getMyApplication().cacheReadObject(
								Pair.class,
								"LOT_LIST_DATA_MAN");
					}
					if (pageResult.second != null) {
						List<FateItemData> dataList = pageResult.second;

						List<FateGroup> fateGroups = new ArrayList<FateGroup>();
						if (dataList != null) {
							FateFragment.fillFateGroups(dataList, fateGroups);
							state.groups.addAll(fateGroups);
							fateAdapter.setItems(state.groups);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reloads if more than 600000 ms have passed since the last resume; the first resume
			// always passes because lastLoadTime starts at 0.
			if (System.currentTimeMillis() - lastLoadTime > 600000) {
				manualRefresh(true);
			}
			lastLoadTime = System.currentTimeMillis();
		}
		// Restarts auto-scroll 3000 ms after each resume, replacing any pending run.
		if (handler != null && autoScrollRunnable != null) {
			handler.removeCallbacks(autoScrollRunnable);
			handler.postDelayed(autoScrollRunnable, 3000);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A new state and adapter are made for each view, and the adapter shares the state's
		// groups list.
		state = new FateState();
		fateAdapter = new FateListAdapter(getActivity(), getMyApplication());
		fateAdapter.setItems(state.groups);

		addHeader(R.layout.flow_topimages);

		broadcastManager = LocalBroadcastManager.getInstance(this
				.getActivity());
		// The same action string is broadcast by LoadImagesTask, so the banner updates when image
		// loading ends.
		broadcastManager.registerReceiver(topImageReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_READ_TOPLOTIMAGE"));

		app = (Anywhered) this.getActivity().getApplication();

		indicatorLayout = (LinearLayout) view
				.findViewById(R.id.top_indicator_layout);
		pager = (ViewPager) view.findViewById(R.id.lottery_pager);
		ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
		// The banner height is one third of the first value from getScreenSize, e.g. 1080 gives
		// 360.
		layoutParams.height = CommonUtil.getScreenSize(this.getActivity())[0] / 3;
		pager.setLayoutParams(layoutParams);

		if (topImages == null) {
			topImages = new ArrayList<ImgLinkData>();
		}
		// The pager stays hidden until TopImageReceiver makes it visible.
		if (topImages.size() == 0) {
			pager.setVisibility(View.GONE);
		} else {
			topImages.size();
		}
		pagerAdapter = new BannerPagerAdapter(this.getActivity(), topImages);
		pager.setAdapter(pagerAdapter);
		int indicatorCount = pagerAdapter.getCount();
		updateIndicator(indicatorCount);
		highlightDot(0);
		// The listener moves the highlighted dot and pauses auto-scroll while the user drags.
		pager.setOnPageChangeListener(new PageChangeListener(this));

		listView.setDividerHeight(0);
		listView.showFooterLayoutLineImageView(false);
		listView.setDrawingCacheEnabled(false);
		setListAdapter(fateAdapter);

	}

	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		setFragmentTitle("缘分");
		showFragmentLeftTitleButton(false);
		showFragmentRightTitleButton(false);
	}

}
