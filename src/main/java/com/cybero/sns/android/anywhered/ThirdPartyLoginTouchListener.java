/*
 * Drives the qq and weixin login views on the login screen from raw touch events. A press darkens
 * the touched view's label and a cancelled gesture turns it gray again. A release starts that
 * login path if its client app is installed, or shows a toast if it is not. Views are matched by
 * comparing ids with qqLoginView and weixinLoginView, so any other view gets no effect.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.qqweibolog.QqWeiboWebview;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

final class ThirdPartyLoginTouchListener implements View.OnTouchListener {
	final LoginActivity activity;

	ThirdPartyLoginTouchListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Other actions such as ACTION_MOVE fall through without effect, yet true is returned for
		// every event, so this listener consumes the whole gesture and the views' own click
		// handling does not run.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (LoginActivity.DEBUG)
				System.out.println("down");
			if (v.getId() == activity.qqLoginView.getId()) {
				if (LoginActivity.DEBUG)
					System.out.println("downqq");
				activity.qqLabel.setTextColor(Color.DKGRAY);
			} else if (v.getId() == activity.weixinLoginView.getId()) {
				if (LoginActivity.DEBUG)
					System.out.println("downqqw");
				activity.weixinLabel.setTextColor(Color.DKGRAY);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (LoginActivity.DEBUG)
				System.out.println("up");
			if (v.getId() == activity.qqLoginView.getId()) {
				if (!CommonUtil.isQqInstalled(activity)) {
					Toast.makeText(activity, "未安装手机QQ客户端，该功能暂不能用", Toast.LENGTH_SHORT)
							.show();
				}else{
					// prepareLogin runs before the analytics event and navigation, the same order
					// as the weixin branch and RememberPasswordClickListener.
					activity.prepareLogin();
					MobclickAgent.onEvent(activity, "qq_login_click_loginactivity", Anywhered.MCHANNEL);
					if (LoginActivity.DEBUG)
						System.out.println("upqq");
					
					activity.qqLabel.setTextColor(Color.GRAY);
					Intent mIntent = new Intent(activity, QqWeiboWebview.class);
					activity.startActivity(mIntent);
				}
			} else if (v.getId() == activity.weixinLoginView.getId()) {
				// The weixin check goes through the activity's weixinApi, while the qq check uses
				// CommonUtil.isQqInstalled.
				if (!activity.weixinApi.isWXAppInstalled()) {
					Toast.makeText(activity, "未安装手机微信客户端，该功能暂不能用", Toast.LENGTH_SHORT)
							.show();
				}else{
					activity.prepareLogin();
					MobclickAgent.onEvent(activity, "weixin_login_click_loginactivity", Anywhered.MCHANNEL);
					if (LoginActivity.DEBUG)
						System.out.println("upqw");
					
					activity.weixinLabel.setTextColor(Color.GRAY);
					LoginActivity.startWeixinLogin(activity);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			if (LoginActivity.DEBUG)
				System.out.println("cancel");
			if (v.getId() == activity.qqLoginView.getId()) {
				activity.qqLabel.setTextColor(Color.GRAY);
			} else if (v.getId() == activity.weixinLoginView.getId()) {
				activity.weixinLabel.setTextColor(Color.GRAY);
			}
			break;
		}
		return true;
	}
}
