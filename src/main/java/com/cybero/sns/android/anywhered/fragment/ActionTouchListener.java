/*
 * Handles touches on the three action areas of an OtherPersonCenterFragment, giving press feedback
 * and starting the matching action. A press darkens the touched area, a release restores it and
 * acts, and a cancel restores all three. The left area opens gift sending and the right one starts
 * a chat; both first send users with sessionState 0 to the login or register dialog. The middle
 * area starts a voice call only for VIP members who also pass CommonUtil.isFlagSet.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.SendGiftActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.widget.CustomDialog;

final class ActionTouchListener implements View.OnTouchListener {

	final OtherPersonCenterFragment owner;

	ActionTouchListener(OtherPersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only DOWN, UP and CANCEL are handled. During MOVE the pressed color stays until UP or
		// CANCEL, and UP acts without checking where the finger ended.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Views are matched by id, so each layout needs a distinct id; with equal ids the
			// first branch would always win.
			if (v.getId() == owner.leftActionLayout.getId()) {
				owner.leftActionLayout.setBackgroundResource(R.color.color_312c2f);
			} else if (v.getId() == owner.middleActionLayout.getId()) {
				owner.middleActionLayout.setBackgroundResource(R.color.color_312c2f);
			} else if (v.getId() == owner.rightActionLayout.getId()) {
				owner.rightActionLayout.setBackgroundResource(R.color.color_312c2f);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (v.getId() == owner.leftActionLayout.getId()) {
				owner.leftActionLayout.setBackgroundResource(R.drawable.transparent_selector);
				if (owner.sessionState == 0) {
					DialogUtils.openLoginOrRegister(owner.getActivity());
				} else {
					Intent it1 = new Intent(owner.getActivity(), SendGiftActivity.class);
					// The gift screen gets the viewed user's id and a source value of "chat".
					it1.putExtra("SENDGIFTUSERID", owner.personState.userId);
					it1.putExtra("SENDGIFTFROM", "chat");
					owner.startActivity(it1);
				}
			} else if (v.getId() == owner.middleActionLayout.getId()) {
				owner.middleActionLayout.setBackgroundResource(R.drawable.transparent_selector);
				// Checks run in order, VIP status first and then isFlagSet. Failing either shows a
				// dialog instead of the call screen; the missing-flag dialog asks the user to bind
				// a phone number.
				if(PreferenceCacheHelper.isVip(owner.getActivity())){
					if (CommonUtil.isFlagSet(owner.getActivity())) {
						// The call screen receives a CallStatData built from the viewed user.
						// Photo, name, age and sex are copied only when each is non-null, so null
						// values never reach the setters.
						CallStatData userBaseData = new CallStatData();
						if (TextUtils.isEmpty("" + owner.personState.userData.getId())) {
							// Leaving the switch here still reaches return true, so the event is
							// consumed and no call starts.
							break;
						}
						userBaseData.setUserId(owner.personState.userData.getId());
						UserData userData = owner.personState.userData;
						if (userData != null) {
							if (userData.getPhoto() != null) {
								userBaseData.setPhoto(userData.getPhoto());
							}
							if (userData.getName() != null) {
								userBaseData.setName(userData.getName());
							}
							if (userData.getAge() != null) {
								userBaseData.setAge(userData.getAge());
							}
							if (userData.getSex() != null) {
								userBaseData.setSex(userData.getSex());
							}
						}
						Intent it1 = new Intent(owner.getActivity(), CallAndChatDoCallActivity.class);
						it1.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userBaseData);
						owner.getActivity().startActivity(it1);
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(owner.getActivity());
						builder.setMessage("您还未绑定手机号码，绑定后才能开启电聊功能！");
						builder.setTitle("注意");
						// The dialog button listeners receive this touch listener, not the
						// fragment, and reach the fragment through it.
						builder.setPositiveButton("绑定", new BindPhoneClickListener(this));
						builder.setNegativeButton("取消", new DismissClickListener2(this));
						builder.create().show();
					}
				}else{
					CustomDialog.Builder builder = new CustomDialog.Builder(owner.getActivity());
					builder.setMessage("会员专属服务，您需要成为会员才能跟美女帅哥打电话哦！请开通会员！");
					builder.setTitle("注意");
					builder.setPositiveButton("充会员", new MemberShipClickListener(this));
					builder.setNegativeButton("取消", new CancelClickListener(this));
					builder.create().show();
				}
			} else if (v.getId() == owner.rightActionLayout.getId()) {
				owner.rightActionLayout.setBackgroundResource(R.drawable.transparent_selector);
				if (owner.sessionState == 0) {
					DialogUtils.openLoginOrRegister(owner.getActivity());
				} else {
					owner.startChat();
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			owner.leftActionLayout.setBackgroundResource(R.drawable.transparent_selector);
			owner.middleActionLayout.setBackgroundResource(R.drawable.transparent_selector);
			owner.rightActionLayout.setBackgroundResource(R.drawable.transparent_selector);
			break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture after
		// DOWN and keeps the event from other touch handling.
		return true;
	}
}
