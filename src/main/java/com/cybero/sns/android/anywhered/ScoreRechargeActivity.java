/*
 * Shows a new purchase fragment as the screen's default content and picks the title from the
 * "recharge" string extra. For example, "2" gives the coin-recharge title, while any other number,
 * a missing key or no extras at all give the score-recharge title.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ScorePurchaseFragment;

public class ScoreRechargeActivity extends BaseFragmentActivity{

	private ScorePurchaseFragment scoreFragment;
	
	@Override
	protected void inflateLayout() {
		scoreFragment = new ScorePurchaseFragment();
		addDefaultFragment(scoreFragment);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("recharge")) {
				if( Integer.parseInt(getIntent().getStringExtra("recharge") ) == 2) {
					setTitle("金币充值");
				} else {
					setTitle("积分充值");
				}
				
			} else {
				setTitle("积分充值");
			}
		} else {
			setTitle("积分充值");
		}
	}
}
