/*
 * Caches one fate card's views in the cell's tag, so recycled cells skip findViewById.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FateCardHolder
{
	RelativeLayout container;
	ImageView photo;
	ImageView badge;
	TextView greetText;
}
