/*
 * Handles a click on the like-me row. It logs an analytics event, hides the marks on the row's
 * avatars, then opens LikeMeListActivity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.LikeMeListActivity;
import com.cybero.sns.android.anywhered.widget.MarkedAvatarView;
import com.umeng.analytics.MobclickAgent;

final class LikeMeItemClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	LikeMeItemClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View arg0) {
		// 跳转到最新的喜欢我的列表
		MobclickAgent.onEvent(fragment.getActivity(),
				"personcenter_fragment_likemeitem_click", Anywhered.MCHANNEL);
		// 隐藏游标
		for (int i = 0; i < fragment.likeItem.getDataLayout().getChildCount(); i++) {
			// Only MarkedAvatarView children carry a mark; any other child views in the row are
			// skipped. The marks are hidden here, before the list screen opens.
			if (fragment.likeItem.getDataLayout().getChildAt(i) instanceof MarkedAvatarView)
				((MarkedAvatarView) fragment.likeItem.getDataLayout().getChildAt(i))
						.setMarkVisible(false);
		}
		// 跳转Activity
		Intent intent = new Intent(fragment.getActivity(), LikeMeListActivity.class);
		// Opened with startActivity, so no result flows back to the fragment.
		fragment.startActivity(intent);
	}
	
}
