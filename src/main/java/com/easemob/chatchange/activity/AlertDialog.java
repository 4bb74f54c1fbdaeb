package com.easemob.chatchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框样式的确认界面。extras：title 标题, msg 内容, cancel 是否有取消按钮, position 原样带回。
 * 确定返回 RESULT_OK 和 position，取消返回 RESULT_CANCELED。
 */
public class AlertDialog extends Activity {
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", -1);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad / 2);
		String title = intent.getStringExtra("title");
		if (title != null) {
			TextView titleView = new TextView(this);
			titleView.setText(title);
			titleView.setTextSize(18);
			titleView.setTextColor(Color.BLACK);
			titleView.setGravity(Gravity.CENTER);
			root.addView(titleView);
		}
		TextView message = new TextView(this);
		message.setText(intent.getStringExtra("msg"));
		message.setTextColor(Color.DKGRAY);
		message.setPadding(0, pad, 0, pad);
		root.addView(message);

		LinearLayout buttons = new LinearLayout(this);
		if (intent.getBooleanExtra("cancel", false)) {
			Button cancel = new Button(this);
			cancel.setText("取消");
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel(v);
				}
			});
			buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok(v);
			}
		});
		buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void ok(View view) {
		setResult(RESULT_OK, new Intent().putExtra("position", position));
		finish();
	}

	public void cancel(View view) {
		finish();
	}
}
