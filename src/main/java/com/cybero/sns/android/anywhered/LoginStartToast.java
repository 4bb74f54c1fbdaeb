/*
 * Runnable that shows a short toast announcing that the chat login is starting, using the
 * activity's application context.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

/**
 * 
 * 显示登录环信正在进行
 *
 */
final class LoginStartToast implements Runnable {
	final RegistSelectBySexActivity activity;
	LoginStartToast(RegistSelectBySexActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(),
				"开始登录环信", Toast.LENGTH_SHORT).show();
	}
}
