/*
 * Opens a chat with the VIP user picked in the registration guide. It finishes
 * RegistGuideProActivity and copies the user's id, photo and name into a UserData. It then starts
 * ChatMsgActivity with FLAG_ACTIVITY_CLEAR_TOP, passing that UserData and the guide's class name
 * as extras.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.VipUserData;
import com.easemob.chatchange.activity.ChatMsgActivity;

/**
 * 
 * VIP主播选中处
 *
 */
final class VipUserSelectListener implements OnVipUserClickListener {
	final RegistGuideProActivity activity;
	VipUserSelectListener(final RegistGuideProActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onVipUserSelected(VipUserData vipUser) {
		activity.finish();
		Intent intent = new Intent(activity, ChatMsgActivity.class);/***跳转到聊天界面***/
		UserData userData=new UserData();
		userData.setId(vipUser.getId()); 
		userData.setPhoto(vipUser.getPhoto());
		userData.setName(vipUser.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userData);
		intent.putExtra("com.qualera.peibanEXTRA_FROMACTIVIY", RegistGuideProActivity.class.getName());
		activity.startActivity(intent);
	}
}
