/*
 * Lobby screen on a refreshable list fragment: it inflates its own layout, labels the two header
 * tabs with the right one selected, hides the right title button, records tab index 2, and
 * switches to HallChatFragment when the left tab is clicked.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.R;

public class LobbyFragment extends RefreshListFragment {

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_lobby);
	}

	@Override
	public void onFragmentLabCentClick() {
		super.onFragmentLabCentClick();
	}

	@Override
	public void onFragmentLabLeftClick() {
		super.onFragmentLabLeftClick();
		switchContent(HallChatFragment.class, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		setFragmentCustomLabTitle(2);
		getFragmentLabLeftView().setText("全部广播");
		getFragmentLabLeftView().setSelected(false);
		getFragmentLabRightView().setText("包厢");
		getFragmentLabRightView().setSelected(true);
		showFragmentRightTitleButton(false);

		// The tab index 2 is saved under this key so the chosen tab can be restored.
		setLabIndex("SAVE_KEY_ACTION_SLIDE", 2);

	}
}
