/*
 * Per-cell tag holding the cell's view holder, description and position. FaceTouchListener passes
 * it to the ItemBinder.
 */
package com.cybero.sns.android.anywhered.widget;

public final class FaceTag {
	final FaceGridAdapter adapter;

	public String desc;
	public int position;
	public int groupIndex;
	public int count;
	public FaceViewHolder holder;

	public FaceTag(FaceGridAdapter adapter, FaceViewHolder holder,
			String desc, int position) {
		this.adapter = adapter;
		this.desc = desc;
		this.position = position;
		this.holder = holder;
	}
}
