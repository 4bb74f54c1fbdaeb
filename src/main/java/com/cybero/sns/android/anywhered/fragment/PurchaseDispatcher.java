/*
 * Turns the owning RechargeFragment's current order fields into a BuyParam and starts a background
 * purchase task: one path for points or coins, one for money. Each path keeps its last task in a
 * field, so a repeat call is first checked through CommonUtil.cancelRunningTask. Both tasks report
 * back through the fragment's orderTaskCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.BuyOrderTask;
import com.cybero.sns.android.anywhered.tasks.BuyPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyPointData;

/**
 * 购买动作委托.
 * 
 * 
 */
final class PurchaseDispatcher {
	final RechargeFragment owner;
	public PurchaseDispatcher(RechargeFragment owner) {
		this.owner = owner;
	}

	BuyOrderTask moneyTask;

	private BuyPointsTask pointsTask;

	/**
	 * 提交积分/超币购买.
	 * @param ipayFlag 充值类型
	 */
	public final void submitPointsPurchase(Boolean ipayFlag) {
		if (CommonUtil.cancelRunningTask(this.pointsTask)) {//上一个任务不再运行时才创建新任务
			final BuyParam param = new BuyParam();
			param.setId(owner.goodsId);
			// For orderType 1, orderObject must be a BuyPointData, and for type 3 a BuyCoinData.
			// Any other type leaves money, points and goods type unset on the param.
			if (owner.orderType == 1) {
				param.setMoney(((BuyPointData) owner.orderObject).getMoney());
				param.setPoints(((BuyPointData) owner.orderObject).getPoints());
				param.setGoodsType((short) 0);//积分
			} else if (owner.orderType == 3) {
				param.setMoney(((BuyCoinData) owner.orderObject).getMoney());
				param.setPoints(((BuyCoinData) owner.orderObject).getCoins());
				param.setGoodsType((short) 2);//超币
			}
			param.setFromUser(owner.orderFromUser);
			param.setOrigin(owner.orderOrigin);
			param.setIpayFlag(ipayFlag);
			this.pointsTask = new BuyPointsTask(owner.getActivity(),
					owner.orderTaskCallback, param);
			pointsTask.executeParallel(new Void[0]);
		}
	}


	/**
	 * 金币购买
	 * @param ipayFlag 充值类型
	 */
	public final void submitMoneyPurchase(Boolean ipayFlag) {
		if (CommonUtil.cancelRunningTask(this.moneyTask)) {
			final BuyParam param = new BuyParam();
			param.setId(owner.goodsId);
			// On this path orderObject must be a Double, otherwise the cast throws
			// ClassCastException.
			param.setMoney((Double) owner.orderObject);
			param.setOrigin(owner.orderOrigin);
			param.setFromUser(owner.orderFromUser);
			param.setGoodsType((short) 1);//金币
			param.setIpayFlag(ipayFlag);
			this.moneyTask = new BuyOrderTask(owner.getActivity(),
					owner.orderTaskCallback, param);
			moneyTask.executeParallel(new Void[0]);
		}
	}
}
