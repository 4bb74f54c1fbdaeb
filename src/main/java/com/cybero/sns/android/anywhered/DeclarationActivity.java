/*
 * Lets the user file a report by entering a phone number and some content. The submit listener and
 * the result callback are built with this activity. ReportTaskHolder keeps the submit task so that
 * finish can cancel it.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public class DeclarationActivity extends BaseFragmentActivity {

	/**
	 * 举报信息的封装类
	 */
	ReportTaskHolder declarationData;
	/**
	 * 电话
	 */
	EditText editPhone;
	/**
	 * 举报内容
	 */
	EditText editContent;
	/**
	 * 提交按钮
	 */
	private TextView buttonSubmit;

	/**
	 * 校验电话和内容，电话格式不对时给出提示
	 */
	boolean checkInput() {
		// Returns true only when the phone passes CommonUtil.isPhoneNumber and the content is not
		// empty. A bad phone number shows a toast, while empty content fails without any message.
		boolean valid = false;
		if (!CommonUtil.isPhoneNumber(editPhone.getText().toString())) {
			Toast.makeText(this, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(editContent.getText().toString())) {
			valid = true;
		}
		return valid;
	}

	@Override
	public void finish() {
		super.finish();
		// Cancels any submit task still held and drops the holder. declarationData is set in
		// onCreate, so this relies on onCreate having run.
		CommonUtil.cancelRunningTask(declarationData.submitTask);
		declarationData = null;
	}

	TaskCallback taskListener = new ReportResultCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_declaration);
		// The holder is created before the views and listener, so both the listener and finish can
		// reach it.
		declarationData = new ReportTaskHolder();
		editPhone = (EditText) findViewById(R.id.edit_phone);

		editContent = (EditText) findViewById(R.id.edit_content);
		buttonSubmit = (TextView) findViewById(R.id.context_view_submit);
		buttonSubmit.setOnClickListener(new ReportSubmitListener(this));

	}
	@Override
	protected void inflateLayout() {
		addContentView(R.layout.activity_declaration);
	}
}
