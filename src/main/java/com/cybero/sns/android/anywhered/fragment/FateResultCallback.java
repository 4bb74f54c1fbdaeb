/*
 * Handles results of both refresh tasks, telling them apart by flag, and applies each one to the
 * owning FateFragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.FateItemData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.ixvodex.hissian.result.Pair;

import java.util.ArrayList;
import java.util.List;

/** 列表刷新完成回调接口 */
final class FateResultCallback extends TaskCallback {
	final FateFragment owner;

	FateResultCallback(FateFragment fateFragment) {
		this.owner = fateFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int flag, Object result, Exception error) {
		// A null result ends loading with false whatever the flag.
		if (result == null) {
			// 网络异常
			owner.onLoadComplete(false);
		} else {
			// Flag 129 carries a Pair whose second value is the fate item list, which replaces the
			// current groups.
			if (flag == 129) {
				if (result != null && result instanceof Pair) {
					Object r2 = ((Pair<?, ?>) result).second;
					List<FateItemData> dataList = (List<FateItemData>) r2;
					List<FateGroup> fateGroups = new ArrayList<FateGroup>();
					if (dataList != null) {
						if (flag == 129) {
							// Cleared only once the new list is known to be non-null, so a failed
							// load keeps the old rows.
							owner.state.groups.clear();
						}
						FateFragment.fillFateGroups(dataList, fateGroups);
						owner.state.groups.addAll(fateGroups);
						owner.fateAdapter.setItems(owner.state.groups);
						// Passes true only when at least 24 groups are held, e.g. 20 groups gives
						// false.
						owner.onLoadComplete(owner.state.groups.size() >= 24);
					} else {
						owner.onLoadComplete(false);
					}
				} else {
					// 返回List异常
					owner.onLoadComplete(false);
				}
			} else if (flag == 164) {
				// Flag 164 carries the banner links; a non-empty list is handed to LoadImagesTask,
				// and onLoadComplete is not called on this path.
				Pair<Integer, List<ImgLinkData>> v = (Pair<Integer, List<ImgLinkData>>) result;
				if (v.second != null) {
					List<ImgLinkData> dataList = v.second;
					if (dataList.size() > 0) {
						new LoadImagesTask(owner, v.second).execute();
					}
				}
			} else {
				// 网络异常
				owner.onLoadComplete(false);
			}
		}
	}
}
