/*
 * Hosts a new gift-giving fragment as the default content and sets the gift-giving title after the
 * base onCreate has run.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GiftGivingFragment;

public class SendGiftActivity extends BaseFragmentActivity {
	
	private GiftGivingFragment giftFragment;
	
	@Override
	protected void inflateLayout() {
		giftFragment = new GiftGivingFragment();
		addDefaultFragment(giftFragment);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("赠送礼物");
	}

}
