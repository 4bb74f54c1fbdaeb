package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.RegistSmsFragment;

/**
 * 找回密码：用手机短信或邮箱收到的验证码验证后设置新密码
 */
public class FindBackWdActivity extends BaseFragmentActivity
{
	@Override
	protected void inflateLayout()
	{
		addDefaultFragment(new RegistSmsFragment());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("找回密码");
	}
}
