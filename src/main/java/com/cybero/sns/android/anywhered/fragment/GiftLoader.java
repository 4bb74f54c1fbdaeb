/*
 * Starts UserGiftTask requests for a GiftListFragment and owns the gifts list that the fragment's
 * callback fills. Only one task is kept in task. A new one is created and started only when
 * CommonUtil.cancelRunningTask returns true for the previous one.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.UserGiftTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.UserGiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用的网络请求工具 想用异步回调哟
 * 
 */
final class GiftLoader {
	final GiftListFragment fragment;
	private UserGiftTask task;
	List<UserGiftData> gifts;

	public GiftLoader(GiftListFragment fragment) {
		this.fragment = fragment;
		gifts = new ArrayList<UserGiftData>();
	}

	/**
	 * 
	 * isRefresh:是指代是刷新还是加载更多,true为刷新,false为加载更多
	 */
	public void loadGifts(boolean isRefresh) {
		if (CommonUtil.cancelRunningTask(task)) {
			// A refresh hands the task a fresh empty list, while load-more hands it the
			// accumulated gifts list.
			if (isRefresh) {
				task = new UserGiftTask(fragment.getActivity(),
						fragment.loadCallback, new ArrayList<UserGiftData>(),
						fragment.userId);
			} else {
				task = new UserGiftTask(fragment.getActivity(),
						fragment.loadCallback, gifts, fragment.userId);
			}
			task.executeParallel(new Void[0]);
		}
	}
}
