/*
 * Handles the result of the switch task for CallRecordAdapter. On "success" it copies any returned
 * switch value into the cached SettingData and sets the first list item's status for action codes
 * 147 and 148. Otherwise, depending on the error code, it shows a bind dialog, redirects to
 * registration, or shows a toast.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.SettingData;

final class SwitchCallCallback extends TaskCallback {
	final CallRecordAdapter owner;

	SwitchCallCallback(CallRecordAdapter recordAdapter) {
		owner = recordAdapter;
	}

	@Override
	public final void onResult(final int actionCode, final Object result,
			final Exception exception) {
		// A null result is ignored entirely, and no message is shown.
		if (result != null) {
			BaseData baseResult = (BaseData) result;
			if ("success".equals(baseResult.getResult())) {
				// Nothing is saved or updated while the adapter has no items, even on success.
				if (owner.getItems() != null && owner.getItems().size() > 0) {
					// A successful result is cast to SettingData here. The cached setting is
					// loaded, given the new switch value and saved back.
					if (((SettingData) result).getSwitchCall() != null) {
						SettingData setting = PreferenceCacheHelper
								.getSettingData(owner.context);
						setting.setSwitchCall(((SettingData) result)
								.getSwitchCall());
						PreferenceCacheHelper.saveSettingData(owner.context,
								setting);
					}
					// Code 147 sets the first item's status to 1 and 148 sets it to 0. Either way
					// the list and the fragment's visibility are then refreshed.
					if (actionCode == 147) {
						owner.getItems().get(0).setStatus(1);
						owner.notifyDataSetChanged();
						owner.fragment.updateVisibility();
					} else if (actionCode == 148) {
						owner.getItems().get(0).setStatus(0);
						owner.notifyDataSetChanged();
						owner.fragment.updateVisibility();
					}

				}
			} else {
				// 显示请求的错误信息
				if (baseResult.getErrcode() != null) {
					int errorCode = baseResult.getErrcode().intValue();
					if (errorCode == 811) {
						// Error 811 shows a confirm dialog with the server's description. Its
						// second button opens the bind screen through BindPhoneDialogListener.
						DialogUtils.showConfirmDialog((Activity) owner.context,
								"注意", baseResult.getDesc(),
								"取消", "绑定",
								new BindPhoneDialogListener(this)).show();
					} else if (errorCode == 815) {
						DialogUtils.redirectToRegistComplement(
								(Activity) owner.context, true);
					} else {
						// Any other error shows the server's description, or "请求失败" when the
						// description is empty.
						if (!TextUtils.isEmpty(baseResult.getDesc())) {
							Toast.makeText(owner.context,
									baseResult.getDesc(), Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(owner.context, "请求失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					if (!TextUtils.isEmpty(baseResult.getDesc())) {
						Toast.makeText(owner.context, baseResult.getDesc(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(owner.context, "请求失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
