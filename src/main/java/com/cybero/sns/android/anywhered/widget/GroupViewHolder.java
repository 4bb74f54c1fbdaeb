/*
 * Per-row holder for GroupListAdapter. The adapter reassigns the name view, and for ordinary
 * groups the photo and count views, on each bind.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群查看结果的ViewHolder
 * 
 */
final class GroupViewHolder {

	final GroupListAdapter adapter;

	GroupViewHolder(GroupListAdapter adapter) {
		this.adapter = adapter;
	}

	/** 群头像 */
	ImageView photoView;
	/** 群在线数目 */
	TextView countView;
	/** 群名称 */
	TextView nameView;

}
