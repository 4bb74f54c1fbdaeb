/*
 * Handles a long press on a face cell by reporting the face's description and a screen position to
 * the panel's FaceSelectListener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.ViewGroup;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class FaceLongClickHandler extends ItemBinder {
	final FacePanel panel;

	FaceLongClickHandler(FacePanel facepanel) {
		panel = facepanel;
	}

	@Override
	public final void bindItem(FaceTag paramFaceTag) {
		// When debug is on, it logs groupIndex and count under the labels touchLeft and touchTop.
		if (AppConfig.debug) {
			System.out.println("touchLeft" + paramFaceTag.groupIndex);
			System.out.println("touchTop" + paramFaceTag.count);
		}

		// The child is looked up by the tag's position. Y is the cell bottom plus the second
		// getScreenSize value divided by 5 using integer division, times 2.5, minus 50. For
		// example, 800 gives 160, then 400, so a bottom of 100 yields 450.
		ViewGroup viewgroup = (ViewGroup) panel.gridView.getChildAt(paramFaceTag.position);
		panel.listener.onFaceLongClick(paramFaceTag.desc, viewgroup.getLeft(),
				(int) (viewgroup.getBottom() + (double) (CommonUtil.getScreenSize(panel.context)[1] / 5) * 2.5D - 50D));

	}
}
