package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.RechargeCardActivity;
import com.cybero.sns.android.anywhered.VipPaymentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyOrderData;
import com.ixvodex.hissian.result.BuyPointData;

import java.io.Serializable;

/**
 * 支付方式: 爱贝收银台或充值卡
 */
public final class RechargeFragment extends BaseFragment {

	/**
	 * 订单类型：1 积分，2 VIP，3 金币
	 */
	int orderType;

	Integer orderOrigin;

	Integer orderFromUser;

	Integer goodsId;

	Serializable orderObject;

	/** 最近一次下的订单 */
	BuyOrderData order;

	private PurchaseDispatcher dispatcher;

	TaskCallback orderTaskCallback = new RechargeOrderCallback(this);

	IPayResultCallback payResultCallback = new RechargePayCallback(this);

	View.OnClickListener clickListener = new PayMethodClickListener(this);

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.paymethod_layout);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatcher = new PurchaseDispatcher(this);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Intent intent = getActivity().getIntent();
		orderType = intent.getIntExtra("orderType", 0);
		orderOrigin = intent.getIntExtra("orderOrigin", 0);
		orderFromUser = intent.getIntExtra("orderFromUser", 0);
		orderObject = intent.getSerializableExtra("orderObj");
		// 积分、金币套餐没有单独的 goodsId: 积分用套餐 id, 金币用套餐类型
		if (intent.hasExtra("goodsId"))
			goodsId = intent.getIntExtra("goodsId", 0);
		else if (orderObject instanceof BuyPointData)
			goodsId = ((BuyPointData) orderObject).getId();
		else if (orderObject instanceof BuyCoinData)
			goodsId = ((BuyCoinData) orderObject).getType();

		if (orderObject != null && (orderType == 1 || orderType == 2 || orderType == 3)) {
			view.findViewById(R.id.pay_by_ipay).setOnClickListener(clickListener);
			view.findViewById(R.id.pay_by_card).setOnClickListener(clickListener);
		} else {
			Toast.makeText(getActivity(), "不支持的订单类型", Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}
	}

	/**
	 * 在服务器下单, 下单成功后由 orderTaskCallback 启动爱贝支付
	 */
	final void submitOrder() {
		if (orderType == 2)
			dispatcher.submitMoneyPurchase(true);
		else
			dispatcher.submitPointsPurchase(true);
	}

	/**
	 * 充值卡支付: 订单交给充值卡页面
	 */
	final void payByCard() {
		Intent intent = new Intent(getActivity(), RechargeCardActivity.class);
		intent.putExtras(getActivity().getIntent());
		intent.putExtra("goodsId", goodsId);
		startActivity(intent);
	}

	final void startPay(BuyOrderData order) {
		this.order = order;
		new Handler().post(new PayLauncher(this, order.getOrderId(), orderType));
	}

	/**
	 * 已支付: 记下会员/积分/金币, 打开支付结果页
	 */
	final void onPaid() {
		FragmentActivity activity = getActivity();
		if (orderType == 2) {
			PreferenceCacheHelper.saveVipStatus(activity, true);
			Intent intent = new Intent(activity, VipPaymentActivity.class);
			intent.putExtras(activity.getIntent());
			intent.putExtra("sData", activity.getIntent().getSerializableExtra("SecretData"));
			startActivity(intent);
			activity.finish();
			return;
		}
		Integer amount = order != null ? order.getPoints() : null;
		if (amount == null)
			amount = orderType == 1 ? ((BuyPointData) orderObject).getPoints() : ((BuyCoinData) orderObject).getCoins();
		PaymentResultCallback.creditPaid(this, orderType, amount);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付结果页关闭后, 支付方式页也关闭
		if (requestCode == 250 && getActivity() != null)
			getActivity().finish();
	}
}
