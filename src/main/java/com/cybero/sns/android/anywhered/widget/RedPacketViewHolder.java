/*
 * Holds the icon and label of the red packet menu row for reuse.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 红包菜单的ViewHolder
 *
 */
final class RedPacketViewHolder {

	ImageView icon;
	TextView label;

}
