/*
 * Shows whether the user's phone is bound and lets them either bind it or claim the reward for
 * binding. Each onResume re-reads the cached phone state from default shared preferences, so
 * coming back from the binding screen refreshes the view. The state is shared with
 * PhoneBindClickListener through a package field. PhoneBindTaskCallback sends the same
 * "SCOREFILLPHONE" local broadcast as the already-claimed branch here, so listeners get it
 * whichever way the reward was settled.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

/**
 * 绑定手机获取积分
 */
public final class PhoneBindScoreFragment extends BaseFragment {

	TaskCallback callback = new PhoneBindTaskCallback(this);
	/**
	 * Set in onResume to -1, 0 or 1; any other stored value leaves both the status text and the
	 * button unchanged.
	 */
	int phoneState;
	LocalBroadcastManager broadcastManager;
	private TextView actionButton;

	private TextView statusView;

	/**
	 * 更新状态文字
	 * @param statusView
	 * @param bound 是否已绑定
	 */
	private void updateStatus(TextView statusView, boolean bound) {
		// A null view makes the call do nothing.
		if (statusView != null) {
			if (bound) {
				statusView.setText("(已完成)");
				statusView.setTextColor(getResources().getColor(
						R.color.sc_content_red));
			} else {
				statusView.setText("(未完成)");
				statusView.setTextColor(
						getResources().getColor(R.color.sc_content_green));
			}
		}
	}

	/**
	 * 更新按钮文字: true 显示领取积分, false 显示绑定手机
	 * @param empty
	 */
	private void updateActionText(boolean empty) {
		// true shows the claim-points text and false the bind-phone text.
		if (empty) {
			actionButton.setText("领取积分");
		} else {
			actionButton.setText("绑定手机");
		}
	}

	PhoneBindTaskHolder taskHolder;

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_phone_bind_score);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		taskHolder = new PhoneBindTaskHolder(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		//从缓存中获取phone绑定的状态 0 未接受奖励 1 接收奖励 -1 未绑定
		phoneState = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getInt("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperuserPhoneState", -1);
		// 未绑定
		if (phoneState == -1) {
			updateStatus(statusView, false);
			updateActionText(false);
			// 已绑定 && 未领取
		} else if (phoneState == 0) {
			updateStatus(statusView, true);
			updateActionText(true);
		// 已绑定 && 已领取
		} else if (phoneState == 1) {
			updateStatus(statusView, true);
			actionButton.setVisibility(View.GONE);
			// Reward already claimed: listeners are notified and the screen closes at once.
			broadcastManager.sendBroadcast(new Intent("SCOREFILLPHONE"));
			getActivity().finish();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		statusView = (TextView) view.findViewById(R.id.status);
		actionButton = (TextView) view.findViewById(R.id.action);
		actionButton.setOnClickListener(new PhoneBindClickListener(this));
	}

}
