/*
 * Shows a list of share posts whose kind comes from the FRAGMENT_FLAG argument: 0 is one user's
 * posts under a profile header, 4 is a group's posts, and 1, 2 and 3 are feeds, each with its own
 * cache key. onViewCreated reads the arguments, falling back to the host activity's intent, and
 * registers ActivityChangeReceiver for local post changes. It then binds the adapter to the
 * loader's list and starts a first load when that list is empty. ActivityListLoader,
 * ShareListCallback and ActivityChangeReceiver all read and write the package fields here.
 * listLoader.activities is the one list they share with the adapter.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ActivityAdapter;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.UserData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 帖子列表
 * 	1, 个人帖子列表
 * 	2, 朋友圈列表 or mbc 帖子。。。。
 * 参数列表：
 * 	FRAGMENT_FLAG，提供固定的分类帖子列表
 */
public class ShareListFragment extends RefreshListFragment {
	/**
	 * -1 means not yet read, and readArguments treats it as missing.
	 */
	int shareType = -1;
	/**
	 * True for a refresh that replaces the list and false for paging that appends;
	 * ShareListCallback reads it.
	 */
	boolean active = true; 
	Integer currentUserId;
	TextView visitorCountView;
	UserData user;
	/**
	 * Holds the user id for type 0 and the group id for type 4. Other types leave it null and page
	 * by the last item's id.
	 */
	Integer targetId; 
	ActivityAdapter adapter;
	ActivityListLoader listLoader;
	TaskCallback loadCallback = new ShareListCallback(this);
	
	private BroadcastReceiver activityReceiver = new ActivityChangeReceiver(this);
	private LocalBroadcastManager broadcastManager;
	
	/**
	 * Returns false when the arguments are absent, the type is missing, a personal list lacks user
	 * data, or a group list has no id (-1). Other types need nothing more.
	 */
	private boolean readArguments(Bundle args) {
		if(args == null) {
			return false;
		}
		
		shareType = args.getInt(FRAGMENT_FLAG, -1);
		if(shareType == -1) {
			return false;
		}
		
		if(shareType == 0) {
			user = (UserData) args.getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
			if(user != null) {
				targetId = user.getId();
				return true;
			}
			
			Logger2.logError(this, "个人分享需要  传userdata");
			return false;
		} else if(shareType == 4) {
			targetId = args.getInt("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", -1);
			if(targetId != -1) {
				return true;
			}
			
			Logger2.logError(this, "群分享需要  传id");
			return false;
		}
		
		return true;
	}
	
	/** 清除当前列表的缓存 */
	void clearShareCache() {
		// Feed types 1, 2 and 3 each clear one fixed cache entry. Types 0 and 4 use a key built
		// from the target id and type; for example, user 7 of type 0 gives
		// "SHARE_PERSON_LIST7type0".
		if(shareType != 0 && shareType != 4) {
			if(shareType == 1) {
				getMyApplication().cacheSaveObject(null, "SHARE_FRIEND_LIST");
			}else if(shareType == 3) {
				getMyApplication().cacheSaveObject(null, "SHARE_HOT_LIST");
			}else if(shareType == 2) {
				getMyApplication().cacheSaveObject(null, "MBC_LIST_SHARE");
			}
		}else {
			getMyApplication().cacheSaveObject(null, "SHARE_PERSON_LIST" + targetId + "type" + shareType);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		// Unregisters the receiver that onViewCreated registered, and clears the manager so a
		// recreated view registers afresh.
		if(broadcastManager != null) {
			broadcastManager.unregisterReceiver(activityReceiver);
			broadcastManager = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Arguments take priority. The intent's extras are tried only when the arguments fail, and
		// the fragment finishes if both fail.
		if(!readArguments(getArguments())) {
			Intent intent = getActivity().getIntent();
			if(intent == null || !readArguments(intent.getExtras())) {
				Logger2.logError(this, "缺少必要信息");
				finish();
				return;
			}
			Logger2.logDebug(this, "传递数据正确！");
		}

		// The loader is created before the adapter, which is bound to the loader's list.
		this.listLoader = new ActivityListLoader(this);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(activityReceiver, new IntentFilter("com.cybero.sns.android.anywhere.bean.ActivityAction"));
		currentUserId = PreferenceCacheHelper.getUserId(mAnywhered);
		
		// Personal lists turn off pull refresh and add a header with the avatar, name, visitor
		// count (later set by ShareListCallback for tag 58) and VIP badge.
		if(shareType == 0) {
			this.setEnableRefresh(false);
			View headView = addHeader(R.layout.person_share_head);
			
			ImageButton avatarBtn = (ImageButton) headView.findViewById(R.id.share_head_avatar);
			avatarBtn.setOnClickListener(new UserInfoClickListener(this));
			ImageLoader2.displayAvatar(getActivity(), user.getPhoto(), user.getSex(), avatarBtn, null);
			
			TextView username = (TextView) headView.findViewById(R.id.share_head_username);
			username.setText(CommonUtil.toStringOrZero(this.user.getName()));
			visitorCountView = (TextView) headView.findViewById(R.id.share_head_visitor_count);
			visitorCountView.setText("访客:0");
			
			ImageView vipLevelImage = (ImageView) headView.findViewById(R.id.vip_level_image);
			if(this.user.isVip()) {
				vipLevelImage.setVisibility(View.VISIBLE);
			}else {
				vipLevelImage.setVisibility(View.GONE);
			}
		}
		
		adapter = new ActivityAdapter(this, shareType, user);
		adapter.setItems(listLoader.activities);
		this.listView.setScrollingCacheEnabled(false);
		this.listView.setBackgroundResource(R.color.color_f5f5f5);
		setListAdapter(adapter);
		
		// A first load into an empty list is a non-active, appending load, started after
		// manualRefresh(false).
		if(adapter.getCount() == 0) {
			active = false;
			manualRefresh(false);
			listLoader.loadActivities(active);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Restores the list and position returned under request code 2. pageNo is used as the
		// position only when it lies inside the list: 30 with 25 items leaves the scroll where it
		// is.
		if(requestCode == 2) {
			if (data != null && data.getExtras() != null) {
				ActivityState state = (ActivityState) data.getSerializableExtra("INTENT_ACTIVITY_NAME");
				List<ActivityData> activities = state.getActivities();
				if (activities != null) {
					listLoader.activities.clear();
					listLoader.activities.addAll(activities);
					adapter.setItems(listLoader.activities);
					int pageNo = state.getPageNo();
					if (pageNo < adapter.getCount()) {
						this.listView.setSelection(pageNo);
					}
				}
			}
		}
	}
	
	/*************分类标签 处理**********/
	@Override
	public int refreshTime() {
		return REFRESH_TIME;
	}
	
	@Override
	public void onFragmentLabLeftClick() {
		super.onFragmentLabLeftClick();
		// The left tab switches the content to MbcFragment.
		switchContent(MbcFragment.class, null);
	}
	
	@Override
	public void onFragmentLabCentClick() {
		super.onFragmentLabCentClick();
	}
	
	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		
		// Logs an analytics event, then labels the two tabs and marks the right one, "分享", as
		// selected.
		MobclickAgent.onEvent(getActivity(), "show_mbcgroup_fragment", Anywhered.MCHANNEL);
		
		setFragmentCustomLabTitle(2);
		getFragmentLabLeftView().setText("人");
		getFragmentLabLeftView().setSelected(false);
		
		getFragmentLabRightView().setText("分享");
		getFragmentLabRightView().setSelected(true);
		
		this.setFragmentRightTitleButtonImage(50, Color.WHITE);
		
		showFragmentRightTitleButton(false);
		showFragmentLeftTitleButton(false);
		
		// Records tab index 2 under the key "SAVE_KEY_ACTION_MBC".
		this.setLabIndex("SAVE_KEY_ACTION_MBC", 2);
	}
	/*************分类标签 处理**********/
	
	@Override
	public final void onListItemClick(AdapterView<?> parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		adapter.resetChecked();
	}
	
	/**refresh*/
	@Override
	public final void refresh() {
		super.refresh();
		// A refresh sets active, so the callback clears the list before adding results. The load
		// is skipped if one is already running.
		active = true;
		adapter.notifyDataSetChanged();
		listLoader.loadActivities(active);
	}
	
	/**queryMore*/
	@Override
	public final void queryMore() {
		super.queryMore();
		// Paging sets active to false, so results are appended after the last item, whose id is
		// the cursor.
		active = false;
		listLoader.loadActivities(active);
	}
}
