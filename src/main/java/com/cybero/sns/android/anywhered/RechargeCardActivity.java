/*
 * Shows BuyCardFragment as the screen's only content under the title 充值卡, tinted with the
 * buy_cards color; inflateLayout adds the fragment and onCreate sets the title after the base
 * class runs.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BuyCardFragment;

public class RechargeCardActivity extends BaseFragmentActivity
{
	
	private BuyCardFragment rechargeFragment;
	
	@Override
	protected void inflateLayout()
	{
		rechargeFragment = new BuyCardFragment();
		addDefaultFragment(rechargeFragment);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("充值卡");
		setTitleColor(this.getResources().getColor(R.color.buy_cards));
	}
	
}
