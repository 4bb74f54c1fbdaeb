/*
 * Caches the avatar, header icon and container views of one grid cell; UserGridAdapter stores it
 * as the cell's tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class UserViewHolder {
	final UserGridAdapter owner;

	UserViewHolder(UserGridAdapter g) {
		owner = g;
	}

	ImageView avatarView;
	ImageView headIconView;
	RelativeLayout container;
}
