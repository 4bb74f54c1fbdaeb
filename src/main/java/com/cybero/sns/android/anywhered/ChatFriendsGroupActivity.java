/*
 * Shows the friends fragment under the "好友" title. The right "添加" button is delegated to that
 * fragment.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsFragment;

public class ChatFriendsGroupActivity extends BaseFragmentActivity {

	private FriendsFragment mFriendsFragment;

	protected void inflateLayout() {
		mFriendsFragment = new FriendsFragment();
		addDefaultFragment(mFriendsFragment);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("好友");
		setRightTitleButtonText("添加");
		showRightTitleButton(true);
	}

	@Override
	protected void onRightTitleButtonClicked(View view) {
		// Does not call super: the click is handled entirely by the fragment, which must already
		// have been set by inflateLayout.
		mFriendsFragment.onFragmentRightTitleClick();
	}

}
