/*
 * Handles chat menu choices by id. 1 opens the friend's profile, 2 the group page, 5 asks to
 * confirm clearing history, 13 requests a follow, 16 toggles the blacklist, and 17 builds a report
 * from the loaded messages. Cases that build an Intent share the single startActivity at the end.
 * The other cases open dialogs or start tasks through userStatusHolder, and task ids 70, 3 and 4
 * match branches of the task callback in this package. Cases 1, 2 and 5 read userStatusHolder
 * without a null check.
 */
package com.easemob.chatchange.activity;

import android.content.Intent;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.GroupInforActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.MenuItemSelectListener;
import com.ixvodex.hissian.params.NewInformParam.ChatMsgParam;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.util.ArrayList;
import java.util.List;

/** 聊天菜单 */
class ChatMsgActivityClosure9 implements MenuItemSelectListener {
	final ChatMsgActivity activity;

	ChatMsgActivityClosure9(final ChatMsgActivity chatMsgActivity) {
		this.activity = chatMsgActivity;
	}

	@Override
	public void onMenuItemSelect(int id) {
		Intent intent = null;
		switch (id) {
		case 1:
			// 打开个人信息界面
			intent = new Intent();
			intent.setClass(this.activity,
					FriendAndStrangerInfoActivity.class);
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID",
					this.activity.userStatusHolder.frendUser.getId());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO",
					this.activity.userStatusHolder.frendUser.getPhoto());
			// Besides the id and photo extras, a UserData parcel carrying id, photo, VIP flag, sex
			// and name is attached.
			UserData pubUserDataTmp = new UserData();
			pubUserDataTmp.setId(activity.userStatusHolder.frendUser.getId());
			pubUserDataTmp.setPhoto(activity.userStatusHolder.frendUser
					.getPhoto());
			pubUserDataTmp.setVip(this.activity.userStatusHolder.frendUser
					.isVip());
			pubUserDataTmp.setSex(this.activity.userStatusHolder.frendUser
					.getSex());
			pubUserDataTmp.setName(this.activity.userStatusHolder.frendUser
					.getName());

			UserData userData = pubUserDataTmp;
			intent.putExtra(
					"com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL",
					userData);
			break;
		case 5:
			// !!!清除聊天记录
			ButtonCallback buttonCallback = new ButtonCallback() {
				@Override
				public void onButton1Clicked() {
				}
				
				@Override
				public void onButton2Clicked() {
				}
			};
			DialogUtils.showConfirmDialog(activity, "",
					"你将清空所有聊天记录，此操作不可恢复！", "取消", "确定删除", buttonCallback);
			break;
			
		case 13:{
			// The follow request (task 70) starts only when redirectToRegistComplement returns
			// false.
			if (!DialogUtils.redirectToRegistComplement(this.activity, true)){
				//!!!发送关注请求
				this.activity.userStatusHolder.startRequestToBeTask(70);
			}
			break;
		}
		case 17:{
			//!!!打开举报对话框
			if (activity.userType == 0){
				DialogUtils.openLoginOrRegister(this.activity);
				return;
			}
			
			try {
				List<ChatMsgParam> msgParamList = new ArrayList<ChatMsgParam>();
				// Each loaded message becomes one report entry. Null messages, messages without a
				// body and CMD messages are skipped. Location messages keep only the common fields
				// set after the switch.
				for (int i = 0; i < activity.totalMessagesList.size(); i++){
					EMMessage msg = activity.totalMessagesList.get(i);
					ChatMsgParam chatMsgParam = new ChatMsgParam();
					if (msg == null || msg.getBody() == null || msg.getType() == Type.CMD){
						continue;
					}
					
					boolean bError = false;
					switch(msg.getType()){
					case LOCATION:
						break;
					case IMAGE:{
						ImageMessageBody imageMessageBody = (ImageMessageBody)msg.getBody();
						// Image, voice and video entries need a secret, a remote URL and a file
						// name, each non-null and not the literal text "null". Otherwise the
						// message is left out of the report.
						if (imageMessageBody.getSecret() == null || imageMessageBody.getSecret().equals("null") 
								|| imageMessageBody.getRemoteUrl() == null || imageMessageBody.getRemoteUrl().equals("null") 
								|| imageMessageBody.getFileName() == null || imageMessageBody.getFileName().equals("null")){
							bError = true;
							// This break leaves only the inner switch; bError then makes the loop
							// skip the message.
							break;
						}
						chatMsgParam.setSecret(imageMessageBody.getSecret());
						chatMsgParam.setMsgContent(imageMessageBody.getRemoteUrl());
						chatMsgParam.setFileName(imageMessageBody.getFileName());
						break;
					}
					case VOICE:{
						VoiceMessageBody voiceMessageBody = (VoiceMessageBody)msg.getBody();
						if (voiceMessageBody.getSecret() == null || voiceMessageBody.getSecret().equals("null") 
								|| voiceMessageBody.getRemoteUrl() == null || voiceMessageBody.getRemoteUrl().equals("null") 
								|| voiceMessageBody.getFileName() == null || voiceMessageBody.getFileName().equals("null")){
							bError = true;
							break;
						}
						chatMsgParam.setSecret(voiceMessageBody.getSecret());
						chatMsgParam.setMsgContent(voiceMessageBody.getRemoteUrl());
						chatMsgParam.setAmrLen((double)voiceMessageBody.getLength());
						chatMsgParam.setFileName(voiceMessageBody.getFileName());
						break;
					}
					case VIDEO:{
						VideoMessageBody videoMessageBody = (VideoMessageBody)msg.getBody();
						if (videoMessageBody.getSecret() == null || videoMessageBody.getSecret().equals("null") 
								|| videoMessageBody.getRemoteUrl() == null || videoMessageBody.getRemoteUrl().equals("null") 
								|| videoMessageBody.getFileName() == null || videoMessageBody.getFileName().equals("null")){
							bError = true;
							break;
						}
						chatMsgParam.setSecret(videoMessageBody.getSecret());
						chatMsgParam.setMsgContent(videoMessageBody.getRemoteUrl());
						chatMsgParam.setAmrLen((double)videoMessageBody.getLength());
						chatMsgParam.setFileName(videoMessageBody.getFileName());
						break;
					}
					case TXT:{
						TextMessageBody textMessageBody = (TextMessageBody)msg.getBody();
						// Text is sent as is, with null or the literal "null" replaced by an empty
						// string.
						chatMsgParam.setMsgContent(textMessageBody.getMessage() == null || textMessageBody.getMessage().equals("null")? "" : textMessageBody.getMessage());
						break;
					}
					}
					
					if (bError){
						continue;
					}
					// The sender is the message's from field parsed as an int, or the current
					// user's id when from is null. A non-numeric value throws, and the catch below
					// then drops the whole report, so no dialog appears.
					chatMsgParam.setSender(Integer.parseInt((msg.getFrom() == null ? String.valueOf(PreferenceCacheHelper.getUserId(activity)) : msg.getFrom())));
					chatMsgParam.setMsgTime(msg.getMsgTime());
					String msgTypeTmp = msg.getStringAttribute("subMsgType", "-1");
					// subMsgType defaults to "-1", and parsing then re-stringifying normalises it,
					// for example "07" becomes "7".
					chatMsgParam.setMsgType(String.valueOf(Integer.parseInt(msgTypeTmp)));
					msgParamList.add(chatMsgParam);
				}
				Short shortTmp = 2;
				// The collected list, the target id and the Short value 2 are handed to the report
				// dialog.
				DialogUtils.showReportDialog(activity, shortTmp, this.activity.userStatusHolder.mTargetId, msgParamList);
			} catch (Exception e){
			}
			
			break;
		}
		case 16:{
			//!!!加入或移除黑名单
			if (activity.userStatusHolder != null
					&& activity.userStatusHolder.frendUser != null){
				if (activity.userType == 0){
					DialogUtils.openLoginOrRegister(this.activity);
					return;
				}
				
				// An already blacklisted user is removed at once with task 4. Adding with task 3
				// first needs confirmation, and only the first button, "加入", starts it.
				if (Anywhered.RELATION_IS_BLACK_USER.equals(activity.userStatusHolder.frendUser.getIsBlack())) {
					// !!!发送给后台，解除黑名单
					
					activity.userStatusHolder.startRequestToBeTask(4);
				} else {
					DialogUtils.showConfirmDialog(this.activity, 
							"加入黑名单",
							"你确认要把这个用户加入黑名单吗？你将无法再收到对方的消息", 
							"加入", 
							"取消", 
							new ButtonCallback() {

								@Override
								public void onButton1Clicked() {
									// !!!发送给后台，加入黑名单
									activity.userStatusHolder.startRequestToBeTask(3);
								}

								@Override
								public void onButton2Clicked() {

								}
							});
				}
			}
			
			
			break;
		}
		
		case 2:
			// 群主页，传群id
			intent = new Intent(this.activity, GroupInforActivity.class);
			// The group page is keyed by the SDK group id, not by socialGroup.
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID",
					this.activity.userStatusHolder.easemobGroupId);
			break;
		}
		
		// Cases 5, 13, 16 and 17 leave intent null, so nothing starts here for them.
		if (intent != null){
			this.activity.startActivity(intent);
		}
	}
}
