/*
 * Click listener shared by the fragment's banner views. Taps on the banner row or on its center
 * view both pass the fragment's anywhered and data fields to addClickablePart. The close button
 * hides the banner and clears the static isShowBanner flag, so later banner results keep it
 * hidden.
 */
package com.easemob.chatchange.activity;

import android.view.View;

import com.cybero.sns.android.anywhered.R;

class ChatAllHistoryFragmentClosure3 implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;
		
	ChatAllHistoryFragmentClosure3(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_chat_run:
			this.fragment.addClickablePart(
					this.fragment.anywhered, this.fragment.data,
					this.fragment.getActivity());
			break;
		case R.id.center:
			this.fragment.addClickablePart(
					this.fragment.anywhered, this.fragment.data,
					this.fragment.getActivity());
			break;
		case R.id.itv_chat_run_close:
			ChatAllHistoryFragment.isShowBanner = false;
			this.fragment.runLayoutTotal
					.setVisibility(View.GONE);
		}
	}
};
