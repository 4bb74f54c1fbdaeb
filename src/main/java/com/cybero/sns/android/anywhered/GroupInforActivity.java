package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GroupInfoFragment;

/**
 * 群资料
 */
public class GroupInforActivity extends BaseFragmentActivity {

	private GroupInfoFragment infoFragment;

	@Override
	protected void inflateLayout() {
		infoFragment = new GroupInfoFragment();
		addDefaultFragment(infoFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("群资料");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从群成员页返回，成员可能有变化
		if (requestCode == 0) {
			infoFragment.startLoadGroupTask();
		}
	}
}
