/*
 * Handles each hot-group list result: a non-empty list replaces the adapter items, and hasMore is
 * true when the size differs from lastCount or lastCount was 0. Example: lastCount 20 and 20
 * returned gives false; 20 and 35 gives true. Null or empty results report no more.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.ixvodex.hissian.result.GroupStaticsData;

import java.util.List;

final class  GroupListResultCallback extends TaskCallback{	
	private final GroupListFragment2 fragment;
	GroupListResultCallback(GroupListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int id, Object result, Exception exception) {
		List<GroupStaticsData> statics = (List<GroupStaticsData>) result;
		boolean hasMore = false;
		if (statics != null && statics.size() > 0) {
			((BaseGroupAdapter<GroupStaticsData>) this.fragment.adapter).setItems(statics);
			int currentCount = statics.size();
			hasMore = this.fragment.lastCount == currentCount ? false : true;
			if(this.fragment.lastCount == 0)
				hasMore = true;
		}
		fragment.onLoadComplete(hasMore);
	}
	
}
