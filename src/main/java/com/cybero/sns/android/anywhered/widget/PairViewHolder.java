/*
 * Holds the title and value text views of one TextPairAdapter row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.TextView;

final class PairViewHolder {
	TextView keyView;
	TextView valueView;
}
