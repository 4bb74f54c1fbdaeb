/*
 * Click handler for the sex selection screen. Male or female stores "男" or "女" in activity.sex,
 * which BirthdayPickListener later sends, and opens the birthday picker. Skip opens LoginActivity
 * without finishing this screen. Other view ids are ignored.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 点"男"或者"女"的时弹出生日，并存储性别待用
 *
 */
final class SexClickListener implements View.OnClickListener{
	final RegistSelectBySexActivity activity;
	SexClickListener(RegistSelectBySexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regserver_by_male:
			activity.sex ="男";
			activity.showBirthdayPicker();
			break;
		case R.id.regserver_by_female:
			activity.sex ="女";
			activity.showBirthdayPicker();
			break;
		case R.id.regserver_by_skip:
			Intent intent = new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
