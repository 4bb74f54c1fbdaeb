/*
 * Caches the face image view of one FaceGridAdapter cell.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;

final class FaceViewHolder {
	ImageView image;
}
