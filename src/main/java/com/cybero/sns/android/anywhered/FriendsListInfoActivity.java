package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.fragment.FriendsListFragment;

/**
 * 我的好友列表（个人中心进入），点击好友看其资料
 */
public class FriendsListInfoActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		FriendsListFragment fragment = new FriendsListFragment();
		Bundle args = new Bundle();
		args.putInt(BaseFragment.FRAGMENT_FLAG, 0);
		fragment.setArguments(args);
		addDefaultFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("好友");
	}
}
