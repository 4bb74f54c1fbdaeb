package com.cybero.sns.android.anywhered;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallbackData;
import com.easemob.chatchange.widget.CustomDialog;

/**
 * 拨打语聊电话、挂断、邀请开启语聊的结果
 */
final class CallStateObserver extends TaskCallback {

	final CallAndChatDoCallActivity activity;

	CallStateObserver(CallAndChatDoCallActivity activity) {
		this.activity = activity;
	}

	private void showDialog(String message, String positive, android.content.DialogInterface.OnClickListener ok,
			android.content.DialogInterface.OnClickListener cancel) {
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setTitle("注意");
		builder.setMessage(message);
		builder.setPositiveButton(positive, ok);
		builder.setNegativeButton("取消", cancel);
		builder.create().show();
	}

	private void showFailure(BaseData data, String defaultText) {
		String desc = data == null ? null : data.getDesc();
		Toast.makeText(activity, TextUtils.isEmpty(desc) ? defaultText : desc, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(int code, Object result, Exception error) {
		if (activity.isFinishing()) {
			return;
		}
		if (result == null) {
			Toast.makeText(activity, "连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
			if (code == 145) {
				activity.scheduleFinish();
			}
			return;
		}
		BaseData data = (BaseData) result;
		switch (code) {
		case 145: {
			CallbackData callback = (CallbackData) data;
			if (callback.isSuccess()) {
				// 记下通话id，通话结束后用来查询时长和评价
				PreferenceCacheHelper.saveCallAndChatCallId(activity, callback.getCallId());
				activity.sendTextMessage("我给你拨打了语聊电话");
				Toast.makeText(activity, "呼叫成功，请注意接听来电", Toast.LENGTH_SHORT).show();
				return;
			}
			int errcode = callback.getErrcode() == null ? -1 : callback.getErrcode().intValue();
			String desc = callback.getDesc();
			if (errcode == 805) {
				showDialog(TextUtils.isEmpty(desc) ? "开通VIP才能拨打语聊电话" : desc, "开通VIP",
						new MemberShipClickListener(this), new CancelClickListener(this));
			} else if (errcode == 816) {
				showDialog(TextUtils.isEmpty(desc) ? "对方未开启语聊，邀请她开启吗？" : desc, "邀请",
						new ConfirmAddClickListener(this), new DismissClickListener(this));
			} else if (errcode == 817) {
				showDialog(TextUtils.isEmpty(desc) ? "对方未绑定手机，邀请她绑定吗？" : desc, "邀请",
						new ConfirmRemoveClickListener(this), new DismissClickListener(this));
			} else {
				showFailure(callback, "呼叫失败，请稍后重试");
				activity.scheduleFinish();
			}
			break;
		}
		case 146:
			if (!data.isSuccess()) {
				showFailure(data, "挂断失败");
			}
			break;
		case 166:
			if (data.isSuccess()) {
				Toast.makeText(activity, "邀请已发送", Toast.LENGTH_SHORT).show();
			} else {
				showFailure(data, "邀请失败，请稍后重试");
			}
			break;
		default:
			break;
		}
	}
}
