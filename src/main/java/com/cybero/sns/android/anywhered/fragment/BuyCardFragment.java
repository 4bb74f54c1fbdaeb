/*
 * Card-recharge payment screen that reads its order from the activity intent. It offers carrier
 * and denomination pickers plus card number and password fields, and sends every tap to
 * BuyButtonClickListener. Fields are package-private so the listener, PaymentResultCallback,
 * PaymentStatusHandler and LoadController read and write them directly. onCreate creates
 * paymentHelper, which a submit needs, and onViewCreated fills the order fields and view
 * references that the listener and getOrderMoney rely on.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyPointData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值卡支付界面
 * 
 */
public final class BuyCardFragment extends BaseFragment {

	public final static String[] CARRIER_NAMES = { "移动卡", "联通卡", "电信卡" };

	/**
	 * Denominations per carrier, keyed by the exact strings in CARRIER_NAMES; the third carrier
	 * lacks 300 and 500.
	 */
	public static Map<String, Integer[]> AMOUNT_OPTIONS;

	static {
		AMOUNT_OPTIONS = new HashMap<String, Integer[]>();
		AMOUNT_OPTIONS.put(CARRIER_NAMES[0], new Integer[] { 10, 20, 30, 50,
				100, 200, 300, 500 });
		AMOUNT_OPTIONS.put(CARRIER_NAMES[1], new Integer[] { 10, 20, 30, 50,
				100, 200, 300, 500 });
		AMOUNT_OPTIONS.put(CARRIER_NAMES[2], new Integer[] { 10, 20, 30, 50,
				100, 200 });
	}

	/**
	 * 订单类型：1 积分，2 VIP，3 金币
	 */
	int orderType;

	Integer orderOrigin;

	Integer orderFromUser;

	Integer goodsId;

	/**
	 * The payload's class follows orderType, as the casts in getOrderMoney show: BuyPointData for
	 * 1, Double for 2 and BuyCoinData for 3.
	 */
	private Serializable orderObj;

	TextView carrierText;

	TextView amountText;

	private Button submitButton;

	EditText cardNumberEdit;

	EditText cardPasswordEdit;

	/**
	 * Holds the card text captured at the last submit, and stays empty until then.
	 */
	String cardNumber = "";

	String cardPassword = "";

	/**
	 * 支付请求控制器
	 */
	LoadController paymentHelper;

	/**
	 * The callback, handler and click listener are created at field initialisation with this
	 * fragment, so they exist before onCreate runs.
	 */
	TaskCallback paymentCallback = new PaymentResultCallback(this);

	LocalBroadcastManager broadcastManager;

	@SuppressLint("HandlerLeak")
	Handler paymentHandler = new PaymentStatusHandler(this);

	View.OnClickListener clickListener = new BuyButtonClickListener(this);

	public BuyCardFragment() {
	}

	/**
	 * Picks the price out of orderObj according to orderType, returning 0.0 for other types. A
	 * cast throws if orderObj's class does not match its type.
	 */
	final Double getOrderMoney() {
		Double orderMoney = 0.0;
		if (orderType == 1) {
			BuyPointData buyPointData = (BuyPointData) orderObj;
			orderMoney = buyPointData.getMoney();
		} else if (orderType == 3) {
			BuyCoinData buyCoinData = (BuyCoinData) orderObj;
			orderMoney = buyCoinData.getMoney();
		} else if (orderType == 2) {
			orderMoney = (Double) orderObj;
		}
		return orderMoney;
	}

	/**
	 * Keeps the carrier's denominations that are at least the order money and appends the unit
	 * suffix to each. For example, with money 25.0 the third carrier gives 30, 50, 100 and 200,
	 * and when every value is below the price the result is empty. The carrier must be a key of
	 * AMOUNT_OPTIONS, or amountArray is null and the loop throws.
	 */
	final String[] getAmountsForCarrier(String carrier) {
		Double orderMoney = getOrderMoney();

		Integer[] amountArray = AMOUNT_OPTIONS.get(carrier);
		List<String> amountList = new ArrayList<String>();

		for (Integer amount : amountArray) {
			if (amount >= orderMoney) {
				amountList.add(String.valueOf(amount) + "元");
			}
		}
		return amountList.toArray(new String[amountList.size()]);
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.fragment_buy_cards);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paymentHelper = new LoadController(this);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Intent intent = getActivity().getIntent();
		// Missing extras default to 0, and orderType 0 falls into the unsupported branch below.
		orderType = intent.getIntExtra("orderType", 0);
		orderOrigin = intent.getIntExtra("orderOrigin", 0);
		orderFromUser = intent.getIntExtra("orderFromUser", 0);
		goodsId = intent.getIntExtra("goodsId", 0);
		orderObj = intent.getSerializableExtra("orderObj");

		if ((orderType == 1)
				|| (orderType == 3)
				|| (orderType == 2)) {

			carrierText = (TextView) view.findViewById(R.id.carrier);
			// The screen starts on the first carrier and its cheapest affordable denomination;
			// when none is affordable, the amount text keeps its layout value.
			carrierText.setText(CARRIER_NAMES[0]);
			amountText = (TextView) view.findViewById(R.id.amount);
			String[] amounts = getAmountsForCarrier(carrierText.getText()
					.toString());
			if (amounts != null && amounts.length != 0) {
				amountText.setText(amounts[0]);
			}

			cardNumberEdit = (EditText) view.findViewById(R.id.number);
			cardPasswordEdit = (EditText) view.findViewById(R.id.password);

			submitButton = (Button) view.findViewById(R.id.submit);
			submitButton.setOnClickListener(clickListener);

			view.findViewById(R.id.layout_carriers).setOnClickListener(
					clickListener);
			view.findViewById(R.id.layout_amounts).setOnClickListener(
					clickListener);

		} else {
			// An unsupported order type closes the whole host activity, not just this fragment.
			Toast.makeText(getActivity(), "不支持的订单类型", Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}
	}
}
