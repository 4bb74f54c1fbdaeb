/*
 * Turns the reply of an exchange or edit task into a toast. On a "success" result with type 99 or
 * 100 it also closes the host activity. A null result shows a generic failure message, and any
 * other result string shows the server's getDesc text while the form stays open for another try.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;

final class ExchangeResultCallback extends TaskCallback {

	final ExchangeAddressFragment owner;

	ExchangeResultCallback(ExchangeAddressFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int type, Object result, Exception e) {
		BaseData data = (BaseData)result;
		if (data != null) {
			// A success with a type other than 99 or 100 does nothing, leaving the screen open
			// with no message.
			if (data.getResult() != null && "success".equals(data.getResult())) {
				if (type == 99) {
					Toast.makeText(owner.getActivity(), "兑换成功",
							Toast.LENGTH_SHORT).show();
					owner.getActivity().finish();
				} else if (type == 100) {
					Toast.makeText(owner.getActivity(), "更改成功",
							Toast.LENGTH_SHORT).show();
					owner.getActivity().finish();
				}
			} else {
				Toast.makeText(owner.getActivity(), data.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.getActivity(), "提交失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
