/*
 * Lists the members of one group and lets an admin remove a member by long click. onCreate reads
 * the group id, member list, admin flag and huanxinId from the activity intent, fills the adapter
 * and registers a refresh receiver; loading and removal run through GroupMemberTasks, whose tasks
 * report to GroupMemberResultCallback. A long click stores the user in removeUserId and shows a
 * confirmation dialog whose ConfirmRemoveListener starts the removal. onDestroy cancels both tasks
 * and unregisters the receiver.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.UserListAdapter2;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.widget.CustomDialog;

import java.util.List;

public final class GroupMemberFragment extends RefreshListFragment {
	
	private BroadcastReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;
	
	UserListAdapter2 memberAdapter;
	GroupMemberTasks taskHolder;
	/**
	 * Members shown in the adapter; first taken from the intent's group parcel, then replaced by
	 * each basic info result.
	 */
	List<UserData> members;
	int groupId;
	String huanxinId;
	private boolean isAdmin;
	/**
	 * Id chosen on the last long click; ConfirmRemoveListener sends it and the result callback
	 * removes it from the GroupStore.
	 */
	Integer removeUserId;
	/**
	 * Shared request object reused for every removal and set to null in onDestroy.
	 */
	GroupBaseParam removeParam =  new GroupBaseParam();
	boolean debugEnabled = AppConfig.debug;
	
	TaskCallback resultCallback = new GroupMemberResultCallback(this);

	@Override
	public void refresh() {
		super.refresh();
		// Reloads basic info for huanxinId; the member list has no paging.
		taskHolder.loadBasicInfo();
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		UserData userInfo = memberAdapter.getItem(position);
		if(userInfo != null){
			Intent intent = new Intent(getActivity(),FriendAndStrangerInfoActivity.class);
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO",userInfo.getPhoto());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID",userInfo.getId());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userInfo);
			startActivity(intent);
		}
	}

	@Override
	public boolean onListItemLongClick(AdapterView<?> l, View v, int position,
			long id) {
		super.onListItemLongClick(l, v, position, id);
		if(!isAdmin)
			return false;
		// only admins can kick out members
		UserData userInfo = memberAdapter.getItem(position);
		if(userInfo == null)
			return false;
		// Position 0 can never be removed.
		if(position == 0)
			return false;
		// Stored before the dialog opens because the listeners read it from the fragment when
		// tapped.
		this.removeUserId = userInfo.getId();
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("确定删除此成员?");
		builder.setTitle("注意");
		builder.setPositiveButton("确认", new ConfirmRemoveListener(this));
		builder.setNegativeButton("取消", new CancelRemoveListener(this));
		builder.create().show();
		return true;
	}


	public GroupMemberFragment() {
		refreshReceiver = new GroupMemberRefreshReceiver(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this.mAnywhered);
        
        //register local broadcast for page refresh
        IntentFilter filter = new IntentFilter("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_REFRESH");
        broadcastManager.registerReceiver(refreshReceiver, filter);
		
		Intent intent  = this.getActivity().getIntent();
		// Each extra is read only if present, so missing ones leave groupId 0, isAdmin false and
		// members and huanxinId null.
		if(intent.getExtras()!=null&&intent.getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID")){
			// The extra must be an Integer; another type throws ClassCastException here.
			groupId = (Integer)(intent.getExtras().get("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID"));
		}
		if(intent.getExtras()!=null&&intent.getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_PARCEL")){
			GroupDetailData groupData = (GroupDetailData)(intent.getExtras().get("com.qualera.peiban.Anywhered.EXTRA_GROUP_PARCEL"));
			if(groupData!=null)
				members = groupData.getMembers();
		}
		
		if(intent.getExtras()!=null&&intent.getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISADMIN")){
			isAdmin = (Boolean)(intent.getExtras().get("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISADMIN"));
		}
		
		if(intent.getExtras()!=null&&intent.getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_HUANXINID")){
			huanxinId = (String)(intent.getExtras().get("com.qualera.peiban.Anywhered.EXTRA_GROUP_HUANXINID"));
		}
		
		taskHolder = new GroupMemberTasks(this);
		memberAdapter = new UserListAdapter2(getActivity(),getMyApplication(), false);
		// The adapter may get a null list when no group parcel came with the intent.
		memberAdapter.setItems(members);
		this.setEnableRefresh(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancels the tasks that are still running
		CommonUtil.cancelRunningTask(taskHolder.basicInfoTask);
		CommonUtil.cancelRunningTask(taskHolder.removeTask);
		removeParam = null;
		
		// Pairs with the registration in onCreate.
		broadcastManager.unregisterReceiver(this.refreshReceiver);
		broadcastManager = null;
		refreshReceiver = null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paging is off, so only refresh reloads this list.
		this.setEnableQueryMore(false);
		this.listView.setAdapter(memberAdapter);
		taskHolder.loadBasicInfo();
		manualRefresh(true);
	}
}
