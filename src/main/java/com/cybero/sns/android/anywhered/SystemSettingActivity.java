/*
 * Settings screen that shows and edits the user's push, add-friend and call-switch options, all
 * held in one SettingData. On creation it wires each row to its own listener, then either shows
 * the cached settings or disables the push and add-friend rows and starts SettingTask. Results
 * from other screens come back to onActivityResult by request code: 1 carries push settings, 2 the
 * add-friend choice, and 3 the call switch. Changes are stored in preferences through saveSetting,
 * and onResume reloads the cached copy.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.tasks.LogoutTask;
import com.cybero.sns.android.anywhered.tasks.SaveSettingTask;
import com.cybero.sns.android.anywhered.tasks.SettingTask;
import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UpdateChecker;
import com.ixvodex.hissian.result.SettingData;
import com.easemob.chatchange.DemoHXSDKHelper;
import com.easemob.chatchange.widget.CustomDialog;

/**
 * 系统设置页面。
 * <p>
 * 功能点：加载设置信息、推送设置、加好友设置、退出当前账号。
 * </p>
 * 
 */
public class SystemSettingActivity extends BaseTitleActivity {

	/**
	 * 推送设置视图
	 */
	View pushSettingView;
	/**
	 * 加好友设置视图
	 */
	View addFriendView;
	
	/**
	 * 退出任务
	 */
	LogoutTask logoutTask;
	/**
	 * 保存设置数据任务
	 */
	private SaveSettingTask frdTypeTask;
	/**
	 * 加载设置信息任务实例
	 */
	private SettingTask settingLoadTask;

	/**
	 * 好友类型文本宿主
	 */
	private TextView friendTypeText;
	/**
	 * 体验状态文本宿主
	 */
	private TextView pingStateText;
	/**
	 * Current settings object. showFriendType and onResume set it from the cache, and
	 * onActivityResult changes it in place before saving it.
	 */
	SettingData settingData;
	/**
	 * 本地广播管理器
	 */
	private LocalBroadcastManager broadcastManager;

	/**
	 * 保存设置数据。
	 * 
	 * @param sd
	 *            设置数据
	 */
	void saveSetting(SettingData sd) {
		// Stores sd in preferences, then updates both the label and the settingData field through
		// showFriendType.
		PreferenceCacheHelper.saveSettingData(this, sd);
		showFriendType(sd);
	}

	/**
	 * 显示好友类型
	 * 
	 * @param sd
	 *            设置数据
	 */
	private void showFriendType(final SettingData sd) {
		// This also replaces the settingData field, so any object passed here becomes the one that
		// later edits change.
		this.settingData = sd;
		// A frdType of 1 shows the verification-required text; any other value, null included,
		// shows the open text. The text goes to pingStateText, which is null-checked first.
		if (Short.valueOf("1").equals(settingData.getFrdType())) {
			if (pingStateText != null)
				pingStateText.setText("需要验证才能加我为好友");
		} else {
			if (pingStateText != null)
				pingStateText.setText("允许任何人加我为好友");
		}

	}

	/**
	 * 检查版本更新
	 */
	void checkUpdate() {
		new UpdateChecker(this).checkUpdate(true);
	}

	/**
	 * 退出当前账号
	 */
	void logout() {
		// The LogoutTask and the chat SDK logout both run only when cancelRunningTask returns true
		// for the previous logout task.
		if (CommonUtil.cancelRunningTask(logoutTask)) {
			logoutTask = new LogoutTask((Anywhered) getApplication(), this);
			logoutTask.executeParallel();
			DemoHXSDKHelper.getInstance().logout(true, null);
		}
	}

	@Override
	protected final View createContentView() {
		return layoutInflater.inflate(R.layout.activity_system_setting,
				null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, and so are request codes other than 1, 2 and
		// 3.
		if (Activity.RESULT_OK == resultCode) {
			final Bundle extras = data.getExtras();
			if (requestCode == 1) {
				if (extras != null
						&& extras
								.containsKey("com.qualera.peiban.PushSetupActivity.EXTRA_PING")) {
					// An EXTRA_PING value of 1 turns pushes on; any other value turns them off and
					// leaves the start and end times as they were.
					if ("1".equals(extras
							.getString("com.qualera.peiban.PushSetupActivity.EXTRA_PING"))) {
						settingData.setPings((short) 1);
						// The bounds are parsed only when both are present; if either one is
						// missing, both are cleared to null.
						if (extras.containsKey("com.qualera.peiban.PushSetupActivity.EXTRA_PING_START")
								&& extras
										.containsKey("com.qualera.peiban.PushSetupActivity.EXTRA_PING_END")) {
							// A bound that fails to parse is skipped silently. For example, a
							// start of 8 and an end of x sets pingStart to 8 and keeps the old
							// pingEnd.
							try {
								settingData
										.setPingStart(Short.valueOf(extras
												.getString("com.qualera.peiban.PushSetupActivity.EXTRA_PING_START")));
								settingData
										.setPingEnd(Short.valueOf(extras
												.getString("com.qualera.peiban.PushSetupActivity.EXTRA_PING_END")));
							} catch (Exception e) {
							}
						} else {
							settingData.setPingStart(null);
							settingData.setPingEnd(null);
						}
					} else {
						settingData.setPings((short) 0);
					}
					// The settings are saved whenever the EXTRA_PING key is present, whether
					// pushes were turned on or off.
					saveSetting(settingData);
				}
			} else if (requestCode == 2) {
				if (extras != null
						&& extras.containsKey(OptionChooserActivity.selectedIndexKey)) {
					// An OptionChooserActivity index of 0 sets frdType to 0, and any other index
					// sets it to 1.
					if (0 == extras
							.getInt(OptionChooserActivity.selectedIndexKey)) {
						settingData.setFrdType((short) 0);
					} else {
						settingData.setFrdType((short) 1);
					}
					// The cache and the label change at once, before the server task below starts.
					saveSetting(settingData);
					// Converts the Short to the Integer that SaveSettingTask takes, passing null
					// through unchanged.
					final Integer frdType = settingData.getFrdType() == null ? null
							: Integer.valueOf(settingData.getFrdType()
									.shortValue());
					if (CommonUtil.cancelRunningTask(frdTypeTask)) {
						// Only the friend-type argument is filled in; the other five arguments are
						// null.
						frdTypeTask = new SaveSettingTask(
								SystemSettingActivity.this, frdType, null, null,
								null, null, null);
						frdTypeTask.executeParallel();
					}
				}
			} else if (requestCode == 3) {
				if (extras != null
						&& extras.containsKey(OptionChooserActivity.selectedIndexKey)) {
					// Index 0 asks to turn the call switch on and index 1 to turn it off; each
					// request is acted on only when the current switchCall value differs.
					final int selectedIndex = extras
							.getInt(OptionChooserActivity.selectedIndexKey);
					final int switchCallValue = settingData.getSwitchCall();
					// Turning on: when CommonUtil.isFlagSet is false, a dialog asks the user to
					// bind a phone number; otherwise SwitchCallTask(true) runs with taskCallback.
					// For example, index 0 with switchCall 0 comes here, while index 0 with
					// switchCall 1 does nothing.
					if (selectedIndex == 0 && switchCallValue != 1) {
						if(!CommonUtil.isFlagSet(this)){
							CustomDialog.Builder builder = new CustomDialog.Builder(
									SystemSettingActivity.this);
							builder.setMessage("您还未绑定手机号码，绑定后才能开启电聊功能！");
							builder.setTitle("注意");
							builder.setPositiveButton(
									"绑定",
									new BindPhoneClickListener(this));
							builder.setNegativeButton("取消",
									new DismissDialogListener3(this));
							builder.create().show();
						}
						else{
							SwitchCallTask sct = new SwitchCallTask(true,taskCallback);
							sct.executeParallel();
						}
					} else if (selectedIndex == 1 && switchCallValue != 0) {
						// The turn-off dialog appears only when switchCall is exactly 1. For
						// example, index 1 with switchCall 2 passes the outer test but shows
						// nothing.
						if (switchCallValue == 1) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									SystemSettingActivity.this);
							builder.setMessage("若关闭，则不能使用电聊功能，不能获得丰厚奖励，确定关闭？");
							builder.setTitle("注意");
							builder.setPositiveButton(
									"确定",
									new ConfirmTaskDialogListener(this));
							builder.setNegativeButton("关闭",
									new CancelDialogListener2(this));
							builder.create().show();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("设置");
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// Each settings row gets its own listener object, and every listener holds this activity.
		pushSettingView = findViewById(R.id.push_container);
		pushSettingView.setOnClickListener(new PushSettingClickListener(this));
		addFriendView = findViewById(R.id.add_friend_type_container);
		addFriendView
				.setOnClickListener(new AddFriendSettingClickListener(this));
		callSettingView = findViewById(R.id.libolin_info_setting_coontainer);
		callSettingView.setOnClickListener(new CallSettingClickListener(this));
		View blackListView = findViewById(R.id.black_list_container);
		blackListView.setOnClickListener(new BlacklistClickListener(this));
		findViewById(R.id.update_version_container).setOnClickListener(new CheckVersionClickListener(this));
		findViewById(R.id.clear_cache_container).setOnClickListener(new ClearCacheClickListener(this));

		friendTypeText = (TextView) findViewById(R.id.add_friend_type);
		pingStateText = (TextView) findViewById(R.id.ping_state_text);

		View exitView = findViewById(R.id.extry_container);
		exitView.setOnClickListener(new ExitClickListener(this));

		// Cached settings are shown at once. Without them, the push and add-friend rows are
		// disabled and SettingTask is started with taskCallback.
		final SettingData sd = PreferenceCacheHelper
				.getSettingData(SystemSettingActivity.this);
		if (sd != null) {
			showFriendType(sd);

		} else {
			pushSettingView.setEnabled(false);
			addFriendView.setEnabled(false);
			if (CommonUtil.cancelRunningTask(settingLoadTask)) {
				settingLoadTask = new SettingTask(taskCallback);
				settingLoadTask.executeParallel();
			}
		}
	}

	/**
	 * This is a field initializer, so taskCallback already exists when onCreate passes it to
	 * SettingTask.
	 */
	TaskCallback taskCallback = new SystemSettingResultListener(this);
	private View callSettingView;
	@Override
	protected void onResume() {
		super.onResume();
		// Picks up settings saved while this screen was in the background; if the cache is empty,
		// the current object is kept.
		SettingData sd = PreferenceCacheHelper.getSettingData(this);
		if(sd !=null){
			settingData = sd;
		}
	}
}
