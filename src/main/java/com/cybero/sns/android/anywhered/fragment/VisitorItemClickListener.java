/*
 * Handles a click on the visitors row. It logs an analytics event, hides the marks on the row's
 * avatar views, then opens VisitorListActivity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.VisitorListActivity;
import com.cybero.sns.android.anywhered.widget.MarkedAvatarView;
import com.umeng.analytics.MobclickAgent;

final class VisitorItemClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	VisitorItemClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View arg0) {
		// 跳转到最新的访客列表
		MobclickAgent.onEvent(fragment.getActivity(),
				"personcenter_fragment_visitoritem_click", Anywhered.MCHANNEL);
		// 隐藏游标
		for (int i = 0; i < fragment.visitorItem.getDataLayout().getChildCount(); i++) {
			// Only MarkedAvatarView children have a mark to hide; other children of the data
			// layout are left as they are.
			if (fragment.visitorItem.getDataLayout().getChildAt(i) instanceof MarkedAvatarView)
				((MarkedAvatarView) fragment.visitorItem.getDataLayout().getChildAt(i))
						.setMarkVisible(false);
		}
		// 跳转Activity
		Intent intent = new Intent(fragment.getActivity(), VisitorListActivity.class);
		// Uses plain startActivity, so no result comes back to the fragment.
		fragment.startActivity(intent);
	}
	
}
