/*
 * Applies finished task results to an OtherPersonCenterFragment, choosing the handling by the
 * result id passed to onResult. Most branches write into the fragment's personState (relation,
 * userData, like and blacklist fields) and then call a bind or apply method on the fragment to
 * redraw. Follow and unfollow results also change the two follow counts stored through
 * PreferenceCacheHelper. They persist the user through sqlHelper and refresh the chat user cache
 * via UserUtils. Then they send a local broadcast carrying a PushData of type "friend", so
 * listeners can reload the relation.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.data.PushData;
import com.cybero.sns.android.anywhered.util.FriendManager;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.SnappyCache;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;
import com.ixvodex.hissian.result.UserStatusData;
import com.easemob.chatchange.utils.UserUtils;

final class ActionResultCallback extends TaskCallback {

	final OtherPersonCenterFragment owner;

	ActionResultCallback(OtherPersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int id, Object data, Exception exception) {
		UserData acountData = owner.personState.userData;
		// 上次保存的关注数

		int[] followCounts = PreferenceCacheHelper.getFollowCounts(owner.getActivity());
		// followCounts is read for every id, even those that never use it. Index 0 and index 1 go
		// back as the first and second arguments of saveFollowCounts, and each branch passes null
		// for the count it leaves unchanged.
		switch (id) {
		case 128:
			// The file data is put into SnappyCache under the string form of its id, then bound to
			// the page.
			UserFileData userFileData = (UserFileData) data;
			SnappyCache.putObject(owner.getActivity(),
					userFileData.getId().toString(), userFileData);
			owner.bindUserFileData(userFileData);
			break;
			
		case 53:
			// The status is kept on the fragment as well as bound, so later fragment code can read
			// it.
			owner.userStatus = (UserStatusData) data;
			owner.bindUserStatus(owner.userStatus);
			break;
			
		case 70:
			BaseData bd = (BaseData) data;
			// 返回 2 时双方互相关注，成为好友
			if("2".equals(bd.getDesc())){
				// 计数减一，小于0则不保存
				int value = followCounts[1] - 1;
				// A count at 0 is not saved below zero. For example, followCounts[1] of 0 gives
				// -1, which fails this test, so nothing is saved, while 3 saves 2.
				if (value >= 0) {
					PreferenceCacheHelper
							.saveFollowCounts(owner.getActivity(), null, value);
				}
				
				// The relation is set on personState and on the user record before saveUserDetail,
				// so the stored row and the chat cache both carry RELATION_FREINDS.
				owner.personState.relation = Anywhered.RELATION_FREINDS;
				acountData.setRelation(Anywhered.RELATION_FREINDS);
				
				owner.personState.sqlHelper.saveUserDetail(acountData);
				
				// 更新聊天用户信息缓存
				UserDataExt myExtend = new UserDataExt();
				myExtend.copyFrom(acountData);
				UserUtils.putUserInfo(acountData.getId(), myExtend);
				
				// The broadcast carries the user id and the type "friend", the pair
				// FriendChangeReceiver checks before it reloads the relation from sqlHelper.
				PushData pushData = new PushData();
				pushData.setUserId(acountData.getId());
				pushData.setType("friend");
				
				Intent broadIntent = new Intent(
						"com.cybero.sns.android.anywhered.push.INTENT_BROADCASE");
				broadIntent.putExtra("EXTRA_INTENT_PUSHDATA", pushData);
				owner.localBroadcastManager.sendBroadcast(broadIntent);
				
				owner.personState.userData.setRelation(Anywhered.RELATION_FREINDS);
				// needRefreshFriends is set on mAnywhered so code that reads this flag reloads
				// friends.
				owner.mAnywhered.needRefreshFriends = true;
				
				owner.applyVipState();
			}else{
				// Any desc other than "2" is handled as a one-way follow. The first count rises by
				// one with no bound check (4 becomes 5), and this branch neither persists through
				// sqlHelper nor broadcasts.
				int value = followCounts[0] + 1;
				PreferenceCacheHelper
						.saveFollowCounts(owner.getActivity(), value, null);
				
				owner.personState.relation = Anywhered.RELATION_I_FOLLOW;
				acountData.setRelation(Anywhered.RELATION_I_FOLLOW);
				owner.personState.userData.setRelation(Anywhered.RELATION_I_FOLLOW);
				
				owner.applyVipState();
			}
			break;

		case 71:
			// The new relation depends on the relation before the unfollow. Friends drop to
			// RELATION_FOLLOW_ME and the second count grows by one; any other relation becomes
			// RELATION_STRANGER and the first count shrinks by one.
			if (owner.personState.relation == Anywhered.RELATION_FREINDS) {
				// 如果是好友关注：我关注他取消，好友状态变为被关注状态
				int value = followCounts[1] + 1;
				PreferenceCacheHelper
						.saveFollowCounts(owner.getActivity(), null, value);
				acountData.setRelation(Anywhered.RELATION_FOLLOW_ME);
				owner.personState.relation = Anywhered.RELATION_FOLLOW_ME;
				owner.personState.userData.setRelation(Anywhered.RELATION_FOLLOW_ME);
				owner.applyVipState();
			} else {
				// 如果是我关注的人关注；我关注他取消，好友状态变为 未关注
				// 当取消关注人时，更新数目减一
				int value = followCounts[0] - 1;
				// As in id 70, a first count of 0 is not saved as -1.
				if (value >= 0) {
					PreferenceCacheHelper
							.saveFollowCounts(owner.getActivity(), value, null);
				}

				acountData.setRelation(Anywhered.RELATION_STRANGER);
				owner.personState.relation = Anywhered.RELATION_STRANGER;
				owner.personState.userData
						.setRelation(Anywhered.RELATION_STRANGER);
				owner.applyVipState();
				
			}
			// Both unfollow paths then clear the remark, persist the record, refresh the chat
			// cache and broadcast, in that order, so a receiver reading sqlHelper sees the updated
			// row.
			acountData.setRemark("");
			owner.personState.sqlHelper.saveUserDetail(acountData);
			
			UserDataExt myExtend = new UserDataExt();
			myExtend.copyFrom(acountData);
			UserUtils.putUserInfo(acountData.getId(), myExtend);

			PushData pushData = new PushData();
			pushData.setUserId(acountData.getId());
			pushData.setType("friend");
			
			Intent broadIntent = new Intent(
					"com.cybero.sns.android.anywhered.push.INTENT_BROADCASE");
			broadIntent.putExtra("EXTRA_INTENT_PUSHDATA", pushData);

			owner.mAnywhered.needRefreshFriends = true;
			owner.localBroadcastManager.sendBroadcast(broadIntent);
			
			// With the remark cleared, the title is reset to the user's plain name.
			owner.setActivityTitle(acountData.getName());
			break;
			
		case 4:
			// Ids 4 and 3 set the black flag on the record and persist it. 4 stores
			// RELATION_NOT_BLACK_USER with isLoadingFlag false, and 3 stores
			// RELATION_IS_BLACK_USER with isLoadingFlag true.
			acountData.setIsBlack(Anywhered.RELATION_NOT_BLACK_USER);
			owner.personState.sqlHelper.saveUserDetail(acountData);
			owner.personState.isLoadingFlag = false;
			break;
			
		case 3:
			acountData.setIsBlack(Anywhered.RELATION_IS_BLACK_USER);
			owner.personState.sqlHelper.saveUserDetail(acountData);
			owner.personState.isLoadingFlag = true;
			break;
			
		case 5:
			// dataLoaded is reset on every id 5 result, even one that is not a successful
			// BaseData.
			owner.dataLoaded = false;
			if (data != null && data instanceof BaseData) {
				BaseData resultBaseData = (BaseData) data;
				if (resultBaseData.isSuccess()) {
					// isRunning serves as the current liked state and retryCount as the like
					// count. For example, retryCount 7 with isRunning false becomes 8 with liked
					// 1, and isRunning then flips to true.
					if (owner.personState.isRunning) {
						owner.personState.retryCount = owner.personState.retryCount - 1;
						owner.personState.userData.setLikeCount(owner.personState.retryCount);
						owner.personState.userData.setLiked(0);
					} else {
						owner.personState.retryCount = owner.personState.retryCount + 1;
						owner.personState.userData.setLikeCount(owner.personState.retryCount);
						owner.personState.userData.setLiked(1);
					}
					owner.personState.isRunning = !owner.personState.isRunning;
					owner.updateLikeState();
				}
			}
			break;

		case 52:
			UserData resultData = (UserData) data;
			// The VIP flag of the returned user is written to the FriendManager cache and saved
			// before the page is bound.
			FriendManager.getInstance(owner.mAnywhered)
					.setVip(resultData.getId(),
							resultData.isVip());
			FriendManager.getInstance(owner.mAnywhered).saveVipCache();
			owner.bindUserData(resultData);
			break;

		default:
			break;
		}

	}
}
