/*
 * Leaves the registration guide by finishing RegistGuideProActivity and starting
 * SlidingFragmentActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears
 * activities above it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

/**
 * 
 * 进入程序主页面
 *
 */
final class GoHomeClickListener implements View.OnClickListener {
	final RegistGuideProActivity activity;
	GoHomeClickListener(RegistGuideProActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		Intent intent = new Intent(activity, SlidingFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
