/*
 * Reacts to the end of a password-change request for RegisterPasswordFragment. A null result means
 * the request failed outright, and the exception is shown as an error toast. Otherwise the result
 * string decides between success and failure.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.ixvodex.hissian.result.BaseData;

final class ModifyResultCallback extends TaskCallback
{

    ModifyResultCallback(RegisterPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    final RegisterPasswordFragment fragment;

	@Override
	public void onResult(int taskId, Object resultObj, Exception exception) {
		BaseData baseData = (BaseData) resultObj;
		if (baseData != null) {

			String result = baseData.getResult();
			// Any letter case of "success" counts. On success a toast confirms, the main
			// SlidingFragmentActivity is brought up with clear-top, and this screen finishes.
			if (result.equalsIgnoreCase("success")) {
				Toast.makeText(fragment.getActivity(), "修改成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(fragment.getActivity(),
								SlidingFragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent);
				fragment.finish();
			} else {
				// Failure toasts append the server's description when it has one.
				if (baseData.getDesc() != null) {
					Toast.makeText(fragment.getActivity(),
							"修改失败，原因是：" + baseData.getDesc(), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(fragment.getActivity(), "修改失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			NotificationsUtil.showErrorToast(fragment.getActivity(), exception);
		}
	}
}
