/*
 * A LinearLayout that inflates the face page layout into itself and shows a GridView of FaceInfo
 * items through a FaceGridAdapter. Taps go through FaceItemClickListener and long presses through
 * FaceLongClickHandler, and both reach the FaceSelectListener held in listener. Callers supply the
 * faces later through bindFaces or setFaceList.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public final class FacePanel extends LinearLayout {

	Context context;
	FaceGridAdapter adapter;
	GridView gridView;
	FaceSelectListener listener;
	private ItemBinder touchHandler;
	private int verticalSpacing;
	private LinearLayout rootView;

	public FacePanel(Context mContext) {
		super(mContext);

		this.context = mContext;
		// Because the field is set to null just before the check, the branch always runs. The
		// context must therefore implement FaceSelectListener, or the cast throws
		// ClassCastException.
		listener = null;

		if (listener == null) {
			boolean debug = AppConfig.debug;
			listener = (FaceSelectListener) this.context;
		}
		// Inflating with this panel as the parent attaches the layout and returns this panel, so
		// rootView is the panel itself.
		rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.facepage_layout, this);

		this.touchHandler = new FaceLongClickHandler(this);

		// The vertical spacing is the first screen size value divided by 19, so 480 gives 25.
		this.verticalSpacing = (CommonUtil.getScreenSize(this.context)[0] / 19);

		// The adapter starts with an empty list and receives faces only through setFaces.
		adapter = new FaceGridAdapter(mContext, touchHandler, new ArrayList<FaceInfo>());
		gridView = (GridView) rootView.findViewById(R.id.face_gridview);
		gridView.setVerticalSpacing(verticalSpacing);

		gridView.setAdapter(adapter);
		gridView.setSelector(R.drawable.transparent_selector);
		gridView.setOnItemClickListener(new FaceItemClickListener(this));

	}

	/**
	 * Returns rootView, which is this panel, so the caller can add it to a container.
	 */
	public final View bindFaces(ArrayList<FaceInfo> faces) {
		this.adapter.setFaces(faces);
		return rootView;
	}

	public final void setFaceList(ArrayList<FaceInfo> list) {
		adapter.setFaces(list);
	}
}
