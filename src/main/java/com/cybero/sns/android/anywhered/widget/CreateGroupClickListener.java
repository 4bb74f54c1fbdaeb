/*
 * Click handler for the create-group row of GroupListAdapter; it reads VIP status from cached
 * preferences. VIP users go to CreatGroupActivity unless DialogUtils first redirects them to
 * complete their registration. Other users get a dialog whose positive button opens the membership
 * page through MemberShipClickListener and whose negative button closes it through
 * CancelClickListener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.CreatGroupActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chatchange.widget.CustomDialog;

final class CreateGroupClickListener implements View.OnClickListener {

	final GroupListAdapter adapter;

	CreateGroupClickListener(GroupListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		boolean redirect = false;
		// 会员用户可直接创建群
		if (PreferenceCacheHelper.isVip(this.adapter.context)) {
			// The adapter's context is cast to Activity here, so the list must be built from an
			// Activity.
			redirect = DialogUtils.redirectToRegistComplement(
					(Activity) this.adapter.context, true);
			// Only a false result from the redirect check opens the create-group screen.
			if (redirect == false) {
				Intent intent = new Intent(this.adapter.context,
						CreatGroupActivity.class);
				this.adapter.context.startActivity(intent);
			}
		} else {
			// 非会员弹窗提示开通会员
			CustomDialog.Builder builder = new CustomDialog.Builder(
					this.adapter.context);
			builder.setMessage("\u4f1a\u5458\u4e13\u5c5e\u670d\u52a1\uff0c\u60a8\u9700\u8981\u6210\u4e3a\u4f1a\u5458\u624d\u80fd\u521b\u5efa\u7fa4\u7ec4\u54e6\uff01\u8bf7\u5f00\u901a\u4f1a\u5458\uff01");
			builder.setTitle("\u6ce8\u610f");
			builder.setPositiveButton("\u5145\u4f1a\u5458",
					new MemberShipClickListener(CreateGroupClickListener.this));
			builder.setNegativeButton("\u53d6\u6d88", new CancelClickListener(
					CreateGroupClickListener.this));
			builder.create().show();
		}
	}

}
