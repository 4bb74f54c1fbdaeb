/*
 * Plain holder that pairs a text view with an image view for one list row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	TextView text;
	ImageView image;
}
