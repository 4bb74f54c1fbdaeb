/*
 * Hosts the password-change fragment under the "修改密码" title, which onCreate sets after the base
 * class has run.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ChangePasswordFragment;

public class ChangePasswordActivity extends BaseFragmentActivity {
	private ChangePasswordFragment changePasswordFragment;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("修改密码");
	}
    
    /**
     * Keeps the fragment in a field and adds it as the base activity's default fragment.
     */
    protected void inflateLayout() {
    	changePasswordFragment = new ChangePasswordFragment();
        addDefaultFragment(changePasswordFragment);
    }
}
