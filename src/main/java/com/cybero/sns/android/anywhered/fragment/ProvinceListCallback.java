package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ProvinceList;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

/**
 * 省份列表读出后(21)交给选择页面
 */
final class ProvinceListCallback extends TaskCallback {
	final ProvincePickerFragment fragment;

	ProvinceListCallback(ProvincePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int taskId, Object result, Exception e) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (result == null) {
			Toast.makeText(fragment.getActivity(), "读取省份失败", Toast.LENGTH_SHORT).show();
		}
		fragment.showProvinces((ProvinceList) result);
	}
}
