/*
 * Shows the charm FAQ fragment under the "魅力" title. A right title button labelled "红人馆" opens
 * HotPersonHallActivity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.MagnetismFaqFragment;

public class CharmsInfoActivity extends BaseFragmentActivity {
	private MagnetismFaqFragment charmsFragment;

	protected void inflateLayout() {
		charmsFragment = new MagnetismFaqFragment();
		addDefaultFragment(charmsFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("魅力");
		// The two numbers go unchanged to the base class's title-button setter.
		setRightTitleButtonText("红人馆", 80, -1);
		showRightTitleButton(true);
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		super.onRightTitleButtonClicked(v);
		// Starts the hall screen with the int 0 stored under the extra key HOTPERSONHALL.
		Intent card = new Intent(CharmsInfoActivity.this, HotPersonHallActivity.class);
		    card.putExtra("HOTPERSONHALL", 0);	
		startActivity(card);
	}
	
	

}
