package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserListFragment;

/**
 * 喜欢我的人列表页面
 */
public class LikeMeListActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		addDefaultFragment(UserListFragment.newInstance(2, null));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("喜欢我的");
	}
}
