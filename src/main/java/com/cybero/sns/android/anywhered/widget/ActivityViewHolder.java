/*
 * Caches one share row's child views so ActivityAdapter looks them up once per inflated row and
 * reuses them when that row view is recycled.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ActivityViewHolder {
	ImageView avatar;
	TextView nickname;
	TextView content;
	TextView expandToggle;
	TextView timeText;
	ShareGridView pictureGrid;
	TextView distanceText;
	ImageView likeIcon;
	TextView likeUsersText;
	View likeButton;
	ImageView likeImage;
	TextView likeCountText;
	View commentButton;
	TextView commentCountText;
	ImageView moreButton;
}
