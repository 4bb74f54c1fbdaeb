/*
 * Routes task results for GroupMemberFragment by id: 171 carries group details whose members
 * refill the adapter, 173 carries the outcome of a member removal. A null result shows a
 * connection-failure toast and ends the loading state only for id 171.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.GroupDetailData;

final class  GroupMemberResultCallback extends TaskCallback{	
	private final GroupMemberFragment fragment;

	GroupMemberResultCallback( GroupMemberFragment fragment) {
		super();
		this. fragment =  fragment;
	}

	@Override
	public void onResult(int id, Object result, Exception exception) {
		boolean hasMore = false;
		if(result != null){
			if(id == 171){
				GroupDetailData groupDetail = (GroupDetailData)result;
				fragment.members = groupDetail.getMembers();
				
				if(fragment.members != null && fragment.members.size() > 0){
					fragment.memberAdapter.setItems(fragment.members);
					// More than 20 members reports more to load: 21 gives true, 20 gives false.
					if(fragment.members.size() > 20){
						hasMore = true;
					}else
						hasMore = false;
					
					fragment.onLoadComplete(hasMore);
				}else
					fragment.onLoadComplete(false);
			}
			else if(id == 173){
				BaseData rBase = (BaseData)result;
				// On success the user is also dropped from the local GroupStore before refresh
				// reloads the list; any other result shows its description.
				if("success".equals(rBase.getResult())){
					Toast.makeText(fragment.getActivity(), "您已成功删除该成员",Toast.LENGTH_SHORT).show();
					GroupStore store = new GroupStore( fragment.mAnywhered);
					store.removeGroupMember(this. fragment.groupId,  fragment.removeUserId);
					fragment.refresh();
				}else
					Toast.makeText(fragment.getActivity(), rBase.getDesc(),Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(fragment.getActivity(), "连接服务器失败，请稍后重试",Toast.LENGTH_SHORT).show();
			if(id == 171)
				fragment.onLoadComplete(false);
		}
	}

}
