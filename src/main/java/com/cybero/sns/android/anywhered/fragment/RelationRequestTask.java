/*
 * Task that sends one relation request for a user in a PagedListFragment and applies the result.
 * The owner's mode picks the action: 1 for friend request, 2 to toggle blacklist, 3 for follow, 4
 * for unfollow. onPreExecute shows a progress dialog for modes 1 and 2. On success, onPostExecute
 * updates the user's relation and cached counts, friendDb and the user cache, and sends a local
 * broadcast. It then updates the matching row in state.users and shows a toast. Every path through
 * onPostExecute clears state.loading and dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.exception.ParseException;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.data.PushData;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.utils.UserUtils;

import java.util.Iterator;

final class RelationRequestTask extends BaseTask {
	private PagedListFragment owner;
	private UserData user;
	private Exception error;

	public RelationRequestTask(PagedListFragment owner, UserData user) {
		this.owner = owner;
		this.user = user;
	}

	/**
	 * Returns null when user is null, when the mode is outside 1–4, or when the call throws. In
	 * the last case the exception is kept in error for the error toast.
	 */
	private BaseData sendRequest() {//1--添加好友, 2--加入黑名单, 3--关注, 4--取消关注
		BaseData baseData = null;
		try {
			if (user != null) {
				if (owner.getMode() == 1) {
					baseData = AnywhereClient.getInstance().getFriendApi().requestFriend(user.getId());
				} else if (owner.getMode() == 2) {
					// Mode 2 toggles the user's blacklist status: a blacklisted user is removed,
					// any other user is added.
					if (Anywhered.RELATION_IS_BLACK_USER.equals(user.getIsBlack())) {//从黑名单上解除
						baseData = AnywhereClient.getInstance().getBlackListApi().removeBlackUser(user.getId());
					} else {
						baseData = AnywhereClient.getInstance().getBlackListApi().addBlackUser(user.getId());
					}
				} else if (owner.getMode() == 3) {
					baseData = AnywhereClient.getInstance().getFriendApi().follow(user.getId());
				} else if (owner.getMode() == 4) {
					baseData = AnywhereClient.getInstance().getFriendApi().defollow(user.getId());
				}
			}
		} catch (Exception e) {
			if (PagedListFragment.DEBUG) Log.d("RequestFriendsListActivity", "SendToBeRequestTask: Exception doing send to be request.", e);
			error = e;
		}
		return baseData;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return sendRequest();
	}

	@Override
	protected final void onCancelled() {
		if (owner != null) {
			// Cancellation shows a fixed error toast, and state.loading is cleared in finally even
			// if the toast fails.
			Exception e = new Exception("Friend invitation cancelled.");

			try {
				NotificationsUtil.showErrorToast(Anywhered.getHxInstance(), e);
			} finally {
				owner.state.loading = false;
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result2) {
		try {
			BaseData baseData = (BaseData) result2;
			UserData tempTargetUser = null;

			if (PagedListFragment.DEBUG) Log.d("RequestFriendsListActivity", "SendToBeRequestTask: onPostExecute()");
			if (owner != null) {
				// Only a non-null result string is examined. A null result leaves tempTargetUser
				// null, so the error toast is shown.
				if (baseData != null && baseData.getResult() != null) {
					if (baseData.getResult().equals("success")) {
						tempTargetUser = user;

						if (owner.getMode() == 1
							|| owner.getMode() == 3
							|| owner.getMode() == 4) {
							UserDataExt userExt=null;
							// A desc equal to the friends relation code means the relation is now
							// friends. The cached count at index 1 is decremented and clamped at 0
							// (0 becomes -1, which becomes 0). It is saved with null as the first
							// count.
							if (baseData.getDesc() != null && Anywhered.RELATION_FREINDS.toString().equals(baseData.getDesc())) {
								user.setRelation(Anywhered.RELATION_FREINDS);

								int[] counts = PreferenceCacheHelper.getFollowCounts(owner.getMyApplication());
								int freindCount = counts[1] - 1;
								if (freindCount < 0) freindCount = 0;
								PreferenceCacheHelper.saveFollowCounts(owner.getMyApplication(), null, Integer.valueOf(freindCount));
								owner.friendDb.saveUserDetail(user);
								UserInfoLoader userInfoLoader = UserInfoLoader.getInstance(owner.getMyApplication());
								userExt = userInfoLoader.getUserInfo(user.getId());
								if(userExt!=null){
									userExt.setRelation(Anywhered.RELATION_FREINDS);
									UserUtils.putUserInfo(user.getId(), userExt);
								}
							} else {
								if (owner.getMode() == 3) {
									user.setRelation(Anywhered.RELATION_I_FOLLOW);
									owner.friendDb.saveUserDetail(user);
									UserInfoLoader userInfoloader = UserInfoLoader.getInstance(owner.getMyApplication());
									userExt = userInfoloader.getUserInfo(user.getId());
									if(userExt!=null){
										userExt.setRelation(Anywhered.RELATION_I_FOLLOW);
										UserUtils.putUserInfo(user.getId(), userExt);
									}
									int[] counts = PreferenceCacheHelper.getFollowCounts(owner.getMyApplication());
									// A new follow adds one to the cached count at index 0. For
									// example, 7 becomes 8.
									int followCount = counts[0] + 1;
									PreferenceCacheHelper.saveFollowCounts(owner.getMyApplication(), Integer.valueOf(followCount), null);
								}
								if (owner.getMode() == 4) {
									user.setRelation(Anywhered.RELATION_STRANGER);
									owner.friendDb.saveUserDetail(user);
									UserInfoLoader userInfoloader = UserInfoLoader.getInstance(owner.getMyApplication());
									 userExt = userInfoloader.getUserInfo(user.getId());
									 if(userExt!=null){
										// After unfollowing, a cached relation of friends or
										// follow-me becomes follow-me; any other relation becomes
										// stranger.
										if(userExt.getRelation()==Anywhered.RELATION_FREINDS||userExt.getRelation()==Anywhered.RELATION_FOLLOW_ME){
											userExt.setRelation(Anywhered.RELATION_FOLLOW_ME);
									   }else{
											  userExt.setRelation(Anywhered.RELATION_STRANGER);
									   }
										UserUtils.putUserInfo(user.getId(), userExt);
									}
								}
							}

							// Modes 1, 3 and 4 notify local listeners with a "friend" push for
							// this user.
							PushData pushData = new PushData();
							pushData.setUserId(user.getId());
							pushData.setType("friend");
							Intent intent = new Intent("com.cybero.sns.android.anywhered.push.INTENT_BROADCASE");
							intent.putExtra("EXTRA_INTENT_PUSHDATA", pushData);
							owner.broadcastManager.sendBroadcast(intent);
						}
					} else {
						// A failure whose desc contains "重复发送" (repeat send) still targets the
						// user, so the success path below runs even though error is set.
						if (baseData.getDesc() != null && baseData.getDesc().contains("重复发送")) {
							tempTargetUser = user;
						}
						error = new ParseException(baseData.getDesc());
					}
				}

				UserData tempTargetUser2 = tempTargetUser;
				BaseData baseData2 = baseData;
				try {
					if (tempTargetUser2 != null) {
						String promptText = "发送成功";

						// Only the first row with a matching id is updated. If none matches, the
						// default "发送成功" (sent successfully) prompt is still shown.
						Iterator<UserData> userIterator = owner.state.users.iterator();
						while (userIterator.hasNext()) {
							UserData tempUser = userIterator.next();
							if (!tempUser.getId().equals(tempTargetUser2.getId())) {
								continue;
							}

							if (owner.mode == 1) {
								if (Anywhered.RELATION_FREINDS.toString().equals(baseData2.getDesc())) {
									promptText = "成功添加TA为好友！";
								} else {
									promptText = owner.getResources().getString(R.string.wait_for_checking).toString();
								}
								try {
									// For mode 1, desc is stored as the new relation when it
									// parses as an integer. A non-numeric desc leaves the relation
									// unchanged.
									tempUser.setRelation(Integer.valueOf(baseData2.getDesc()));
								} catch (NumberFormatException nfe) {

								}
							} else if (owner.mode == 2) {
								// For mode 2, the blacklist flag is flipped both on the listed
								// user and on the stored copy in friendDb, and that copy is saved.
								UserDataExt friend = owner.friendDb.getUser(tempUser.getId());

								if (Anywhered.RELATION_IS_BLACK_USER.equals(tempUser.getIsBlack())) {//从黑名单上解除
									tempUser.setIsBlack(Anywhered.RELATION_NOT_BLACK_USER);
									promptText = "从黑名单上解除成功";

									friend.setIsBlack(Anywhered.RELATION_NOT_BLACK_USER);
								} else {
									tempUser.setIsBlack(Anywhered.RELATION_IS_BLACK_USER);
									promptText = "加TA到黑名单成功";

									friend.setIsBlack(Anywhered.RELATION_IS_BLACK_USER);
								}
								owner.friendDb.saveUserDetail(friend);

								// This replaces state.users while it is being iterated. The loop
								// breaks right after, so the old iterator is never advanced again.
								owner.loadUsers(false, 0);
							} else if (owner.mode == 3) {
								if (Anywhered.RELATION_FREINDS.toString().equals(baseData2.getDesc())) {
									promptText = "已经成为好友！";
								} else {
									promptText = "添加关注成功";
								}
								try {
									tempUser.setRelation(Anywhered.RELATION_I_FOLLOW);
								} catch (NumberFormatException nfe) {

								}
							}
							owner.adapter.notifyDataSetChanged();
							break;
						}

						Toast.makeText(Anywhered.getHxInstance(), promptText, Toast.LENGTH_SHORT).show();
					} else {
						// No target user means failure, and the stored error is shown.
						NotificationsUtil.showErrorToast(Anywhered.getHxInstance(), error);
					}
				} finally {
					owner.state.loading = false;
				}
			}
		} finally {
			// The outer finally dismisses the dialog even if the result handling above throws.
			owner.dismissProgress();
		}
	}

	@Override
	protected final void onPreExecute() {
		// Modes 3 and 4 show no dialog. dismissProgress does nothing when the dialog is null.
		if (owner.getMode() == 1) {
			owner.showProgress(owner.getResources().getString(R.string.wait), owner.getResources().getString(R.string.sending_new_friend_request));
		} else if (owner.getMode() == 2) {
			if (Anywhered.RELATION_IS_BLACK_USER.equals(user.getIsBlack())) {
				owner.showProgress("从黑名单解除", "正在从黑名单中解除，请稍候...");
			} else {
				owner.showProgress("加入黑名单", "正在把TA加入黑名单，请稍侯...");
			}
		}
	}
}
