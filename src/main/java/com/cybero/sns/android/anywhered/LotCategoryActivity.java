package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.text.TextUtils;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserFateFragment;

/**
 * 缘分分类下的用户（分类 id、名称、性别由 intent 传入）
 */
public class LotCategoryActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new UserFateFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("name");
		setTitle(TextUtils.isEmpty(name) ? "缘分" : name);
	}
}
