/*
 * Shows a sectioned list of groups, either the current user's or, when listType is 1, those of the
 * user id passed in the intent. GroupListLoader runs a GroupListTask whose result reaches
 * GroupListCallback, which calls buildGroupList to split groups into created and joined sections
 * with synthetic rows before handing them to the adapter. Synthetic rows use negative ids: -101
 * for headers, -100 for the remaining-creation note and -102 for an empty-section placeholder, and
 * clicks ignore all three. Two local broadcast receivers, registered in onCreate and unregistered
 * in onDestroy, reload the list when a group is dissolved or its info changes.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.GroupInforActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.GroupListAdapter;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.easemob.chatchange.activity.ChatMsgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表
 */
public final class GroupListFragment extends RefreshListFragment{
	/**
	 * Package visible so GroupListCallback can replace or append its items.
	 */
	GroupListAdapter adapter;
	private GroupListLoader loader;
	/** 列表类型 1：别人的列表 */
	public int listType = -1;
	/** 用户ID */
	public int userId = -1;
	
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver dropGroupReceiver = new DropGroupReceiver(this);
	private BroadcastReceiver changeInfoReceiver = new GroupInfoChangeReceiver(this);
	
	TaskCallback groupResultCallback = new GroupListCallback(this);
	
	/**
	 * 为群列表添加默认数据
	 * */
	private List<GroupBaseData> addDefaultGroups(List<GroupBaseData> list) {
		// Fills a list with default rows only; for another user's list both rows are headers, and
		// for one's own the note always reads 2, regardless of the stored creation count.
		GroupBaseData group;
		if (listType == 1) {
			group = new GroupBaseData();
			group.setId(Integer.valueOf(-101));
			group.setGrpName("TA创建的群");
			list.add(group);
			GroupBaseData group1 = new GroupBaseData();
			group1.setId(Integer.valueOf(-101));
			group1.setGrpName("TA参与的群");
			list.add(group1);
		} else {
			group = new GroupBaseData();
			group.setId(Integer.valueOf(-101));
			group.setGrpName("我创建的群");
			list.add(group);
			group = new GroupBaseData();
			group.setId(Integer.valueOf(-100));
			group.setGrpName("VIP可以创建2个群");
			list.add(group);
			group = new GroupBaseData();
			group.setId(Integer.valueOf(-101));
			group.setGrpName("我参与的群");
			list.add(group);
			group = new GroupBaseData();
			group.setId(Integer.valueOf(-102));
			group.setGrpName("我还没有加入其他群");
			list.add(group);
		}
		return list;
	}
	/**
	 * 构造群组列表
	 * @param listDatas 直接在这个列表内修改
	 * */
	public List<GroupBaseData> buildGroupList(List<GroupBaseData> listDatas) {
		List<GroupBaseData> params;
		// A null input gets a fresh list of default rows; a non-null one is rewritten in place and
		// returned, so the caller's list and the result are the same object.
		if (listDatas == null) {
			params = new ArrayList<GroupBaseData>();
			addDefaultGroups(params);
		} else {
			params = listDatas;
			if (params.size() != 0) {
				
				if (listType == 1) {
					List<GroupBaseData> listowner = new ArrayList<GroupBaseData>();
					List<GroupBaseData> listnotowner = new ArrayList<GroupBaseData>();
					
					// Groups whose admin id equals the viewed userId go to the created section; a
					// group with a null admin goes to the joined section.
					for(int idx = 0; idx < listDatas.size(); ++idx) {
						if (listDatas.get(idx).getAdminUser() != null && (listDatas.get(idx).getAdminUser().getId().intValue() == userId)) {
							listowner.add(listDatas.get(idx));
						} else {
							listnotowner.add(listDatas.get(idx));
						}
					}
					listDatas.clear();
					// TA创建的群组列表
					if (listowner.size() > 0 && !Integer.valueOf(-101).equals(listowner.get(0).getId())) {
						GroupBaseData gd1 = new GroupBaseData();
						gd1.setId(Integer.valueOf(-101));
						gd1.setGrpName("TA创建的群");
						listowner.add(0, gd1);
					} else {
						GroupBaseData gd1 = new GroupBaseData();
						gd1.setId(Integer.valueOf(-101));
						gd1.setGrpName("TA创建的群");
						listowner.add(0,gd1);
						GroupBaseData gd2 = new GroupBaseData();
						gd2.setId(Integer.valueOf(-102));
						gd2.setGrpName("TA还没有创建群");
						listowner.add(1,gd2);
					}
					//参加其他群
					if (listnotowner.size() > 0 && !Integer.valueOf(-101).equals(listnotowner.get(0).getId())) {
						GroupBaseData gd2 = new GroupBaseData();
						gd2.setId(Integer.valueOf(-101));
						gd2.setGrpName("TA参与的群");
						listnotowner.add(0,gd2);
					} else if (listnotowner.size() == 0) {
						GroupBaseData gd1 = new GroupBaseData();
						gd1.setId(Integer.valueOf(-101));
						gd1.setGrpName("TA参与的群");
						listnotowner.add(0,gd1);
						GroupBaseData gd2 = new GroupBaseData();
						gd2.setId(Integer.valueOf(-102));
						gd2.setGrpName("TA还没有加入其他群");
						listnotowner.add(1,gd2);
							
					}
					listDatas.addAll(listowner);
					listDatas.addAll(listnotowner);
				} else {
					// The number of groups the user may create, read from the default shared
					// preferences, with 2 when unset.
					int canCreateGroup = (PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperCanCreatGroupCount", 2));
					List<GroupBaseData> list1 = new ArrayList<GroupBaseData>();
					List<GroupBaseData> list2 = new ArrayList<GroupBaseData>();
					
					for (int idx=0; idx< listDatas.size(); ++idx) {
						// Here ownership is tested against the logged-in user's id from
						// PreferenceCacheHelper, not the userId field.
						if ((listDatas.get(idx).getAdminUser() != null) && (listDatas.get(idx).getAdminUser().getId().intValue() == PreferenceCacheHelper.getUserId(mAnywhered))) {
							list1.add(listDatas.get(idx));
						} else {
							list2.add(listDatas.get(idx));
						}
					}

					// Example: a limit of 2 with one owned group gives 1, so the rows read header,
					// "VIP可以创建1个群", then the group; with two owned groups it is 0 and no note is
					// added.
					int next = (canCreateGroup - list1.size());
					//我创建的群
					if ((list1.size() > 0) && (list1.get(0).getId().intValue() != -101)) {
						if (next > 0) {
							GroupBaseData gd1 = new GroupBaseData();
							gd1.setId(Integer.valueOf(-100));
							gd1.setGrpName("VIP可以创建" + next + "个群");
							list1.add(0,gd1);
						}
						GroupBaseData gd3 = new GroupBaseData();
						gd3.setId(Integer.valueOf(-101));
						gd3.setGrpName("我创建的群");
						list1.add(0,gd3);
					} else if (list1.size() == 0) {
						GroupBaseData gd2 = new GroupBaseData();
						gd2.setId(Integer.valueOf(-100));
						gd2.setGrpName("VIP可以创建" + next + "个群");
						list1.add(0,gd2);
						GroupBaseData gd3 = new GroupBaseData();
						gd3.setId(Integer.valueOf(-101));
						gd3.setGrpName("我创建的群");
						list1.add(0,gd3);
					}
					//我参与的群
					if ((list2.size() > 0) && (list2.get(0).getId().intValue() != -101)) {
						GroupBaseData gd4 = new GroupBaseData();
						gd4.setId(Integer.valueOf(-101));
						gd4.setGrpName("我参与的群");
						list2.add(0,gd4);
					} else if (list2.size() == 0) {
						GroupBaseData gd5 = new GroupBaseData();
						gd5.setId(Integer.valueOf(-101));
						gd5.setGrpName("我参与的群");
						list2.add(0,gd5);
						GroupBaseData gd6 = new GroupBaseData();
						gd6.setId(Integer.valueOf(-102));
						gd6.setGrpName("我还没有加入其他群");
						list2.add(1,gd6);
						
					}
					listDatas.clear();
					listDatas.addAll(list1);
					listDatas.addAll(list2);
				}
			} else {
				// An empty non-null list receives the same default rows as a null one.
				addDefaultGroups(params);
			}
		}
		return params;
	}
	@Override
	public void refresh() {
		// Reloading targets the viewed user's id for listType 1 and null for the own list, each
		// time with a fresh empty list.
		super.refresh();
		if (listType == 1) {
			loader.startLoad(getActivity(), userId, new ArrayList<GroupBaseData>());
		} else {
			loader.startLoad(getActivity(), null, new ArrayList<GroupBaseData>());
		}
	}
	// /////每行数据响应////////
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ((adapter != null) && (adapter.getGroup(position) != null)) {
			GroupBaseData groupBaseData = adapter.getGroup(position);
			// Only ids above -100 pass, so header, note and placeholder rows open nothing.
			if ((groupBaseData.getId() != null) && (groupBaseData.getId() != -100) 
					&& (groupBaseData.getId() >= -100)) {
				GroupStore groupStore = mAnywhered.getSqlHelperGroup();
				GroupDetailData gd = groupStore.getGroupByEasemobId(groupBaseData.getEasemobGrpId());
				// The chat screen opens only when the group is in the local store and its stored
				// member flag is 1; otherwise, as after leaving a group, the info screen opens
				// instead.
				if(groupStore.groupExists(groupBaseData.getId()) && gd.getIsGroupMember()!=null && (gd.getIsGroupMember().intValue() == 1)) {
					Intent intent = new Intent(getActivity(), ChatMsgActivity.class);
					intent.putExtra("chatType", 2);
					intent.putExtra("groupId", groupBaseData.getEasemobGrpId());// it is group id
					getActivity().startActivityForResult(intent, 0);
				}else {
					// 点击这个群的资料
					Intent groupinfor = new Intent(getActivity(), GroupInforActivity.class);
					groupinfor.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISME", groupBaseData);
					startActivity(groupinfor);
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new GroupListAdapter(getActivity());
		loader = new GroupListLoader(this);
		
		broadcastManager = LocalBroadcastManager.getInstance(mAnywhered);
		broadcastManager.registerReceiver(dropGroupReceiver, 
				new IntentFilter("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_DROPGROUP"));
		broadcastManager.registerReceiver(changeInfoReceiver, 
				new IntentFilter("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_GROUPINFO"));
		
		// The list type and user id come from the hosting activity's intent extras; when they are
		// absent both stay -1 and the own list is shown.
		Intent intent = getActivity().getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("GROUPLISTTYPE")) {
				listType = intent.getIntExtra("GROUPLISTTYPE", -1);
			}
			if (intent.getExtras().containsKey("USERID")) {
				userId = intent.getIntExtra("USERID", -1);
			}
		}
		// A foreign list type without a user id cannot be loaded, so the fragment finishes; the
		// debug message prints only when AppConfig.debug is set.
		if (listType != -1 && userId == -1) {
			if (AppConfig.debug) {
				System.out.println("没传这个人的ID怎么看这个人的群组列表");
			}
			finish();
		}
        setEnableRefresh(true);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This unregistering pairs with the registrations in onCreate; the references are then
		// nulled, so neither receiver can be used after destroy.
		broadcastManager.unregisterReceiver(dropGroupReceiver);
		broadcastManager.unregisterReceiver(changeInfoReceiver);
		changeInfoReceiver = null;
		dropGroupReceiver = null;
		broadcastManager = null;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setAdapter(adapter);
		// The initial load makes the same user-id choice as refresh().
		if (listType == 1) {
			loader.startLoad(getActivity(), userId, new ArrayList<GroupBaseData>());
		} else {
			loader.startLoad(getActivity(), null, new ArrayList<GroupBaseData>());
		}
		manualRefresh(true);
	}
}
