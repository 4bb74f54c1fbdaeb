/*
 * Shows a fresh friends-list fragment as the default content, with no title or intent handling of
 * its own.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsListFragment;

public class SelectFriendListActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		addDefaultFragment(FriendsListFragment.newInstance());
	}

}
