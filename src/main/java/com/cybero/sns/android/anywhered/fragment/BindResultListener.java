/*
 * Handles finished network tasks by switching on the integer key they report, and reads the
 * fragment fields that the click listeners set beforehand. Key 55 shows the registration time and
 * 56 stores fresh third-party bind info under the current syncMode. Key 27 handles a code-send
 * reply and opens the verification screen on success. Key 64 clears the cached phone or email
 * after an unbind, chosen by bindStatus. Any other key is ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailGetSmsActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UtimeData;

/**
 * 
 *         Listener to process the return of the Http Task submitted
 */
final class BindResultListener extends TaskCallback {
	final BindAccountFragment owner;

	BindResultListener(BindAccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int key, Object result, final Exception e) {
		switch (key) {
		case 55:
			UtimeData mUserData1 = (UtimeData) result;

			owner.showRegisterTime(mUserData1);
			break;
		case 56:
			// If syncMode is neither value, the result is dropped, but the list is still refreshed
			// and the change broadcast is still sent.
			if ("tencent".equals(owner.syncMode)) {
				String[] bindInfo = (String[]) result;
				owner.weiboBindInfo = bindInfo;
			}else if("weixin".equals(owner.syncMode)){
				String[] bindInfo = (String[]) result;
				owner.weixinBindInfo = bindInfo;
			}
			owner.refreshThirdPartyBindings();
			owner.broadcastManager.sendBroadcast(new Intent(
					"com.qualera.peibanINTENT_ACTION_CHANGEBINDINGWEIBO"));
			break;
		case 27:
			BaseData baseData = (BaseData) result;
			// A null result shows nothing; a null or empty result string and any string other than
			// "success" both show the desc, or a fixed failure text, with the 30-second notice.
			if (baseData != null) {
				if (baseData.getResult() != null
						&& !"".equals(baseData.getResult())) {
					if ("success".equals(baseData.getResult())) {

						Toast.makeText(owner.getActivity(), "发送成功", Toast.LENGTH_SHORT)
								.show();
						Intent popIntent = new Intent(owner.getActivity(),
								BindPhoneAndEmailGetSmsActivity.class);
						popIntent.putExtra("ACCOUNT",
								owner.userDetailLoader.account);
						// Any other bindType adds no ISPHONE extra.
						if (3 == owner.userDetailLoader.bindType) {
							popIntent.putExtra("ISPHONE", 3);
						} else if (4 == owner.userDetailLoader.bindType) {
							popIntent.putExtra("ISPHONE", 4);
						}
						owner.getActivity().startActivity(popIntent);
					} else {
						if (baseData.getDesc() != null) {
							Toast.makeText(owner.getActivity(),
									baseData.getDesc() + "30秒之后才能再次获取验证码",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(owner.getActivity(),
									"发送失败.30秒之后才能再次获取验证码",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					if (baseData.getDesc() != null) {
						Toast.makeText(owner.getActivity(),
								baseData.getDesc() + "30秒之后才能再次获取验证码",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(owner.getActivity(), "发送失败.30秒之后才能再次获取验证码",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case 64:
			// Three null entries, so the saved phones or emails read back as unbound when the
			// click listener checks index 0.
			String[] emptyInfo = new String[3];
			if (owner.bindStatus == 1) {
				PreferenceCacheHelper.savePhones(owner.getActivity(), emptyInfo);
				SettingData settingData = (SettingData) result;
				SettingData tempSettingData = PreferenceCacheHelper
						.getSettingData(owner.getActivity());
				// Only switchCall is copied from the reply into the cached settings, and only when
				// it is present.
				if (settingData.getSwitchCall() != null) {
					tempSettingData.setSwitchCall(settingData
							.getSwitchCall());
					PreferenceCacheHelper.saveSettingData(
							owner.getActivity(), tempSettingData);
				}
			} else if (owner.bindStatus == 2) {
				PreferenceCacheHelper.saveEmails(owner.getActivity(), emptyInfo);
			}
			// Runs for every bindStatus, including values other than 1 or 2 where nothing was
			// cleared.
			owner.updateAccountType();
			break;
		default:
			break;
		}
	}
}
