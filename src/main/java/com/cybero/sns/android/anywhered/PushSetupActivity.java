/*
 * Lets the user edit push settings: an on/off switch, a daily push window in whole hours picked on
 * two 24-hour TimePickers, and an anti-harassment level. onCreate fills the screen from the cached
 * SettingData. onActivityResult applies the choices returned from OptionChooserActivity to the
 * pushEnabled and recvMsgLevel fields. The title's right button sends the result through
 * SaveSettingTask, and backing out compares the fields with the cache and asks whether to save
 * when they differ.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.tasks.SaveSettingTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback2;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.SettingData;
import com.easemob.chatchange.widget.CustomDialog;

// 消息与提醒
public class PushSetupActivity extends BaseTitleActivity
{
	/**
	 * Starts at 0. When settings are cached, onCreate sets it to 1 or 2 (a cached -1 is shown as
	 * level 2); the level chooser in onActivityResult also sets it.
	 */
	int recvMsgLevel; // 拒绝骚扰开关 -1无此功能,1,一级,2二级
	
	// 保存设置任务
	private SaveSettingTask pushTask;
	
	private TextView statusText;
	private TextView levelText;
	
	/**
	 * 推送状态
	 */
	int pushEnabled;
	
	private View timeRangeLayout;
	// 开始时段
	TimePicker startTimePicker;
	// 结束时段
	TimePicker endTimePicker;
	// 推送时间段
	TextView timeRangeText;
	
	/**
	 * Shared by every SaveSettingTask this screen creates.
	 */
	private TaskCallback2 saveCallback = new SaveSuccessCallback(this);
	
	/**
	 * 显示未保存的提示对话框
	 */
	private void showUnsavedDialog()
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("还未保存，你是否需要保存");
		builder.setTitle("注意");
		builder.setPositiveButton("保存", new SaveAndExitListener(PushSetupActivity.this));
		builder.setNegativeButton("取消", new ExitListener(PushSetupActivity.this));
		builder.create().show();
	}
	
	/**
	 * 保存设置
	 */
	final void savePushSetting()
	{
		
		// Nothing is saved unless cancelRunningTask reports true for the previous task. Only hours
		// are compared; minutes are ignored.
		if (CommonUtil.cancelRunningTask(pushTask))
		{
			int startH = startTimePicker.getCurrentHour();
			int endH = endTimePicker.getCurrentHour();
			
			Integer st = null;
			Integer ed = null;
			
			// Example: 08 to 22 sends start 8 and end 22. 00 to 00 sends null for both, meaning
			// the whole day. 22 to 08 or 09 to 09 only shows a toast, so a window crossing
			// midnight can't be saved.
			if (endH > startH)
			{
				st = startH;
				ed = endH;
				// The push flag sent is 1 when statusText reads 开 and 0 otherwise, not the
				// pushEnabled field.
				pushTask = new SaveSettingTask(this, null, "开".equals(statusText.getText()) ? 1 : 0, st, ed, recvMsgLevel, saveCallback);
				pushTask.executeParallel();
			}
			else if (endH == 0 && startH == 0)
			{
				// 全天
				pushTask = new SaveSettingTask(this, null, "开".equals(statusText.getText()) ? 1 : 0, st, ed, recvMsgLevel, saveCallback);
				pushTask.executeParallel();
			}
			else
			{
				Toast.makeText(this, "推送结束时间应当大于开始时间", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected final View createContentView()
	{
		return layoutInflater.inflate(R.layout.activity_push_setup, null);
	}
	
	@Override
	protected final void onBackClicked()
	{
		// Unsaved changes are judged against the cached settings using only the level and the push
		// flag (pushEnabled, 1 on and 0 off); the time pickers are not compared, so a changed
		// window alone finishes without asking.
		SettingData data = PreferenceCacheHelper.getSettingData(this);
		if (data.getRecvMsg() != -1)
		{
			if (recvMsgLevel != data.getRecvMsg() || pushEnabled != Integer.valueOf(data.getPings()))
			{
				showUnsavedDialog();
			}
			else
			{
				finish();
			}
		}
		else
		{
			
			// When the cache marks the feature absent (-1), onCreate shows level 2, so level 2
			// with an unchanged push flag counts as no change.
			if (recvMsgLevel == 2 && pushEnabled == Integer.valueOf(data.getPings()))
			{
				finish();
			}
			else
			{
				showUnsavedDialog();
			}
		}
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			// Request 1 returns the push on/off choice and request 2 the anti-harassment level.
			// Index 0 means on or level 1 and any other index means off or level 2; a result
			// without the index extra changes nothing.
			if (requestCode == 1)
			{ // 接受消息设置
				if (data.getExtras() != null && data.getExtras().containsKey(OptionChooserActivity.selectedIndexKey))
				{
					if (data.getExtras().getInt(OptionChooserActivity.selectedIndexKey) == 0)
					{
						statusText.setText("开");
						pushEnabled = 1;
						timeRangeLayout.setVisibility(View.VISIBLE);
						
					}
					else
					{
						pushEnabled = 0;
						statusText.setText("关");
						timeRangeLayout.setVisibility(View.GONE);
					}
				}
			}
			else if (requestCode == 2)
			{ // 拒绝骚扰设置
				if (data.getExtras() != null && data.getExtras().containsKey(OptionChooserActivity.selectedIndexKey))
				{
					if (data.getExtras().getInt(OptionChooserActivity.selectedIndexKey) == 0)
					{
						recvMsgLevel = 1;
						levelText.setText("一级设置");
					}
					else
					{
						recvMsgLevel = 2;
						levelText.setText("二级设置");
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleText("消息设置");
		setRightButtonText("确定");
		setRightButtonVisible(true);
		findViewById(R.id.ll_no_disturbing).setOnClickListener(new OpenCloseOptionListener(this));
		findViewById(R.id.ll_anti_harassment_config).setOnClickListener(new AntiHarassOptionListener(this));
		statusText = (TextView) findViewById(R.id.push_status_text);
		timeRangeLayout = findViewById(R.id.ll_time_interval);
		timeRangeText = (TextView) findViewById(R.id.push_time_range_text);
		levelText = (TextView) findViewById(R.id.anti_harassment_text);
		startTimePicker = (TimePicker) findViewById(R.id.tp_start_time);
		startTimePicker.setIs24HourView(true);
		// Both pickers start at 00:00, which savePushSetting treats as the whole day.
		startTimePicker.setCurrentHour(0);
		startTimePicker.setCurrentMinute(0);
		endTimePicker = (TimePicker) findViewById(R.id.tp_end_time);
		endTimePicker.setIs24HourView(true);
		endTimePicker.setCurrentHour(0);
		endTimePicker.setCurrentMinute(0);
		TimeRangeChangedListener changedListener = new TimeRangeChangedListener(this);
		startTimePicker.setOnTimeChangedListener(changedListener);
		endTimePicker.setOnTimeChangedListener(changedListener);
		// With no cached settings nothing is restored and recvMsgLevel stays 0.
		SettingData data = PreferenceCacheHelper.getSettingData(this);
		if (data != null)
		{
			if (Short.valueOf("1").equals(data.getPings().shortValue()))
			{
				statusText.setText("开");
				pushEnabled = 1;
				timeRangeLayout.setVisibility(View.VISIBLE);
				
			}
			else
			{
				pushEnabled = 0;
				statusText.setText("关");
				timeRangeLayout.setVisibility(View.GONE);
			}
			if (pushEnabled == 1)
			{
				try
				{
					// Cached hours are restored with minutes set to 0, so start 8 and end 22 give
					// 08:00-22:00. An exception here stops the restore and is ignored, leaving the
					// remaining views as they were.
					startTimePicker.setCurrentHour((int) (data.getPingStart()));
					startTimePicker.setCurrentMinute(0);
					
					endTimePicker.setCurrentHour((int) (data.getPingEnd()));
					endTimePicker.setCurrentMinute(0);
					timeRangeText.setText(String.format("%02d:%02d-%02d:%02d", data.getPingStart(), 0, data.getPingEnd(), 0));
					
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				timeRangeText.setText("全天");
			}
			
			if (data.getRecvMsg() != -1)
			{
				recvMsgLevel = data.getRecvMsg();
				if (recvMsgLevel == 1)
				{
					levelText.setText("一级设置");
				}
				else
				{
					levelText.setText("二级设置");
				}
				
			}
			else
			{
				recvMsgLevel = 2;
				levelText.setText("二级设置");
			}
		}
	}
	
	@Override
	protected final void onRightTitleButtonClicked(View v)
	{
		savePushSetting();
	}
}
