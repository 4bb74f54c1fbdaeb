/*
 * Collects a receiver name, phone and address for one of two flows chosen by an int extra on the
 * hosting activity's intent: mode 0 redeems a prize, mode 1 edits a phone top-up order. onCreate
 * builds the task holder first, so onViewCreated can store the prize or order in it, set labels
 * and the points text, and prefill inputs. validateInput copies the input text into fields and
 * reports whether all three are filled.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.PrizeData;

/**
 *  使用一个fragment处理礼品兑换和话费充值兑换
 */
public final class ExchangeAddressFragment extends BaseFragment {

	/**
	 * Intent extra key for the mode: -1 when absent, 0 for a prize, 1 for a top-up.
	 */
	public static String addressType = "ADDRESSTYPE";

	private TextView hintLabel;
	private EditText receiverInput;
	private EditText phoneInput;
	private EditText addressInput;
	private TextView submitButton;
	private TextView pointsText;

	/**
	 * Written only by validateInput, so they hold the text from its last call.
	 */
	String receiver, phone, address;
	/**
	 * Stays -1 until onViewCreated reads the intent.
	 */
	int mode = -1;
	TaskCallback callback = new ExchangeResultCallback(this);
	ExchangeTaskHolder taskHolder;

	/**
	 * Fields are updated even when the result is false; for example, phone "" with the others
	 * filled gives false.
	 */
	public boolean validateInput() {
		receiver = receiverInput.getText().toString();
		phone = phoneInput.getText().toString();
		address = addressInput.getText().toString();

		boolean r = true;
		if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phone)
				|| TextUtils.isEmpty(address)) {
			r = false;
		}
		return r;
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_exchange_address);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskHolder = new ExchangeTaskHolder(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Intent intent = getActivity().getIntent();
		mode = intent.getIntExtra(addressType, -1);
		pointsText = (TextView)	view.findViewById(R.id.need_points);
		receiverInput = (EditText) view.findViewById(R.id.name);
		phoneInput = (EditText) view.findViewById(R.id.phone);
		addressInput = (EditText) view.findViewById(R.id.address);
		hintLabel = (TextView) view.findViewById(R.id.tip_text);
		submitButton = (TextView) view.findViewById(R.id.submit);

		// With no mode extra, the hosting activity is finished.
		if (mode == -1) {
			//获取的数据不存在
			getActivity().finish();
		} else if (mode == 0) {
			// 礼品兑换
			PrizeData prize = (PrizeData) intent.getSerializableExtra("SCOREDETAIL");
			taskHolder.prize = prize;
			hintLabel.setText("收件地址:");
		} else if (mode == 1) {
			// 话费充值
			hintLabel.setText("充值帐号:");
			OrderData order = (OrderData)intent.getSerializableExtra("ORDERDATA");
			taskHolder.order=order;
		}
		submitButton.setOnClickListener(new ExchangeSubmitClickListener(this));

		//设定按钮文字和积分数目
		if (mode == 0) {
			submitButton.setText("确认兑换");
			pointsText.setText(new StringBuilder().append(taskHolder.prize.getPoints()).toString());
		} else if (mode == 1) {
			submitButton.setText("更改信息");
			//更改信息的时候对原有信息进行回填
			if (taskHolder.order != null) {
				pointsText.setText(new StringBuilder().append(taskHolder.order.getPoints()).toString());
				if (!TextUtils.isEmpty(taskHolder.order.getReceiver())) {
					receiverInput.setText(taskHolder.order.getReceiver());
				}
				if (!TextUtils.isEmpty(taskHolder.order.getRecPhone())) {
					phoneInput.setText(taskHolder.order.getRecPhone());
				}
				if (!TextUtils.isEmpty(taskHolder.order.getAddress())) {
					addressInput.setText(taskHolder.order.getAddress());
				}
			}
		}
	}
}
