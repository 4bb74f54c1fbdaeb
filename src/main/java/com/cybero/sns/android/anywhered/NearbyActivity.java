/*
 * Pairs an MbcFragment on the left page with a ShareListFragment using flag 2 on the right, and
 * routes the title-bar filter button to the left fragment. The button is shown only while page 0
 * is current. A click is forwarded only when onTitleClicked reports 0.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.cybero.sns.android.anywhered.app.DualTitleFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.fragment.MbcFragment;
import com.cybero.sns.android.anywhered.fragment.ShareListFragment;

public class NearbyActivity extends DualTitleFragmentActivity {

	private MbcFragment nearbyFragment;
	private ShareListFragment shareFragment;
	
	@Override
	public final Fragment rightFragment() {
		shareFragment = new ShareListFragment();
		Bundle args = new Bundle();

        args.putInt(BaseFragment.FRAGMENT_FLAG, 2);//附近分享
		shareFragment.setArguments(args);
		return shareFragment;
	}
	
	@Override
	public final Fragment leftFragment() {
		nearbyFragment = new MbcFragment();
		// Kept so onRightTitleButtonClicked can reach it, which means leftFragment must have run
		// before that click.
		return nearbyFragment;
	}
	
	@Override
	public final void onPageChanged(int currentPage) {
		if (currentPage == 0) {
			showRightTitleButton(true);
		}
		else {
			showRightTitleButton(false);
		}
	}
	
	@Override
	public final String title() {
		return "附近";
	}
	
	@Override
	public final String subtitle() {
		return "分享";
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event still goes through normal dispatch, but whether it counts as consumed depends
		// only on onTitleClicked being non-zero.
		super.dispatchTouchEvent(ev);
		return this.onTitleClicked() != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightTitleButtonText("筛选");
		setRightTitleButtonImage(R.drawable.title_right_icon);
	}
	
	@Override
	protected void onRightTitleButtonClicked(View view) {
		if (this.onTitleClicked() == 0) {
			nearbyFragment.onFragmentRightTitleClick();
		}
	}
	
}
