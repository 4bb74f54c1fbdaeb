/*
 * Shows the add-friend menu by hosting an AddFriendMenuFragment, titled "加好友", with the left title
 * button shown.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.AddFriendMenuFragment;

public class AddFriendListActivity extends BaseFragmentActivity {
	/**
	 * This holds the same fragment instance that inflateLayout registers as the default, so the
	 * activity can still reach it after it has been added.
	 */
	private AddFriendMenuFragment addFriendFragment;
	
	@Override
	protected void inflateLayout() {
		addFriendFragment=new AddFriendMenuFragment();
		addDefaultFragment(addFriendFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("加好友");
		showLeftTitleButton(true);
	}
}
