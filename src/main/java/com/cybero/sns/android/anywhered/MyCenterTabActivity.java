/*
 * Hosts two ShareListFragment pages under a dual title, with a publish button in the title bar.
 * The left page uses flag 1, and the right page uses flag 0 with one user's data. That user is
 * read from the EXTRA_USER_PARCEL extra, falling back to the cached current user from
 * PreferenceCacheHelper when the extra is absent.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cybero.sns.android.anywhered.app.DualTitleFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.fragment.ShareListFragment;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

public class MyCenterTabActivity extends DualTitleFragmentActivity {

	@Override
	public final Fragment leftFragment() {
		Bundle args = new Bundle();
        args.putInt(BaseFragment.FRAGMENT_FLAG, 1);
		Fragment fragment = new ShareListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public final String title() {
		return "朋友分享";
	}
	
	@Override
	public final Fragment rightFragment() {
		UserData mMemberInfo = null;
	    Intent intent = getIntent();
	    if (intent != null && intent.getExtras() != null) {
	    	mMemberInfo = (UserData) intent.getExtras().getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
	    }
	    // Covers both a missing extra and a launch with no extras at all.
	    if (mMemberInfo == null) {
	    	mMemberInfo = PreferenceCacheHelper.getUserData(this);
	    }
		Bundle args = new Bundle();
        args.putInt(BaseFragment.FRAGMENT_FLAG, 0); // 我的分享
        args.putSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", mMemberInfo);
		Fragment fragment = new ShareListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public final String subtitle() {
		return "我的分享";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightTitleButtonText("发布");
		setRightTitleButtonImage(R.drawable.blog_add_publish_img_selector);
		setRightTitleButtonEnabled(true);
		showRightTitleButton(true);
	}
	
	@Override
	protected void onRightTitleButtonClicked(View view) {
		Activity activity =  this;
		// ShareActivity opens only when redirectToRegistComplement returns false; when it returns
		// true, this tap does nothing further here.
		if (!DialogUtils.redirectToRegistComplement(activity, false)) {
			Intent intent = new Intent(activity, ShareActivity.class);
			startActivity(intent);
		}
	}
	
}
