/*
 * Hosts RegisterPasswordFragment under the title 完成注册 with the back title button hidden; the back
 * key leaves registration for SlidingFragmentActivity instead of returning.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.RegisterPasswordFragment;

public class RegistChangePassWdActivity extends BaseFragmentActivity {

	private RegisterPasswordFragment changePasswordFragment;

	@Override
	protected void inflateLayout() {
		changePasswordFragment = new RegisterPasswordFragment();

		addDefaultFragment(changePasswordFragment);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("完成注册");
		showLeftTitleButton(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts SlidingFragmentActivity with CLEAR_TOP, which removes activities above an
		// existing instance in the task, then finishes this one and still passes the key to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(RegistChangePassWdActivity.this,
					SlidingFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
