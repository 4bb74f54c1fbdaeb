/*
 * Hosts RegistSmsFragment for getting an SMS code. The screen is titled 找回密码 when launched for
 * password recovery by email or phone and 注册 otherwise. It logs an analytics event on creation and
 * hides the soft keyboard when a touch reaches the activity itself.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.RegistSmsFragment;
import com.umeng.analytics.MobclickAgent;

public class RegistGetSmsActivity extends BaseFragmentActivity
{
	
	private RegistSmsFragment smsFragment;
	
	InputMethodManager inputMethodManager;
	
	@Override
	protected void inflateLayout()
	{
		smsFragment = new RegistSmsFragment();
		addDefaultFragment(smsFragment);
		
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Anywhered app = getMyApplication();
		MobclickAgent.onEvent(this, "show_registphone_getcode_fragment", Anywhered.MCHANNEL);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		Intent intent = getIntent();
		// Expects the launching intent to carry extras; only the presence of the two keys matters,
		// not their values.
		if (intent.getExtras().containsKey("INTENT_FINDPASSWDUSEEMAIL"))
		{
			setTitle("找回密码");
		}
		else if (intent.getExtras().containsKey("INTENT_FINDPASSWDUSEPHONE"))
		{
			setTitle("找回密码");
		}
		else
		{
			setTitle("注册");
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 如果当前的界面获取到焦点，隐藏键盘
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
			{
				// HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
