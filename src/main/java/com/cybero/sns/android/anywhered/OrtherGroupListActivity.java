/*
 * Shows a GroupListFragment as the default fragment, added during inflateLayout, with a fixed
 * title set after super.onCreate.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GroupListFragment;

public class OrtherGroupListActivity extends BaseFragmentActivity {

    @Override
    protected void inflateLayout() {
    	Fragment fragment = new GroupListFragment();
    	this.addDefaultFragment(fragment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("TA的群组");
    }
}
