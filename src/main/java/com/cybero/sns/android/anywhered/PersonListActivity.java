/*
 * Hosts a UserInfoFragment for editing the personal profile, with a save button in the title bar.
 * Save starts disabled and is switched through setRightTitleEnabled. Clicking it calls the
 * fragment's saveProfile. finish closes the activity only when the fragment's canLeave allows it;
 * otherwise it calls the fragment's finish.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserInfoFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public class PersonListActivity extends BaseFragmentActivity {
	
	private UserInfoFragment infoFragment;

	public final void setRightTitleEnabled(boolean enable) {
		setRightTitleButtonEnabled(enable);
	}

	@Override
	public void finish() {
		if (infoFragment.canLeave()) {
			super.finish();
		} else {
			infoFragment.finish();
		}
	}


	@Override
	protected void inflateLayout() {
		infoFragment = new UserInfoFragment();
		addDefaultFragment(infoFragment);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("个人信息");
		setRightTitleButtonText("保存");
		mRightTitleButton.setPadding(0, 0, CommonUtil.dpToPx(this, 10.0F), 0);
		// Save stays disabled until some caller passes true to setRightTitleEnabled.
		setRightTitleButtonEnabled(false);
		showRightTitleButton(true);
		
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		infoFragment.saveProfile();
	}
	
	
}
