/*
 * Receives results for the registration guide screen, acting only on service type 118. That
 * payload is a Pair of the server status and the recommended VIP users. The list reaches
 * RegistGuideProActivity.showGridList only when the status is "success". A null payload, a failed
 * status or another service type is ignored with no message.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.VipUserData;

import java.util.List;

/**
 * 
 * 获得VIP用户数据结果处理
 *
 */
final class RegistGuideResultListener extends TaskCallback {
	// 推荐主播VIP用户获取接口
	static final int SERVICE_TYPE_LOAD_VIP_USER = 118;
	
	final RegistGuideProActivity activity;
	RegistGuideResultListener(RegistGuideProActivity activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int servicetype, Object pd, Exception e) {
		switch (servicetype) {
		case SERVICE_TYPE_LOAD_VIP_USER:
			if (pd != null) {
				Pair<BaseData, List<VipUserData>> pair = (Pair<BaseData, List<VipUserData>>) pd;
				BaseData baseData = pair.first;
				final boolean isSuccess = baseData != null && "success".equals(baseData.getResult());
				if (isSuccess) {
					List<VipUserData> vipUsers = pair.second;
					RegistGuideProActivity.showGridList(activity, vipUsers);
				}
			}
			break;
		}
	}
	
}
