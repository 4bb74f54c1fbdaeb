/*
 * Builds a settings menu in code from four section rows: general settings, beginner help, feedback
 * and a service switch. Taps on all of them go through one click handler, which logs an analytics
 * event and then opens the matching screen. The service switch row is shown only when debug mode
 * is on; otherwise the feedback row is marked as the bottom row. A static reference to the live
 * instance is kept from onCreate until onDestroy.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.qualera.peiban.R;

import java.util.HashMap;
import java.util.Map;

public class SettingActivty extends BaseFragmentActivity implements
		View.OnClickListener {

	private LinearLayout rootLayout;
	private SectionItemView switchItem;
	private SectionItemView feedbackItem;
	/**
	 * Read once per instance from AppConfig.debug; it decides whether the switch row is visible.
	 */
	private boolean debugMode = AppConfig.debug;
	private SectionItemView generalItem;
	private SectionItemView helpItem;
	/**
	 * Read when the layout is built; a value of 0 makes a tap on general settings open the
	 * login-or-register dialog instead.
	 */
	int userType;

	private static SettingActivty instance = null;

	/**
	 * Returns the instance set in onCreate, or null before that and after onDestroy clears it.
	 */
	public static SettingActivty getInstance() {
		return instance;
	}

	@Override
	protected void inflateLayout() {

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
		rootLayout.setLayoutParams(lp);
		addContentView(rootLayout);
		userType = PreferenceCacheHelper
				.getUserType((Anywhered) getApplication());
		
		generalItem = new SectionItemView(this, "常用设置", true);
		rootLayout.addView(generalItem);
		generalItem.setOnClickListener(this);
		
		helpItem = new SectionItemView(this, "新手帮助", true);
		rootLayout.addView(helpItem);
		helpItem.setOnClickListener(this);

		feedbackItem = new SectionItemView(this, "反馈意见", true);
		rootLayout.addView(feedbackItem);
		feedbackItem.setOnClickListener(this);
		
		switchItem = new SectionItemView(this, "切换服务", true);
		rootLayout.addView(switchItem);
		// Whichever row ends the visible list is flagged with setBottom; when the switch row is
		// hidden, the flag moves to the feedback row.
		switchItem.setBottom(true);
		switchItem.setOnClickListener(this);
		// 切换服务仅在调试模式下显示
		if (debugMode) {
			switchItem.setVisibility(View.VISIBLE);
		} else {
			switchItem.setVisibility(View.GONE);
			feedbackItem.setBottom(true);
		}

	}

	@Override
	public void onClick(View v) {
		// A non-null intent is started at the end; the feedback branch and the login prompt leave
		// it null, so nothing further is started.
		Intent i = null;
		if (v == generalItem) {
			getMyApplication();
			MobclickAgent.onEvent(this,
					"left_fragment_setting_click", Anywhered.MCHANNEL);
			// For example, userType 0 shows the login-or-register dialog and returns, so the
			// system settings screen is never opened.
			if (userType == 0) {
				DialogUtils.openLoginOrRegister(this);
				return;
			}
			i = new Intent(this, SystemSettingActivity.class);
		} else if (v == helpItem) {
			getMyApplication();
			MobclickAgent.onEvent(this,
					"left_fragment_help_click", Anywhered.MCHANNEL);
			i = new Intent(this, HelpActivity.class);
		} else if (v == feedbackItem) {
			getMyApplication();
			MobclickAgent.onEvent(this,
					"left_fragment_feedback_click", Anywhered.MCHANNEL);
			FeedbackAgent agent = new FeedbackAgent(this);
			UserInfo userinfo = agent.getUserInfo();
			if (userinfo == null) {
				userinfo = new UserInfo();
			}
			// An existing remark map is reused when present, so its other entries are kept, and
			// the current user id is added under a fixed key before the feedback screen opens.
			Map<String, String> contact = userinfo.getRemark();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			contact.put("用户ID", String.valueOf(PreferenceCacheHelper
					.getUserId(this)));
			userinfo.setRemark(contact);
			agent.setUserInfo(userinfo);
			agent.startFeedbackActivity();
		} else if (v == switchItem) {
			// This screen finishes before the cache-clearing screen starts, so pressing Back there
			// does not return here.
			finish();
			i = new Intent(this, ClearLocalCacheActivity.class);
		}

		if (i != null) {
			startActivity(i);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("设置");
		instance = this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}


}
