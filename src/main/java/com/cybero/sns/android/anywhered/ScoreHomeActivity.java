/*
 * Hosts a ScoreFragment as its default content and sets a fixed title after base setup.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ScoreFragment;

/**
 * 我的账户
 */
public class ScoreHomeActivity extends BaseFragmentActivity {
    
    private ScoreFragment accountFragment;

    @Override
    protected void inflateLayout() {
        accountFragment=new ScoreFragment();
        // Fragment is kept in a field and handed to the base class as its content.
        addDefaultFragment(accountFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的账户");
    }
}
