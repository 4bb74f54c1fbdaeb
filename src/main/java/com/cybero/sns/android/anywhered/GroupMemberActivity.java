package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GroupMemberFragment;

/**
 * 群成员（群主长按可移出成员，点“添加”从好友中拉人入群）
 */
public class GroupMemberActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new GroupMemberFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("群成员");
		if (getIntent().getBooleanExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISADMIN", false)) {
			setRightTitleButtonText("添加");
			showRightTitleButton(true);
		}
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		// 选好友页加好成员后广播刷新本页
		Intent intent = new Intent(this, ChoiceFriendActivity.class);
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", getIntent().getIntExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", -1));
		startActivity(intent);
	}
}
