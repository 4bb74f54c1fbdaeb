/*
 * Shows a refreshable list of group statistics and sends a tap either to the chat screen or to the
 * group info screen. Loading goes through GroupListTasks, which runs a HotGroupListTask and hands
 * its result to GroupListResultCallback; that callback fills the adapter and tells the fragment
 * whether more pages exist. A local broadcast receiver registered in onCreate and removed in
 * onDestroy calls refresh when group info changes. The fragment's arguments set the loaded flag
 * passed to each task.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.GroupInforActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.GroupStaticsAdapter;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.GroupStaticsData;
import com.easemob.chatchange.activity.ChatMsgActivity;

import java.util.ArrayList;

public final class GroupListFragment2 extends RefreshListFragment {

	private Integer groupId;
	private String easemobGroupId;
    private BroadcastReceiver refreshReceiver = new GroupListChangeReceiver(this);	
	private LocalBroadcastManager broadcastManager;
	private GroupListTasks groupTasks;
	/**
	 * Size of the list handed to the last started task; the result callback compares it with the
	 * returned size to decide hasMore.
	 */
	int lastCount;
	/**
	 * Set from the HOST_OR_NEW_GROUPLIST argument (0 gives true, 1 gives false) and passed to
	 * every HotGroupListTask.
	 */
	boolean loaded;
    GroupStaticsAdapter adapter;
	TaskCallback resultCallback = new GroupListResultCallback(this);
	
	@Override
	public void refresh() {
		super.refresh();
		// Starting from an empty list reloads from the beginning and sets lastCount to 0.
		groupTasks.loadStatics(new ArrayList<GroupStaticsData>());
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// User type 0 gets a login or register prompt instead of opening a group.
		if(PreferenceCacheHelper.getUserType(getActivity()) == 0){
			DialogUtils.openLoginOrRegister(getActivity());
		}else{
			GroupStaticsData staticsData = adapter.getStatics(position);
			if (staticsData != null) {
				groupId = staticsData.getId();
				easemobGroupId = staticsData.getEasemobGrpId();
				
				GroupStore gStore = new GroupStore(
						mAnywhered);
				GroupDetailData group = gStore.getGroupByEasemobId(easemobGroupId);
				boolean isGroupExist = gStore.groupExists(groupId);
				boolean isExpire = gStore.isGroupValid(groupId);
				
				// Opens chat with chatType 2 only when the group exists in the store, isGroupValid
				// passed and the user's member flag is 1; anything else opens the info screen with
				// the tapped statics.
				if (
						isGroupExist && isExpire
						&&
						(group.getIsGroupMember() != null
						&&
						group.getIsGroupMember().intValue()==1)
					) {
					// 已是群成员，进入聊天界面
					Intent intent = new Intent(getActivity(),
							ChatMsgActivity.class);
					intent.putExtra("groupId", easemobGroupId);
					intent.putExtra("chatType", 2);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							GroupInforActivity.class);
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISME", staticsData);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void queryMore() {
		super.queryMore();
		// Passes the items already shown, so lastCount becomes their count and the task gets them
		// as its base list.
		groupTasks.loadStatics(adapter.getItems());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager
                .getInstance(this.mAnywhered);
        // register local broadcast for page refresh
        IntentFilter filter = new IntentFilter(
                "com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_GROUPINFO");
        broadcastManager.registerReceiver(refreshReceiver, filter);
        adapter = new GroupStaticsAdapter(getActivity());
        adapter.setItems(new ArrayList<GroupStaticsData>());
		groupTasks = new GroupListTasks(this);
		this.setEnableRefresh(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancels the task if it is still running
		CommonUtil.cancelRunningTask(this.groupTasks.staticsTask);
        this.broadcastManager.unregisterReceiver(refreshReceiver);
        this.broadcastManager = null;
        refreshReceiver = null;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = this.getArguments();
		if(args != null){
			int type = args.getInt("HOST_OR_NEW_GROUPLIST",-1);
			// A missing or unknown type leaves the list without an adapter and loads nothing;
			// absent arguments keep loaded false and load normally.
			if(type == 0)
				loaded = true;
			else if(type == 1)
				loaded = false;
			else
				return;
		}
		this.listView.setAdapter(this.adapter);
		groupTasks.loadStatics(new ArrayList<GroupStaticsData>());
		manualRefresh(true);
	}
}
