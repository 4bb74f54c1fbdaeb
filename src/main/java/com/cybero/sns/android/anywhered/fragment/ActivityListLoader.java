/*
 * Starts a ShareListTask for the fragment's list, and uses the loading flag to keep loads from
 * overlapping; ShareListCallback resets the flag when the result arrives. The task is given the
 * loader's activities list, which the callback later fills.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.ShareListTask;
import com.ixvodex.hissian.result.ActivityData;

import java.util.ArrayList;
import java.util.List;

final class ActivityListLoader {
	boolean loading;
	final ShareListFragment fragment;
	List<ActivityData> activities;
	
	public ActivityListLoader(ShareListFragment fragment) {
		this.fragment = fragment;
		this.activities = new ArrayList<ActivityData>();
	}
	
	public final void loadActivities(boolean active) {
		// A call made while a request is in flight is dropped, not queued.
		if(loading) {
			return;
		}
		
		loading = true;
		
		// 个人和群分享按 id 加载，其他列表以最后一条的 id 分页
		if(fragment.shareType == 0 || fragment.shareType == 4) {
			ShareListTask task = new ShareListTask(fragment.getActivity(), fragment.loadCallback, fragment.shareType,
					fragment.targetId, activities, active);
			task.executeParallel(new Void[0]);
		}else {
			// Other list types page by the id of the last loaded item, and an empty list sends a
			// null cursor. For example, if the last item's id is 512, the next request passes 512.
			Integer current = null;
			int size = activities.size();
			if(size > 0) {
				current = this.activities.get(size - 1).getId();
			}
			
			ShareListTask task = new ShareListTask(fragment.getActivity(), fragment.loadCallback, fragment.shareType,
					current, activities, active);
			task.executeParallel(new Void[0]);
		}
		
	}
}
