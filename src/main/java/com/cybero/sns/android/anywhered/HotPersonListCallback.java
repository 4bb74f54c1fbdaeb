package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.CharmData;

import java.util.List;

/**
 * 魅力榜(104)、土豪榜(105)的一页加载完成
 */
final class HotPersonListCallback extends TaskCallback {
	final HotPersonHallActivity activity;

	HotPersonListCallback(HotPersonHallActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int taskId, Object result, Exception e) {
		List<CharmData> list = (List<CharmData>) result;
		if ((taskId == 104) != activity.charmMode || list != activity.ranking) {
			return;
		}
		if (e != null) {
			Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		activity.adapter.notifyDataSetChanged();
		activity.moreView.setText("加载更多");
	}
}
