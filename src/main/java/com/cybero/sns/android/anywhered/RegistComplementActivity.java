/*
 * Hosts ProfileEditFragment for filling in profile details after registration, with a 完成 right
 * button that calls the fragment's save.
 */
package com.cybero.sns.android.anywhered;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ProfileEditFragment;

public class RegistComplementActivity extends BaseFragmentActivity
{
	private ProfileEditFragment profileFragment;
	
	@Override
	public void finish()
	{
		// Finishing goes through only when the fragment reports no changes; otherwise the
		// fragment's own finish decides what happens.
		if (profileFragment.hasNoChanges())
		{
			super.finish();
		}
		else
		{
			profileFragment.finish();
		}
	}
	
	@Override
	protected void inflateLayout()
	{
		profileFragment = new ProfileEditFragment();
		addDefaultFragment(profileFragment);
		
		setRightTitleButtonEnabled(true);
		setRightTitleButtonText("完成");
		showRightTitleButton(true);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Opening this screen records in the default SharedPreferences that the complete-details
		// step was reached. commit writes it synchronously before the title is set.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		final Editor editor = preference.edit();
		editor.putBoolean("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperCompleteDetails", true);
		editor.commit();
		setTitle("完善资料");
	}
	
	@Override
	protected void onRightTitleButtonClicked(View v)
	{
		profileFragment.save();
	}
}
