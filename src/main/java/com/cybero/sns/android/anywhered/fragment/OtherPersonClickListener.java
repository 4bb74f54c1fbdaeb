/*
 * Single click handler for the profile page of OtherPersonCenterFragment. It compares the clicked
 * view by identity with the fragment's rows and buttons and takes the first matching branch. Most
 * branches open a list activity using ids from personState. The contact rows pass a value from
 * baseFile, or null when none is loaded, to showContactTip together with a membership prompt. The
 * like button goes through login and registration checks before sending a relation request.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.OrtherGroupListActivity;
import com.cybero.sns.android.anywhered.HotPersonHallActivity;
import com.cybero.sns.android.anywhered.ShareListActivity;
import com.cybero.sns.android.anywhered.UserGiftListActivity;
import com.cybero.sns.android.anywhered.VisitorListActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;

final class OtherPersonClickListener implements View.OnClickListener {

	final OtherPersonCenterFragment fragment;

	OtherPersonClickListener(OtherPersonCenterFragment paramFragment) {
		this.fragment = paramFragment;
	}

	@Override
	public void onClick(View v) {
		
		//说说
		if (v == fragment.shareRow) {
			// The share list needs the full user parcel, so nothing opens until userData is set.
			if (fragment.personState.userData != null) {
				Intent intent = new Intent(fragment.getActivity(), ShareListActivity.class);
				intent.putExtra(BaseFragment.FRAGMENT_FLAG, 0);
				intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", fragment.personState.userData);
				fragment.startActivity(intent);
			}
		}
		
		// 热力榜
		else if (v == fragment.integralRow) {
			Intent intent = new Intent(fragment.getActivity(), HotPersonHallActivity.class);
			// The same activity serves both boards: HOTPERSONHALL is 1 here and 0 for the charm
			// board below.
			intent.putExtra("HOTPERSONHALL", 1);
			
			fragment.startActivity(intent);
		}
		
		// 圈子
		else if (v == fragment.groupRow) {
			Intent intent = new Intent(fragment.getActivity(), OrtherGroupListActivity.class);
			intent.putExtra("GROUPLISTTYPE", 1);
			intent.putExtra("USERID", fragment.personState.userId);
			fragment.startActivity(intent);
		}
		
		// 魅力榜
		else if (v == fragment.charmRow) {
			Intent intent = new Intent(fragment.getActivity(), HotPersonHallActivity.class);
			intent.putExtra("HOTPERSONHALL", 0);
			
			fragment.startActivity(intent);
		}
		
		//礼物
		else if (v == fragment.giftListView) {
			Intent i = new Intent(fragment.getActivity(), UserGiftListActivity.class);
			// Gift list type is 0 for the viewer's own page and 1 for someone else's.
			if (fragment.personState.isSelf) {
				i.putExtra("INTENT_USER_GIFT_TYPE", 0);
				
			} else {
				i.putExtra("INTENT_USER_GIFT_TYPE", 1);
			}
			i.putExtra("INTENT_USER_GIFT_USERID", fragment.personState.userId);
			fragment.startActivity(i);
		}
		
		// 访客
		else if (v == fragment.visitorsRow) {
			Intent i = new Intent(fragment.getActivity(), VisitorListActivity.class);
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", fragment.personState.userId);
			fragment.startActivity(i);
		}
		
		// QQ
		else if (v == fragment.qqRow) {
			if (fragment.baseFile != null) {
				fragment.showContactTip(fragment.baseFile.getQq(), "只有会员才能查看对方的QQ号码哦，赶紧成为会员获取ta的联系方式吧！");
				
			} else {
				fragment.showContactTip(null, "只有会员才能查看对方的QQ号码哦，赶紧成为会员获取ta的联系方式吧！");
			}
		}
		
		// 微信
		else if (v == fragment.weixinRow) {
			if (fragment.baseFile != null) {
				fragment.showContactTip(fragment.baseFile.getWeixin(), "只有会员才能查看对方的微信号码哦，赶紧成为会员获取ta的联系方式吧！");
				
			}else {
				fragment.showContactTip(null, "只有会员才能查看对方的微信号码哦，赶紧成为会员获取ta的联系方式吧！");
			}
		}
		
		// 手机
		else if (v == fragment.phoneRow) {
			if (fragment.baseFile != null) {
				fragment.showContactTip(fragment.baseFile.getPhone(), "只有会员才能查看对方的手机号码哦，赶紧成为会员获取ta的联系方式吧！");
				
			} else {
				fragment.showContactTip(null, "只有会员才能查看对方的手机号码哦，赶紧成为会员获取ta的联系方式吧！");
			}
		}
		
		// 声音播放按钮
		else if (v == fragment.voicePlayButton) {
			// playVoice runs only when ensureVoiceFile returns true for the profile's audio.
			if (fragment.ensureVoiceFile(fragment.baseFile.getAudio())) {
				fragment.playVoice();
			}
		}
		
		// 点赞
		else if (v == fragment.likeButton) {
			// dataLoaded is set before any other check, so this listener attempts a like at most
			// once, even when the user is sent to log in instead.
			if (!fragment.dataLoaded) {
				fragment.dataLoaded = true;
				
				// A sessionState of 0 opens the login or register prompt; otherwise relation
				// action 5 is sent unless redirectToRegistComplement returns true.
				if (fragment.sessionState == 0) {
					DialogUtils.openLoginOrRegister(fragment.getActivity());
					
				}else {
					if (!DialogUtils.redirectToRegistComplement(fragment.getActivity(), false)) {
						fragment.personState.sendRequest(fragment.getActivity(), 5, fragment.taskCallback);
						
						// statusText is shown and faded in only when personState.isRunning is
						// false.
						if (!fragment.personState.isRunning) {
							fragment.statusText.setVisibility(View.VISIBLE);
							fragment.statusText.startAnimation(fragment.fadeInAnimation);
						}
					}
				}
			}
		}
	}
}
