/*
 * Hosts a new earn-score task fragment as the default content and sets the earn-score title after
 * the base onCreate has run.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ScoreTaskFragment;

public class ScoreTaskListActivity extends BaseFragmentActivity {
	
	private ScoreTaskFragment scoreTaskFragment;

	@Override
	protected void inflateLayout() {
		scoreTaskFragment = new ScoreTaskFragment();
		addDefaultFragment(scoreTaskFragment);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("赚取积分");
	}

}
