/*
 * Shows the blacklist screen by hosting a BlackUsersFragment under the title "黑名单".
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

public class BlackUsersListActivity extends BaseFragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("黑名单");
	}

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new BlackUsersFragment());
	}

}
