/*
 * Handles task results for VerifyCodeFragment by call id. Id 63 submits the returned id, stores a
 * phone state of -1 or 0 depending on error code 601, merges the returned call switch into the
 * cached settings, then sets result 1 and finishes. Id 27 reports the outcome of sending a code
 * with toasts. Id 76 submits null and finishes the same way as 63. Other ids are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.SettingData;

final class SettingsResultHandler extends TaskCallback {
	final VerifyCodeFragment owner;

	SettingsResultHandler(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResult(final int callId, final Object result,
			final Exception exception) {
		if (callId == 63) {
			final BaseData baseData = (BaseData) result;
			// Runs before the error check, so the id is submitted even when error code 601 comes
			// back; result must be non-null here.
			owner.submitCode(baseData.getId().toString());
			// Error code 601 stores phone state -1 and shows the server description if there is
			// one; any other code, or none, stores 0.
			if (baseData.getErrcode() != null && baseData.getErrcode() == 601) {
				if (!TextUtils.isEmpty(baseData.getDesc())) {
					Toast.makeText(owner.getActivity(),
							baseData.getDesc(), Toast.LENGTH_SHORT).show();
				}
				PreferenceCacheHelper.saveUserPhoneState(owner.getActivity(),
						-1);
			} else {
				PreferenceCacheHelper.saveUserPhoneState(owner.getActivity(),
						0);
			}
			// The same result object is also read as a SettingData; only a non-null switchCall is
			// copied into the cached settings, and the rest stays as stored.
			final SettingData newSettingData = (SettingData) result;
			final SettingData settingData = PreferenceCacheHelper
					.getSettingData(owner.getActivity());
			if (newSettingData.getSwitchCall() != null) {
				settingData.setSwitchCall(newSettingData.getSwitchCall());
				PreferenceCacheHelper.saveSettingData(owner.getActivity(),
						settingData);
			}
			// Result code 1 is set on the activity before finishing.
			final Intent intent = new Intent();
			owner.getActivity().setResult(1, intent);
			owner.finish();
		} else if (callId == 27) {
			final BaseData baseData = (BaseData) result;
			if (baseData != null) {
				// A null or empty result counts as a failure: the description, or a default
				// message when it is absent, is shown with the 30-second wait notice appended.
				if (baseData.getResult() == null
						|| "".equals(baseData.getResult())) {
					if (baseData.getDesc() != null) {
						Toast.makeText(
								owner.getActivity(),
								new StringBuilder(String.valueOf(baseData
										.getDesc())).append(
										"30秒之后才能再次获取验证码").toString(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(owner.getActivity(),
								"发送失败.30秒之后才能再次获取验证码", Toast.LENGTH_SHORT)
								.show();
					}
				} else if ("success".equals(baseData.getResult())) {
					Toast.makeText(owner.getActivity(), "发送成功",
							Toast.LENGTH_SHORT).show();
				} else if (baseData.getDesc() != null) {
					Toast.makeText(
							owner.getActivity(),
							new StringBuilder(String.valueOf(baseData
									.getDesc())).append("30秒之后才能再次获取验证码")
									.toString(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(owner.getActivity(), "发送失败.30秒之后才能再次获取验证码",
							Toast.LENGTH_SHORT).show();
				}
			}

		} else if (callId == 76) {
			owner.submitCode(null);
			final Intent intent = new Intent();
			owner.getActivity().setResult(1, intent);
			owner.finish();
		}
	}
}
