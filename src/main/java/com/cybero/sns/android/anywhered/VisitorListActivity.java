/*
 * Visitor list screen that hosts a UserListFragment built by newInstance(3, userId) and titled 访客.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserListFragment;

/**
 * 访客列表页面
 * 
 */
public class VisitorListActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		// The user id comes from EXTRA_USER_ID, or is null when the extras or that key are
		// missing.
		final Integer userId = getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_ID") ? getIntent()
				.getExtras().getInt("com.qualera.peiban.Anywhered.EXTRA_USER_ID") : null;
		Fragment frg = UserListFragment.newInstance(
				3, userId);
		addDefaultFragment(frg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("访客");
	}
}
