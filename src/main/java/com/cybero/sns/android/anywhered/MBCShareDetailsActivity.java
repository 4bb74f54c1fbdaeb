/*
 * Shows another user's share in a ShareDetailsFragment and makes the title bar's right button a
 * save button that hands off to that fragment's save().
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ShareDetailsFragment;

public class MBCShareDetailsActivity extends BaseFragmentActivity {

    ShareDetailsFragment detailsFragment;

    @Override
    protected void inflateLayout() {
        detailsFragment = new ShareDetailsFragment();
        // The fragment is kept in detailsFragment because the save button later calls save() on
        // this same instance.
        addDefaultFragment(detailsFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("TA的分享");
        setRightTitleButtonText("保存");
        showRightTitleButton(true);

    }

    @Override
    protected void onRightTitleButtonClicked(View btn) {
        super.onRightTitleButtonClicked(btn);

        // The right-button handler depends on inflateLayout having set detailsFragment first.
        detailsFragment.save();
    }
}
