package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

/**
 * 帮助：从服务器取得的常见问题列表
 */
public class HelpActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("帮助");
	}

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new HelpListFragment());
	}
}
