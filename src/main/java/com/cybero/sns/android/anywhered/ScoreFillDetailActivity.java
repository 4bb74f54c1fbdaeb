/*
 * Screen whose content is a ScoreFillDetailFragment, added through the base class's
 * default-fragment slot, with a fixed title.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ScoreFillDetailFragment;

public class ScoreFillDetailActivity extends BaseFragmentActivity{

	@Override
	protected void inflateLayout() {
		// Fragment is placed through the base class hook instead of a layout.
		addDefaultFragment(new ScoreFillDetailFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("完善资料");
	}

}
