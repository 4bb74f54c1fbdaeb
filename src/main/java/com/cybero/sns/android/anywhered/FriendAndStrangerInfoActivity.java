package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.OtherPersonCenterFragment;
import com.ixvodex.hissian.result.UserData;

/**
 * 好友/陌生人的个人主页
 */
public class FriendAndStrangerInfoActivity extends BaseFragmentActivity {

	private OtherPersonCenterFragment personFragment;

	@Override
	protected void inflateLayout() {
		personFragment = new OtherPersonCenterFragment();
		addDefaultFragment(personFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 有备注名时以备注名为标题，否则用昵称
		String title = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS");
			Object user = extras.getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
			if (TextUtils.isEmpty(title) && user instanceof UserData) {
				title = ((UserData) user).getName();
			}
		}
		setTitle(TextUtils.isEmpty(title) ? "个人资料" : title);
		// 关注、黑名单、举报菜单；看自己时由页面隐藏
		setRightTitleButtonText("更多");
		showRightTitleButton(true);
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		personFragment.onFragmentRightTitleClick();
	}
}
