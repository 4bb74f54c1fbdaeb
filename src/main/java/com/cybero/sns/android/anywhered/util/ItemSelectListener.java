/*
 * Passes the string at the clicked index to the StringCallback. which must be a valid index into
 * items, and callback must not be null.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

public final class ItemSelectListener implements android.content.DialogInterface.OnClickListener {

	private final StringCallback callback;
	private final String[] items;
	
	public ItemSelectListener(StringCallback stringCallback, String[] itemsValues) {
		callback = stringCallback;
		items = itemsValues;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onValue(items[which]);
	}

}
