/*
 * Caches the title and icon views of one selection row; SelectItemAdapter fills them when it
 * inflates the row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectItemHolder {

	final SelectItemAdapter adapter;

	SelectItemHolder(SelectItemAdapter selectItemAdapter) {
		adapter = selectItemAdapter;
	}

	TextView title;
	ImageView icon;

}
