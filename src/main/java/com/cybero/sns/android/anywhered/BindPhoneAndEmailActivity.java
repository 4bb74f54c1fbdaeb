/*
 * Hosts BindAccountFragment2 for binding or verifying a phone or email. The "ISPHONE" extra picks
 * the title: 1 bind phone, 2 bind email, 3 verify phone, 4 verify email. Without that extra the
 * activity finishes. It hides the soft keyboard on touch and, when a launched activity reports
 * result 1, returns result 1 to its own caller before closing.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BindAccountFragment2;

public class BindPhoneAndEmailActivity extends BaseFragmentActivity{

	public InputMethodManager inputMethodManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		// Values other than 1 to 4 keep the default title and the screen still opens.
		if(intent != null && intent.getExtras().containsKey("ISPHONE")){
			int intExtra = intent.getIntExtra("ISPHONE",-1);
			switch (intExtra) {
			case 1:
				this.setTitle("绑定手机");
				break;
			case 2:
				this.setTitle("绑定邮箱");
				break;
			case 3:
				this.setTitle("验证手机");
				break;
			case 4:
				this.setTitle("验证邮箱");
				break;
			default:
				break;
			}
		}else{
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏软键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The keyboard is dismissed on touch-down only when some focused view has a window
			// token, which avoids calling hideSoftInputFromWindow without a target.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Any returning activity closes this screen. Only resultCode 1 is passed on upward, so callers
	 * that look for 1 can tell a completed bind from a back-out.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = new Intent();
		if(resultCode == 1){
			setResult(1, intent);
		}
		finish();
	}

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new BindAccountFragment2());
	}
}
