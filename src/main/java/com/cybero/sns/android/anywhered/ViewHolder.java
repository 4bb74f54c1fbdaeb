/*
 * Holds the avatar and points views of one VIP row so VipUserAdapter.getView can reuse them
 * without another findViewById when a row is recycled.
 */
package com.cybero.sns.android.anywhered;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	final VipUserAdapter adapter;
	public ViewHolder(VipUserAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView icon;
	TextView points;
}
