/*
 * Handles GroupListTask results for GroupListFragment. Code 57 replaces the adapter items with the
 * list once buildGroupList has added section rows; code 167 appends a page and decides how loading
 * ends; any other code just reports loading as finished with false.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.ixvodex.hissian.result.GroupBaseData;

import java.util.List;

final class GroupListCallback extends TaskCallback {
	final GroupListFragment fragment;
	
	GroupListCallback(com.cybero.sns.android.anywhered.fragment.GroupListFragment paramGroupListFragment) {
		fragment = paramGroupListFragment;
	}

	@Override
	public final void onResult(int paramInt, Object paramObject, Exception paramException) {
		List<GroupBaseData> groupdatalist =(List<GroupBaseData>)paramObject;
		if (paramInt == 57) {
			List<GroupBaseData> list = fragment.buildGroupList(groupdatalist);
			// 构造群列表
			((BaseGroupAdapter) fragment.adapter).setItems(list);
			fragment.onQueryMoreComplete();
		} else {
			if (paramInt == 167) {
				if ((groupdatalist == null) || (groupdatalist.size() <= 0)) {
					fragment.onLoadComplete(true);
					return;
				}
				fragment.adapter.getItems().addAll(groupdatalist);
				fragment.adapter.notifyDataSetChanged();
				// A page of more than 20 items passes true to onLoadComplete, as an empty page
				// does; 1 to 20 items fall through to false.
				if (groupdatalist.size() > 20) {
					fragment.onLoadComplete(true);
					return;
				}
			}
			fragment.onLoadComplete(false);
		}
	}
}
