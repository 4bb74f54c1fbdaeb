/*
 * Handles a row's more button: it reads the row position from the tag, stores that share as the
 * adapter's selectedActivity, and branches on who wrote it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.ixvodex.hissian.result.ActivityData;

final class ItemMenuClickListener implements View.OnClickListener {
	final ActivityAdapter owner;

	ItemMenuClickListener(ActivityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Integer tag = (Integer)view.getTag();
		owner.selectedActivity = owner.getItem(tag);
	    if ((tag == null) || (owner.selectedActivity == null))
	        return;
	    // The author gets a delete confirmation; anyone else gets the shared popup, whose buttons
	    // are first retagged with this share.
	    if (owner.currentUser.getId().equals(owner.selectedActivity.getUserId())) {
	      DialogUtils.showConfirmDialog(owner.activity, "注意", "你确定要删除自己的这条分享么？", "取消", "确定", new DeleteConfirmListener(this));
	    } else {
	      owner.forwardButton.setTag(owner.selectedActivity);
	      owner.forwardButton.setOnClickListener(owner.popupActionListener);
	      owner.deleteButton.setTag(owner.selectedActivity);
	      owner.deleteButton.setOnClickListener(owner.popupActionListener);
	      // Offsets of minus the popup's own width and height put its lower right corner at the
	      // button's lower left, so it opens to the left of the button.
	      owner.popupWindow.showAsDropDown(view, -owner.popupWindow.getWidth(), -owner.popupWindow.getHeight());
	    }
	}
}
