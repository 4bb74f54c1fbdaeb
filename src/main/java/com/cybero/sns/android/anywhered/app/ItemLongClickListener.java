/*
 * Decides whether a long press on a list row is consumed, using the same header offset as row
 * clicks in group mode.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final RefreshListActivity owner;
	
	ItemLongClickListener(RefreshListActivity refreshListActivity) {
		owner = refreshListActivity;
	}
	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int index, final long position){
		boolean result;
		if (owner.groupMode == 1) {
			if ((index > 0) && ((index - 1) < owner.refreshListView.getGroupCount())) {// 如果是分组则结构要减去标题
				result=RefreshListActivity.canLongClick();
			}else{
				result=false;
			}
		} else {
			// canLongClick is static and returns false in RefreshListActivity, so each branch here
			// yields false.
			result= RefreshListActivity.canLongClick();
		}
		return result;
	}
}
