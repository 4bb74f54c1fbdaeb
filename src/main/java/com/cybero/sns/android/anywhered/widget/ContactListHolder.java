/*
 * Holds the child views of one contact row, so ContactListAdapter.getView can rebind a recycled
 * row without calling findViewById again. The adapter fills every field right after inflating.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 联系人列表ViewHolder
 * 
 */
public final class ContactListHolder {

	final ContactListAdapter adapter;

	public ContactListHolder(ContactListAdapter contactListAdapter) {
		adapter = contactListAdapter;
	}

	/** 字母视图 */
	TextView letterView;
	/** 内容响应区 */
	LinearLayout contentLayout;
	/** 状态图标（认证） */
	ImageView statusIcon;
	/** 头像 */
	ImageView photoView;
	/** 名称视图 */
	TextView nameView;
	/** 加载相应区 */
	LinearLayout loadingLayout;
	/** 加载提示视图 */
	TextView loadingText;
	/** 加载菊花 */
	ProgressBar progressBar;
	/** 真实的id */
	TextView idView;
}
