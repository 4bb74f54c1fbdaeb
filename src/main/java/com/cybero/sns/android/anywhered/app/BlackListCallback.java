/*
 * Handles the result of a blacklist fetch: on success it saves the returned list through the
 * contact manager. Either way, it tells the SDK helper's blacklist sync listeners whether the sync
 * succeeded.
 */
package com.cybero.sns.android.anywhered.app;

import com.easemob.EMValueCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMContactManager;

import java.util.List;

final class BlackListCallback implements EMValueCallBack {
	@Override
	public final void onError(final int code, final String message) {
		// 获取黑名单失败
		HXSDKHelper.getInstance().notifyBlackListSyncListener(false);
	}
	@Override
	public final void onSuccess(final Object value) {
		// 获取黑名单成功,保存黑名单
		EMContactManager.getInstance().saveBlackList((List<String>) value);
		HXSDKHelper.getInstance().notifyBlackListSyncListener(true);
	}
}
