/*
 * Dismisses the dialog whose button was clicked, with no other effect on the owner fragment or its
 * state.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

/**
 * 
 * 
 *         Closes the dialog when the button is clicked.
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener{
	final BindAccountFragment owner;

	DismissDialogClickListener(BindAccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
