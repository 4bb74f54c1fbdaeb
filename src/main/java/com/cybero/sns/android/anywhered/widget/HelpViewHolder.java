/*
 * Caches the title and content views of one help row for HelpAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.TextView;

/**
 * 帮助中心viewHolder
 * 
 */
public final class HelpViewHolder {
	TextView title;
	TextView content;
}
