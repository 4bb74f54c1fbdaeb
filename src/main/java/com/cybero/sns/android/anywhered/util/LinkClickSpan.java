/*
 * Clickable text span whose click behavior depends on an action type string: it starts an app
 * screen, opens the system browser, shows a confirm dialog or runs a call-switching task. The text
 * is drawn red and underlined. The other fields feed those actions: value holds a user id or URL,
 * extra an order source or red-packet target, message the chat message, mode the red-packet scene
 * and task the callback for open_call. An unknown action type does nothing.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.CallAndChatListActivity;
import com.cybero.sns.android.anywhered.CreatRedPackgeActivity;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.PersonListActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.RedPackageDetailActivity;
import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.WebViewActivity;
import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.CallStatData;
import com.easemob.chat.EMMessage;
import com.easemob.chatchange.activity.LotActivity;
import com.easemob.chatchange.widget.CustomDialog;
import com.easemob.chatchange.widget.CustomDialog.Builder;

final class LinkClickSpan extends ClickableSpan{
	private final String actionType;
	private final Activity activity;
	private final String value;
	private final Anywhered app;
	private final String extra;
	private final EMMessage message;
	private final int mode;
	private final TaskCallback task;

	LinkClickSpan(String actionType, Activity activity, String value,
			Anywhered app, String extra,EMMessage message,int mode,TaskCallback task) {
		this.actionType=actionType;
		this.activity = activity;
		this.value = value;
		this.app = app;
		this.extra=extra;
		this.message=message;
		this.mode=mode;
		this.task=task;
	}

	@Override
	public void onClick(View widget) {
		if(CommonUtil.debug) System.out.println("点击事件");
		// The call action checks VIP status, then the phone-bound flag, then a non-zero user type,
		// in that order. A failed check shows the membership prompt, the bind-phone prompt or the
		// login/register dialog, respectively.
		if (actionType.equals("call")) {
			// 外链拨打电话
			// 检测设备是否开会员
			if (PreferenceCacheHelper.isVip(activity)) {
				// 检测设备是否绑定手机号码
				if (CommonUtil.isFlagSet(activity)) {
					if (PreferenceCacheHelper.getUserType(activity)==0) {
						DialogUtils.openLoginOrRegister(activity);
						return;
					}
					// With a user id, a CallStatData filled from getUserInfo is passed to the call
					// screen; without one, the call list opens. value must parse as an int, or
					// parseInt throws NumberFormatException.
					if (!TextUtils.isEmpty(value)) {
						CallStatData user = new CallStatData();
						if (!TextUtils.isEmpty(value)) {
							user.setUserId(Integer.parseInt(value));
							
							UserDataExt u = Anywhered.getSomeOneDetail
									.getInstance(app).getUserInfo(Integer.parseInt(value));
							// Each field is copied only when non-null, so missing details leave
							// that field unset.
							if (u != null) {
								if (u.getPhoto() != null) {
									user.setPhoto(u.getPhoto());
								}
								if (u.getName() != null) {
									user.setName(u.getName());
								}
								if (u.getAge() != null) {
									user.setAge(u.getAge());
								}
								if (u.getSex() != null) {
									user.setSex(u.getSex());
								}
							}
							Intent intent = new Intent(activity,
									CallAndChatDoCallActivity.class);
							intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
							activity.startActivity(intent);
						}
					}else {
						Intent intent = new Intent(
								activity,
								CallAndChatListActivity.class);
						activity.startActivity(intent);
					}
				} else {//信鉴权标志位，需要绑定电话
					Builder builder = new CustomDialog.Builder(activity);
					builder.setMessage("您还未绑定手机号码，绑定后才能开启电聊功能！");
					builder.setTitle("注意");
					builder.setPositiveButton("绑定",new BindPhoneClickListener(this,activity));
					builder.setNegativeButton("取消", new DismissDialogListener(this));
					builder.create().show();
				}

			} else {//未开通vip
				Builder builder = new CustomDialog.Builder(activity);
				builder.setMessage("会员专属服务，您需要成为会员才能跟美女帅哥打电话哦！请开通会员！");
				builder.setTitle("注意");
				builder.setPositiveButton("充会员", new MemberShipClickListener(this, activity, message));
				builder.setNegativeButton("取消", new CancelDialogListener(this));
				builder.create().show();
			}

		}else if(actionType.equals("web")){
			//外链接
			if(!TextUtils.isEmpty(value)){
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("title", "陪伴");
				intent.putExtra("url", value);
				activity.startActivity(intent);
				}
			
		}else if(actionType.equals("other_web")){
			// other_web hands the URL to whichever app handles ACTION_VIEW, while web opens it in
			// the in-app WebViewActivity.
			if(!TextUtils.isEmpty(value)){
				Uri uri = Uri.parse(value);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				activity.startActivity(intent);
			}
		}else if(actionType.equals("personalCenter")){
			// 打开个人中心
			if (!TextUtils.isEmpty(value)) {
				// Nothing opens when getUserInfo returns null. The current user's own id opens
				// PersonListActivity, and any other id opens the friend/stranger page.
				UserDataExt friend = Anywhered.getSomeOneDetail.getInstance(
						app).getUserInfo(Integer.parseInt(value));
				if (friend != null) {
					Intent intent;
					if (value.equals(String.valueOf(PreferenceCacheHelper
							.getUserId(app)))) {
						intent = new Intent(activity, PersonListActivity.class);
						} else {
						intent = new Intent(activity,
								FriendAndStrangerInfoActivity.class);
					}
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", friend.getId());
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", friend);
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO",
							friend.getPhone());
					activity.startActivity(intent);
				}
			}
		}else if(actionType.equals("vip")){
			Intent intent = new Intent(activity,MemberShipActivity.class);
			// A null or empty extra is sent as an empty string, so orderFromUser is never null.
			// orderOrigin is 1 here and 4 from MemberShipClickListener.
			if(TextUtils.isEmpty(extra)){
				intent.putExtra("orderFromUser","");
			}else{
				intent.putExtra("orderFromUser", extra);
			}
			intent.putExtra("orderOrigin", 1);
			activity.startActivity(intent);
		}else if(actionType.equals("points")){
			//抖币入口
			Intent intent = new Intent(activity, ScoreRechargeActivity.class);
			activity.startActivity(intent);
		}else if(actionType.equals("fate_female")){
			Intent intent=new Intent(activity,LotActivity.class);
			intent.putExtra("linkActType", "fate_female");
			activity.startActivity(intent);
		}else if(actionType.equals("fate_male")){
			Intent intent=new Intent(activity,LotActivity.class);
			intent.putExtra("linkActType", "fate_male");
			activity.startActivity(intent);
		}else if(actionType.equals("redPkg")){
			//点开红包跳转到的详情
			Intent intent=new Intent(activity, RedPackageDetailActivity.class);
			// The red packet id comes from the message's redPkgId attribute, or is empty if that
			// is absent; message must be non-null for this action.
			intent.putExtra("REDPACKAGEID", message.getStringAttribute("redPkgId", ""));
			activity.startActivity(intent);
		}else if(actionType.equals("coins")){
			//点击跳转抖币充值接口
			Intent intent = new Intent(activity, ScoreRechargeActivity.class);
			intent.putExtra("recharge", String.valueOf(2));
			activity.startActivity(intent);
		}else if(actionType.equals("send_redpkg")){
			//发红包
			Intent intent = new Intent(activity, CreatRedPackgeActivity.class);
			intent.putExtra("PACKGETYPE", 3);
			// Mode 3 sends an empty PACKGEOB and mode 1 sends extra; other modes leave it out.
			if (mode==3) {
				intent.putExtra("PACKGEOB", "");
			}else if(mode==1){
				intent.putExtra("PACKGEOB", extra);
			}
			intent.putExtra("PACKGESENCETYPE", 3);
			activity.startActivity(intent);
		}else if(actionType.equals("open_call")) {
			// Runs SwitchCallTask with the flag true and the span's task callback.
			new SwitchCallTask(true, task).executeParallel();
			
			
		}

		
		
	
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the default link styling first, and the color and underline then override
		// it. The color is looked up through app, not through the activity.
		super.updateDrawState(ds);
		ds.setColor(app.getResources().getColor(R.color.red_text));
		ds.setUnderlineText(true);
	}

}
