/*
 * Hosts a PhoneBindScoreFragment as its only content and sets a fixed title; the fragment does the
 * work.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.PhoneBindScoreFragment;

/**
 * 绑定手机
 *
 */
public class ScoreFillPhoneActivity extends BaseFragmentActivity{
	@Override
	protected void inflateLayout() {
		// Content comes solely from the fragment added via the base hook.
		addDefaultFragment(new PhoneBindScoreFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("绑定手机");
	}

}
