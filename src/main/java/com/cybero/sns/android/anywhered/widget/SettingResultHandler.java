/*
 * Handles the result of a settings request identified by the what value 147. On success it copies
 * the returned switchCall value into the cached SettingData. On failure it maps the error code to
 * a confirm dialog, a toast or a redirect. The dialogs pass control to BindPhoneButtonListener,
 * RechargeButtonListener or MembershipButtonListener, each of which launches its screen from the
 * adapter's activity.
 */
package com.cybero.sns.android.anywhered.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.SettingData;

final class SettingResultHandler extends TaskCallback {

	final MessageListAdapter owner;

	SettingResultHandler(MessageListAdapter owner){
		this.owner=owner;
	}

	@Override
	public void onResult(int what, Object obj, Exception e) {
		// A null result or any other what value is ignored, and the exception argument is never
		// read.
		if (obj != null && what == 147) {
			SettingData setting = (SettingData) obj;
			if (setting.isSuccess()) {
				if (setting.getSwitchCall() != null) {
					// Only switchCall is merged into the cached settings, and every other cached
					// field keeps its stored value.
					SettingData tmp = PreferenceCacheHelper.getSettingData(owner.activity);
					tmp.setSwitchCall(setting.getSwitchCall());
					PreferenceCacheHelper.saveSettingData(owner.activity, tmp);
				}
			} else {
				if(setting.getErrcode() != null) {
					int errCode = setting.getErrcode();
					if (errCode == 811) {
						DialogUtils.showConfirmDialog(owner.activity,"注意",setting.getDesc(),"取消","绑定", new BindPhoneButtonListener(this)).show();
					} else if (errCode == 812) {
						// A fixed prompt is shown when the server gives no description, and the
						// 805 branch below does the same.
						DialogUtils.showConfirmDialog(owner.activity,"注意",setting.getDesc() == null ? "您的积分不足通话一分钟，请购买积分后再来跟美女帅哥电话聊天哦！" : setting.getDesc(),"取消","充值", new RechargeButtonListener(this)).show();
					} else if (errCode == 813 || errCode == 814 || errCode == 817) {
						// These three codes only toast the server's description text.
						Toast.makeText(owner.activity, setting.getDesc(), Toast.LENGTH_SHORT).show();
					} else if(errCode == 815) {
						DialogUtils.redirectToRegistComplement(owner.activity, true);
					} else if(errCode == 816) {

					} else if(errCode == 805) {
						DialogUtils.showConfirmDialog(owner.activity,"注意",setting.getDesc() == null ? "会员专属服务，您需要成为会员才能跟美女帅哥打电话哦！请开通会员！" : setting.getDesc(),"取消","充值", new MembershipButtonListener(this)).show();
					} else {
						// Unknown codes, like a missing code in the else below, toast the
						// description or a fixed failure text when it is null or empty.
						if(TextUtils.isEmpty(setting.getDesc())) {
							Toast.makeText(owner.activity, "开启失败", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(owner.activity, setting.getDesc(), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					if(TextUtils.isEmpty(setting.getDesc())) {
						Toast.makeText(owner.activity, "开启失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(owner.activity, setting.getDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
