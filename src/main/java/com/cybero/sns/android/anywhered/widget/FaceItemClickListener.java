/*
 * Turns a tap on the face grid into a FaceSelectListener callback carrying either the face's name
 * or a fixed delete-face label.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhere.model.FaceInfo;

final class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final FacePanel panel;

	FaceItemClickListener(FacePanel facepanel) {
		panel = facepanel;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Any position past the last face, such as the extra cell that follows the faces, sends
		// the delete label instead of a face name.
		if (position > panel.adapter.getFaces().size() - 1) {
			panel.listener.onFaceClick("删除这个表情");
		} else {
			FaceInfo face = panel.adapter.getFaces().get(position);
			panel.listener.onFaceClick(face.getName());
		}

	}
}
