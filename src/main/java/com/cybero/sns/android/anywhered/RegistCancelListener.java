/*
 * Runs when the registration progress dialog is cancelled. It passes the RegistTask in
 * activity.helper to RegistSelectBySexActivity.cancelTask and shows a toast when that call returns
 * false.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 
 * 注册用户取消处理
 */
final class RegistCancelListener implements DialogInterface.OnCancelListener{
	final BirthdayPickListener parent;
	RegistCancelListener(final BirthdayPickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		boolean cancel = RegistSelectBySexActivity.cancelTask(parent.activity.helper);
		if (!cancel) {
			Toast.makeText(parent.activity, "你已经取消了注册", Toast.LENGTH_SHORT).show();
		}
	}
}
