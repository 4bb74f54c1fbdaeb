/*
 * Shows the static About Us screen by hosting an AboutUsFragment, created with this activity,
 * under the title "关于我们".
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

public class AboutUsActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");
	}

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new AboutUsFragment(this));
	}
}
