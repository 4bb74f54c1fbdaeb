/*
 * Callback for the appeal dialog. The first button does nothing, and the second starts
 * DeclarationActivity from the stored activity.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.Intent;

import com.cybero.sns.android.anywhered.DeclarationActivity;

final class OpenDeclarationCallback implements ButtonCallback {
	
	private final Activity activity;
	
	OpenDeclarationCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Clicked() {
		
	}

	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(activity, DeclarationActivity.class);
		activity.startActivity(intent);
	}

}
