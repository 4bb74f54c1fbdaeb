package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cybero.sns.android.anywhered.app.DualTitleFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GroupListFragment2;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chatchange.widget.CustomDialog;

/**
 * 热门群 / 最新群，会员可创建群
 */
public class HotGroupActivity extends DualTitleFragmentActivity {

	private static Fragment groupList(int type) {
		GroupListFragment2 fragment = new GroupListFragment2();
		Bundle args = new Bundle();
		args.putInt("HOST_OR_NEW_GROUPLIST", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final Fragment leftFragment() {
		return groupList(0);
	}

	@Override
	public final Fragment rightFragment() {
		return groupList(1);
	}

	@Override
	public final String title() {
		return "热门群";
	}

	@Override
	public final String subtitle() {
		return "最新群";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightTitleButtonText("创建");
		showRightTitleButton(true);
	}

	@Override
	protected void onRightTitleButtonClicked(View v) {
		if (PreferenceCacheHelper.isVip(this)) {
			if (!DialogUtils.redirectToRegistComplement(this, true)) {
				startActivity(new Intent(this, CreatGroupActivity.class));
			}
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("会员专属服务，您需要成为会员才能创建群组哦！请开通会员！");
			builder.setTitle("注意");
			builder.setPositiveButton("充会员", new HotGroupUpgradeListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener2(this));
			builder.create().show();
		}
	}
}
