/*
 * Screen holding an ExchangeAddressFragment as its default fragment, with a fixed title set after
 * base setup.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ExchangeAddressFragment;

public class ScoreGiftAddressActivity extends BaseFragmentActivity{

	@Override
	protected void inflateLayout() {
		// Fragment is placed through the base class hook instead of a layout.
		addDefaultFragment(new ExchangeAddressFragment());
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("填写详情");
	}
	
	
}
