/*
 * Opens the QQ Weibo web login activity when the bind hint is tapped. Before that it records
 * "shareFragment" on the application as the place to go back to after Weibo.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.qqweibolog.QqWeiboWebview;

final class QqWeiboClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	QqWeiboClickListener(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.mAnywhered.setGoWhereAfterWeibo("shareFragment");
		Intent localIntent = new Intent();
		localIntent.setClass(this.fragment.getActivity(), QqWeiboWebview.class);
		this.fragment.startActivity(localIntent);
	}
}
