/*
 * Handles results of the settings screen's tasks, ignoring null. A failed BaseData is first
 * matched on its error code. 811, 812 and 805 open confirm dialogs for binding, recharge and
 * membership, 815 redirects to registration completion, and 813, 814, 816 and 817 toast the server
 * description. Any other failure toasts the description or "请求失败". A success updates settings by
 * task id: 11 saves the fetched settings and enables both switches; 147 and 148 set switchCall to
 * 1 or 2 and save.
 */
package com.cybero.sns.android.anywhered;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.SettingData;

/**
 * 
 * 接收获得APP配置的结果
 *
 */
final class SystemSettingResultListener extends TaskCallback{
	final SystemSettingActivity activity;
	SystemSettingResultListener(final SystemSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int taskId, Object result, Exception e) {
		if(result == null) {
			return;
		}
		BaseData baseData = (BaseData) result;
		if(!baseData.isSuccess()) {
			// A null errcode skips the code table and falls through to the generic toast.
			if(baseData.getErrcode() != null) {
				int errcode = baseData.getErrcode();
				switch (errcode) {
				case 811:
					DialogUtils.showConfirmDialog(activity, "注意", baseData.getDesc(), "取消", "绑定",
							new BindPhoneDialogListener(this)).show();
					return;
				case 812:
					DialogUtils.showConfirmDialog(activity, "注意", baseData.getDesc(), "取消", "充值",
							new RechargeDialogListener(this)).show();
					return;
				case 813:
				case 814:
				case 816:
				case 817:
					// 这几种错误码直接显示服务端描述
					Toast.makeText(activity, baseData.getDesc(), Toast.LENGTH_SHORT).show();
					return;
				case 815:
					DialogUtils.redirectToRegistComplement(activity, true);
					return;
				case 805:
					DialogUtils.showConfirmDialog(activity, "注意", baseData.getDesc(), "取消", "充值",
							new OpenMembershipListener(this)).show();
					return;
				}
			}
			
			if(TextUtils.isEmpty(baseData.getDesc())) {
				Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, baseData.getDesc(), Toast.LENGTH_SHORT).show();
			}
			return;
		}
		switch (taskId) {
		case 11:
			activity.saveSetting((SettingData)result);
			// 此时可以使能 switch 按钮
			activity.pushSettingView.setEnabled(true);
			activity.addFriendView.setEnabled(true);
			break;
		case 147:
			// Tasks 147 and 148 change the activity's current settingData, not the returned
			// result, then save it.
			activity.settingData.setSwitchCall(1);
			activity.saveSetting(activity.settingData);
			break;
		case 148:
			activity.settingData.setSwitchCall(2);
			activity.saveSetting(activity.settingData);
			break;
		}
	}
}
