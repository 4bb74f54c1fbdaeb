/*
 * Shows the friend search screen by hosting an AddFriendFragment, created with this activity,
 * under the title "查找好友".
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

public class AddFriendActivity extends BaseFragmentActivity {
	static final boolean debug=AppConfig.debug;

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new AddFriendFragment(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("查找好友");
	}
}
