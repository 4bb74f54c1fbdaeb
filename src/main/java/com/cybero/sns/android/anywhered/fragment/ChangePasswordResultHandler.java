package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

/**
 * 修改密码的结果(33)：成功后记下已有密码并关闭页面
 */
final class ChangePasswordResultHandler extends TaskCallback {
	final ChangePasswordFragment fragment;

	ChangePasswordResultHandler(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int taskId, Object result, Exception e) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseData data = (BaseData) result;
		if (data == null) {
			NotificationsUtil.showErrorToast(fragment.getActivity(), e);
		} else if ("success".equals(data.getResult())) {
			UserData user = PreferenceCacheHelper.getUserData(fragment.getActivity());
			user.setHavePwd(1);
			PreferenceCacheHelper.saveUserData(fragment.getActivity(), user);
			Toast.makeText(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
			fragment.finish();
		} else {
			Toast.makeText(fragment.getActivity(), data.getDesc() != null ? "修改失败，原因是：" + data.getDesc() : "修改失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
