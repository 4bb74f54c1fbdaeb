/*
 * Receives results of background tasks started from the chat screen and dispatches on the task id.
 * The tasks cover group mute and unmute, blacklist add and remove, follow and unfollow, opening a
 * red packet, the receive-message setting, and sending text produced by a task. Branches that
 * change mute or relation state update userStatusHolder, persist through the local SQL helpers
 * where shown, and fall through to the final refreshMenu. Branches that only send text, open a
 * screen or post to the handler return early. A null result, task 54, task 19 or any unlisted id
 * does nothing.
 */
package com.easemob.chatchange.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.OpenRedPackgeActivity;
import com.cybero.sns.android.anywhered.RedPackageDetailActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ChatNotifyData;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

class ChatMsgActivityClosure7 extends TaskCallback {
	final ChatMsgActivity activity;

	ChatMsgActivityClosure7(final ChatMsgActivity chatMsgActivity) {
		super();
		this.activity = chatMsgActivity;
	}

	public void onResult(int taskId, Object result, Exception error) {
		if (result == null || taskId == 54) {
			return;
		} else {
			if (taskId == 6) {
				// !!!群消息已屏蔽，保存到本地
				activity.userStatusHolder.mIsGroupMsgForbidden = true;
				// Tasks 6 and 7 expect a group chat with socialGroup set. The flag is set in
				// memory first and then written to the group table under that group's id.
				activity.mSqlHelperGroup.setGroupForbidden(
						activity.userStatusHolder.socialGroup.getId(),
						activity.userStatusHolder.mIsGroupMsgForbidden);
			} else if (taskId == 7) {
				// !!!群消息已恢复接收，保存到本地
				activity.userStatusHolder.mIsGroupMsgForbidden = false;
				activity.mSqlHelperGroup.setGroupForbidden(
						activity.userStatusHolder.socialGroup.getId(),
						activity.userStatusHolder.mIsGroupMsgForbidden);
			} else if (taskId == 19) {
				return;
			} else if (taskId == 115) {
				if (result != null) {
					String str = (String) result;
					activity.sendText(str, 1, true);
				}
				return;
			} else if (taskId == 154) {
				ChatNotifyData data = (ChatNotifyData) result;
				if (data == null || activity.userStatusHolder == null
						|| activity.userStatusHolder.mTargetId == null) {
					return;
				}
				// If no cached user is found, a bare UserDataExt holding only the target id is
				// created so the setting can still be applied to it.
				UserDataExt userDataExt = UserInfoLoader.getInstance(activity.anywhered).getUserInfo(
						activity.userStatusHolder.mTargetId);
				if (userDataExt == null) {
					userDataExt = new UserDataExt();
					userDataExt.setId(activity.userStatusHolder.mTargetId);
				}

				// The setting is posted with what = 1 and the value in obj. If recvMsg is neither
				// 1 nor 2, obj stays null and recvMsgSetting is not set here.
				android.os.Message message = new android.os.Message();
				message.what = 1;
				if (data.getRecvMsg() != null
						&& data.getRecvMsg().intValue() == 2) {
					userDataExt.setRecvMsg(2);
					message.obj = 2;
					activity.recvMsgSetting = true;
				} else if (data.getRecvMsg() != null
						&& data.getRecvMsg().intValue() == 1) {
					userDataExt.setRecvMsg(1);
					message.obj = 1;
					activity.recvMsgSetting = true;
				}
				activity.handler.sendMessage(message);
				return;
			} else if (taskId == 160) {
				ObtainRedPkgDetailData data = (ObtainRedPkgDetailData) result;
				// "success" opens the open-packet screen. Otherwise errcode chooses the screen:
				// 901 and 902 open the detail screen, and 904 opens the open-packet screen. Any
				// other code shows desc as a toast, or a fixed failure text when desc is null.
				if ("success".equals(data.getResult())) {
					Intent intent = new Intent(activity,
							OpenRedPackgeActivity.class);
					intent.putExtra("REDPACKAGEDETAIL", data);
					activity.startActivity(intent);
				} else {
					if (data.getErrcode() != null
							&& data.getErrcode().intValue() == 901) {
						Intent intent = new Intent(activity,
								RedPackageDetailActivity.class);
						intent.putExtra("REDPACKAGEDETAIL", data);
						activity.startActivity(intent);
					} else if (data.getErrcode() != null
							&& data.getErrcode().intValue() == 903) {
						Intent intent = null;
						// For 903 the chat type decides: a group chat (type 1) opens the
						// open-packet screen, and a one-to-one chat (type 0) opens the detail
						// screen.
						if (activity.userStatusHolder.mIsGroupType == 1) {
							intent = new Intent(activity,
									OpenRedPackgeActivity.class);
						} else if (activity.userStatusHolder.mIsGroupType == 0) {
							intent = new Intent(activity,
									RedPackageDetailActivity.class);
						}
						intent.putExtra("REDPACKAGEDETAIL", data);
						activity.startActivity(intent);
					} else if (data.getErrcode() != null
							&& data.getErrcode().intValue() == 902) {
						Intent intent = new Intent(activity,
								RedPackageDetailActivity.class);
						intent.putExtra("REDPACKAGEDETAIL", data);
						activity.startActivity(intent);
					} else if (data.getErrcode() != null
							&& data.getErrcode().intValue() == 904) {
						Intent intent = new Intent(activity,
								OpenRedPackgeActivity.class);
						intent.putExtra("REDPACKAGEDETAIL", data);
						activity.startActivity(intent);
					} else {
						if (data.getDesc() != null)
							Toast.makeText(activity, data.getDesc(),
									Toast.LENGTH_SHORT).show();
						else {
							Toast.makeText(activity, "抢红包失败", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
				return;
			} else if (taskId == 3) {
				// 后台加入黑名单
				if (((BaseData) result).isSuccess() == false) {
					return;
				}
				// !!!成功之后，进行本地刷新
				activity.userStatusHolder.frendUser
						.setIsBlack(Anywhered.RELATION_IS_BLACK_USER);
				activity.mSqlHelperUser.saveUserDetail(activity.userStatusHolder.frendUser);
			} else if (taskId == 4) {
				// 后台解除黑名单
				if (((BaseData) result).isSuccess() == false) {
					return;
				}
				// !!!成功之后，进行本地刷新
				activity.userStatusHolder.frendUser
						.setIsBlack(Anywhered.RELATION_NOT_BLACK_USER);
				activity.mSqlHelperUser.saveUserDetail(activity.userStatusHolder.frendUser);
			} else if (taskId == 167) {
				// The returned desc is sent as a chat text, with an empty string when desc is
				// null. Task 168 follows the same steps for club info.
				BaseData data = (BaseData) result;
				if (data.isSuccess()) {
					String shopInfo = "";
					shopInfo = (data.getDesc() == null ? ""
							: data.getDesc());
					activity.sendText(shopInfo, 1, true);
				}
				return;
			} else if (taskId == 168) {
				BaseData data = (BaseData) result;
				if (data.isSuccess()) {
					String clubInfo = "";
					clubInfo = (data.getDesc() == null ? "" : data
							.getDesc());
					activity.sendText(clubInfo, 1, true);
				}
				return;
			} else if (taskId == 70) {
				// 关注成功后更新关系
				BaseData data = (BaseData) result;
				if (data == null || !"success".equals(data.getResult())){
					return;
				}
				if (activity.userStatusHolder == null || activity.userStatusHolder.frendUser == null)
					return;
				// A desc of "2" means both users now follow each other, so the relation becomes
				// friends; any other desc records only that the current user follows. The app-wide
				// needRefreshFriends flag is then raised.
				if ("2".equals(data.getDesc())) {
					// 互相关注
					activity.userStatusHolder.frendUser.setRelation(Anywhered.RELATION_FREINDS);
				} else {
					// 已经关注
					activity.userStatusHolder.frendUser.setRelation(Anywhered.RELATION_I_FOLLOW);
				}
				activity.anywhered.needRefreshFriends = true;
			} else if (taskId == 71) {
				BaseData data = (BaseData) result;
				if (data == null || !"success".equals(data.getResult()))
					return;
				if (activity.userStatusHolder != null && activity.userStatusHolder.frendUser != null){
					// 成功
					if (Anywhered.RELATION_FREINDS == activity.userStatusHolder.frendUser.getRelation()) {
						activity.userStatusHolder.frendUser.setRelation(Anywhered.RELATION_FOLLOW_ME);
					} else {
						activity.userStatusHolder.frendUser.setRelation(Anywhered.RELATION_STRANGER);
					}
					activity.anywhered.needRefreshFriends = true;
					activity.refreshMenu();
				}
			} else {
				return;
			}
		}

		// Reached only by tasks 6, 7, 3, 4, 70 and 71, so the menu shows the new mute, blacklist
		// or follow state.
		activity.refreshMenu();
	}
}
