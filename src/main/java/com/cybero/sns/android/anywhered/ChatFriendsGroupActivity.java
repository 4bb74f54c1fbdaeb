package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsFragment;

public class ChatFriendsGroupActivity extends BaseFragmentActivity {

	protected void inflateLayout() {
		FriendsFragment mFriendsFragment = new FriendsFragment();
		addDefaultFragment(mFriendsFragment);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("好友");
	}


}
