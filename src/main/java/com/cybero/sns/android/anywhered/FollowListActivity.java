package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserListFragment;

/**
 * 关注(EXTRA_ACTION_TYPE 4)或粉丝(5)列表页面
 */
public class FollowListActivity extends BaseFragmentActivity {

	private int listType;

	@Override
	protected void inflateLayout() {
		listType = getIntent().getIntExtra("com.qualera.peiban.Anywhered.EXTRA_ACTION_TYPE", 5);
		addDefaultFragment(UserListFragment.newInstance(listType, null));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(listType == 4 ? "关注" : "粉丝");
	}
}
