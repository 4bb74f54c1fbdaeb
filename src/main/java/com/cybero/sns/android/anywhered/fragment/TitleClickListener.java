/*
 * Routes clicks from the title views to the matching BaseFragment hook by comparing the clicked
 * view with the owner's title fields by identity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {

    final BaseFragment owner;

    TitleClickListener(BaseFragment owner) {
	this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
	// Checks run in fixed order. The lab fields are null until setFragmentCustomLabTitle runs, and
	// a click from any other view does nothing.
	if (owner.mLeftTitleView == v) {
	    owner.onFragmentLeftTitleClick();
	} else if (owner.mCentreTitleView == v) {
	    owner.onFragmentTitleTextClick();
	} else if (owner.mRightTitleView == v) {
	    owner.onFragmentRightTitleClick();
	} else if (owner.mLabLeftTitle == v) {
	    owner.onFragmentLabLeftClick();
	} else if (owner.mLabRightTitle == v) {
	    owner.onFragmentLabRightClick();
	} else if (owner.mLabCentTitle == v) {
	    owner.onFragmentLabCentClick();
	}
    }
}
