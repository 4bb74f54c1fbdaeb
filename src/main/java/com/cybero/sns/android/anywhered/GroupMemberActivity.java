package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GroupMemberFragment;

/**
 * 群成员（群主长按可移出成员）
 */
public class GroupMemberActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new GroupMemberFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("群成员");
	}
}
