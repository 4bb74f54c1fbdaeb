/*
 * Receives group task results for GroupInfoFragment and branches on the request code: 171 loads
 * group detail, 172 reports a rename, 173 leaving and 174 dissolving a group. The write requests
 * succeed only on a "success" result string; otherwise the server's description or a generic
 * message is shown as a toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.GroupInfoLoader;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.GroupDetailData;

final class GroupActionCallback extends TaskCallback {
	final GroupInfoFragment fragment;
	
	GroupActionCallback(com.cybero.sns.android.anywhered.fragment.GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onResult(int paramInt, Object paramObject, Exception exception) {
		// A null result object is reported as a connection failure for every request code, before
		// any cast is tried.
		if (paramObject == null) {
			Toast.makeText(fragment.getActivity(), "连接服务器失败，请稍后重试", Integer.valueOf(0)).show();
		} else {
			if (paramInt == 172) {
				BaseData basedata2 = (BaseData) paramObject;
				if ("success".equals(basedata2.getResult())) {
					Toast.makeText(fragment.getActivity(), "修改成功", Integer.valueOf(0)).show();
					Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_GROUPINFO");
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_NAME", fragment.editedName);
					// The broadcast carries the edited name; GroupListFragment's change-info
					// receiver listens for this action and reloads its list.
					LocalBroadcastManager.getInstance(fragment.mAnywhered).sendBroadcast(intent);
				} else {
					String s2 = basedata2.getDesc();
					if (!TextUtils.isEmpty(s2)) {
						Toast.makeText(fragment.getActivity(), s2, Integer.valueOf(0)).show();
					} else {
						Toast.makeText(fragment.getActivity(), "请求失败，请稍后重试", Integer.valueOf(0)).show();						
					}
				}
			} else if (paramInt == 173) {
				BaseData basedata1 = (BaseData) paramObject;
				if ("success".equals(basedata1.getResult())) {
					Toast.makeText(fragment.getActivity(), "您已成功退出该群", Integer.valueOf(0)).show();
					//修改数据库
					GroupStore groupstore = fragment.mAnywhered.getSqlHelperGroup();
					// The stored detail is marked with member flag 0; GroupListFragment opens the
					// chat screen only when this flag is 1, so the group now opens its info screen
					// instead.
					GroupDetailData groupdetaildata1 = GroupInfoLoader.getInstance(fragment.mAnywhered).getGroupDetail(fragment.easemobGroupId, false);
					if (groupdetaildata1 != null) {
						groupdetaildata1.setIsGroupMember(Integer.valueOf(0));
					}
					groupstore.updateGroupDetail(groupdetaildata1);
					//移除群缓存信息
					if (Anywhered.mGroupDataList.containsKey(fragment.easemobGroupId)) {
						Anywhered.mGroupDataList.remove(fragment.easemobGroupId);
					}
					// Leaving and dissolving both set result code 27 before finishing, so the
					// caller sees the same code for either outcome.
					fragment.getActivity().setResult(27);
					fragment.finish();
				} else {
					String s1 = basedata1.getDesc();
					if (!TextUtils.isEmpty(s1)) {
						Toast.makeText(fragment.getActivity(), s1, Integer.valueOf(0)).show();
					} else {
						Toast.makeText(fragment.getActivity(), "操作失败，请稍后重试", Integer.valueOf(0)).show();
					}
				}
			} else if (paramInt == 174){
				BaseData basedata = (BaseData) paramObject;
				if ("success".equals(basedata.getResult())) {
					Toast.makeText(fragment.getActivity(), "您已成功解散该群", Integer.valueOf(0)).show();
					// Dissolving deletes the stored group by its numeric groupId, whereas leaving
					// keeps the row and only clears its member flag; the drop broadcast then makes
					// GroupListFragment reload.
					fragment.mAnywhered.getSqlHelperGroup().removeGroup(fragment.groupId);
					// 释放群资料缓存
					if (Anywhered.mGroupDataList.containsKey(fragment.easemobGroupId)) {
						Anywhered.mGroupDataList.remove(fragment.easemobGroupId);
					}
					LocalBroadcastManager.getInstance(fragment.mAnywhered).sendBroadcast(new Intent(
							"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_DROPGROUP"));
					fragment.getActivity().setResult(27);
					fragment.finish();
				} else {
					String s = basedata.getDesc();
					if (!TextUtils.isEmpty(s)) {
						Toast.makeText(fragment.getActivity(), s, Integer.valueOf(0)).show();
					} else {
						Toast.makeText(fragment.getActivity(), "操作失败，请稍后重试", Integer.valueOf(0)).show();
					}
				}
			} else if(paramInt == 171) {
				// The result becomes the fragment's group detail; error code 201 marks the group
				// dissolved before message 0 makes RefreshHandler rebuild the member views and
				// details.
				fragment.groupData = (GroupDetailData)paramObject;
				if (fragment.groupData != null) {
					if ((fragment.groupData.getErrcode() != null) && (fragment.groupData.getErrcode().intValue() == 201)) {
						fragment.markDissolved();
					}
					fragment.handler.sendEmptyMessage(0);
				}			
			} else if (paramInt == 178) {
				BaseData basedata4 = (BaseData) paramObject;
				"success".equals(basedata4.getResult());
			}

		}
	}
    
}
