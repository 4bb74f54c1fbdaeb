/*
 * Item click handler for a list on the publish screen; onItemClick is empty, so taps on items have
 * no effect here.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;
import android.widget.AdapterView;

final class PublishItemClickListener implements AdapterView.OnItemClickListener {
	final PublishMessageActivity activity;

	PublishItemClickListener(final PublishMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
