/*
 * Screen that shows a UserAgreementFragment built with this activity as its only fragment, and
 * sets its title after the base onCreate has run.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseFragmentActivity {

    @Override
    protected void inflateLayout() {
        addDefaultFragment(new UserAgreementFragment(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户协议");
    }
}
