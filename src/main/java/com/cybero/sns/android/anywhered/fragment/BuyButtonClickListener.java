/*
 * Handles taps on the card-payment screen of BuyCardFragment, telling the submit button, the
 * carrier row and the amount row apart by view id. Submit copies the card fields into the host,
 * checks money, amount, carrier and per-carrier lengths, and drops repeat taps within two seconds.
 * It then builds a BuyParam and starts a BuyPointsTask or a BuyOrderTask through the host's
 * LoadController, with results going to the host's paymentCallback. The two rows open
 * single-choice dialogs whose listeners write the choice back, and amounts are only offered once a
 * carrier is set.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.BuyOrderTask;
import com.cybero.sns.android.anywhered.tasks.BuyPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.ixvodex.hissian.params.BuyParam;

final class BuyButtonClickListener implements View.OnClickListener {
	final BuyCardFragment host;

	BuyButtonClickListener(BuyCardFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.submit) {

			Double orderMoney = host.getOrderMoney();

			// The card fields are copied into the host before validation, so host.cardNumber and
			// host.cardPassword hold the last submitted text even when a check below rejects it.
			host.cardNumber = host.cardNumberEdit.getText().toString();
			host.cardPassword = host.cardPasswordEdit.getText().toString();

			final String carrier = host.carrierText.getText().toString();

			// getOrderMoney yields 0.0 for any order type other than 1, 2 or 3, so this branch
			// also catches an unknown type.
			if (orderMoney <= 0.0) {
				Toast.makeText(host.getActivity(), "商品金额配置异常",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(host.amountText.getText().toString())) {
				Toast.makeText(host.getActivity(), "请选择充值卡面额",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(carrier)) {
				Toast.makeText(host.getActivity(), "请选择充值卡运营商",
						Toast.LENGTH_SHORT).show();
			} else {

				// Length rules are matched by substring of the displayed carrier name: 17/18
				// characters for the first CARRIER_NAMES entry, 15/19 for the second, 19/18 for
				// the third. The three ifs are independent, so a name containing none of the
				// substrings skips every length check.
				if (carrier.indexOf("移动") != -1) {
					if (host.cardNumber.length() != 17) {
						Toast.makeText(host.getActivity(), "卡号输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (host.cardPassword.length() != 18) {
						Toast.makeText(host.getActivity(), "密码输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if (carrier.indexOf("联通") != -1) {
					if (host.cardNumber.length() != 15) {
						Toast.makeText(host.getActivity(), "卡号输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (host.cardPassword.length() != 19) {
						Toast.makeText(host.getActivity(), "密码输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if (carrier.indexOf("电信") != -1) {
					if (host.cardNumber.length() != 19) {
						Toast.makeText(host.getActivity(), "卡号输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (host.cardPassword.length() != 18) {
						Toast.makeText(host.getActivity(), "密码输入有误",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				// The view's tag holds the time of the last accepted submit, and a tap within 2000
				// ms of it is dropped silently. For example, a tag of 10000 with now at 11500
				// gives 1500 < 2000, so the tap returns. The tag is only set after validation
				// passes, so rejected input never starts the window.
				Object tag = view.getTag();
				if (tag != null
						&& (System.currentTimeMillis() - (Long) tag) < 2000L) {
					return;
				}
				view.setTag(System.currentTimeMillis());

				// The network check runs after the tag is set, so a tap with no network still
				// blocks resubmission for two seconds.
				if (!CommonUtil.isNetworkConnected(host.getActivity())) {
					Toast.makeText(host.getActivity(), "当前网络不可用",
							Toast.LENGTH_SHORT).show();
				} else if (host.orderType == 1
						|| host.orderType == 3) {
					// 积分、金币
					LoadController controller = host.paymentHelper;
					// A new points task is built only when cancelRunningTask returns true for the
					// previous one.
					if (CommonUtil.cancelRunningTask(controller.pointsTask)) {
						BuyParam param = new BuyParam();
						param.setId(controller.fragment.goodsId);
						// The amount is the displayed text without its last character, which is
						// the unit suffix added by getAmountsForCarrier. For example, "50元" gives
						// 50, so money is 50.0 and points are 50 × 10000 = 500000.
						Integer amount = Integer.parseInt(controller.fragment.amountText
								.getText().toString()
								.substring(0, controller.fragment.amountText.getText().length() - 1));
						param.setMoney(amount.doubleValue());
						param.setPoints(amount.intValue() * 10000);
						param.setCardNo(controller.fragment.cardNumber);
						param.setCardPwd(controller.fragment.cardPassword);
						param.setAmount(amount);
						param.setCardProvider(controller.fragment.carrierText
								.getText().toString());
						// Goods type is 0 for order type 1 and 2 for order type 3, while the VIP
						// branch below uses 1.
						if (controller.fragment.orderType == 1) {
							param.setGoodsType((short) 0);
						} else if (controller.fragment.orderType == 3) {
							param.setGoodsType((short) 2);
						}
						param.setFromUser(controller.fragment.orderFromUser);
						param.setOrigin(controller.fragment.orderOrigin);
						controller.pointsTask = new BuyPointsTask(
								controller.fragment.getActivity(),
								controller.fragment.paymentCallback, param);
						controller.pointsTask.executeParallel();
					}
				} else if (host.orderType == 2) {
					// VIP
					LoadController controller = host.paymentHelper;
					// The VIP branch mirrors the points branch with vipTask and BuyOrderTask, but
					// sets no points.
					if (CommonUtil.cancelRunningTask(controller.vipTask)) {
						BuyParam param = new BuyParam();
						param.setId(controller.fragment.goodsId);
						Integer amount = Integer.parseInt(controller.fragment.amountText
								.getText().toString()
								.substring(0, controller.fragment.amountText.getText().length() - 1));
						param.setMoney(amount.doubleValue());
						param.setCardNo(controller.fragment.cardNumber);
						param.setCardPwd(controller.fragment.cardPassword);
						param.setAmount(amount);
						param.setCardProvider(controller.fragment.carrierText
								.getText().toString());
						param.setGoodsType((short) 1);
						param.setOrigin(controller.fragment.orderOrigin);
						param.setFromUser(controller.fragment.orderFromUser);
						controller.vipTask = new BuyOrderTask(
								controller.fragment.getActivity(),
								controller.fragment.paymentCallback, param);
						controller.vipTask.executeParallel();
					}
				}
			}
		} else if (view.getId() == R.id.layout_carriers) {
			// Preselects the current carrier in the dialog, falling back to index 0 when the text
			// matches no name.
			String curCarrier = host.carrierText.getText().toString();

			int carrierIndex = 0;
			for (int i = 0; i < BuyCardFragment.CARRIER_NAMES.length; i++) {
				if (BuyCardFragment.CARRIER_NAMES[i].equals(curCarrier)) {
					carrierIndex = i;
					break;
				}
			}
			DialogUtils.showSingleChoiceDialog(host.getActivity(), "选择充值卡类型",
					BuyCardFragment.CARRIER_NAMES, carrierIndex, new CityPickListener(this));

		} else if (view.getId() == R.id.layout_amounts) {

			String carrier = host.carrierText.getText().toString();
			if (!"".equals(carrier)) {
				String curAmount = host.amountText.getText().toString();

				// Only denominations not below the order money are listed, so the indices refer to
				// this filtered array and not to AMOUNT_OPTIONS.
				String[] amounts = host.getAmountsForCarrier(carrier);

				int amountIndex = 0;
				for (int i = 0; i < amounts.length; i++) {
					if (amounts[i].equals(curAmount)) {
						amountIndex = i;
						break;
					}
				}
				DialogUtils.showSingleChoiceDialog(host.getActivity(),
						"选择充值卡面额", amounts, amountIndex,
						new ChoiceItemListener(this, amounts));
			} else {
				// Amounts depend on the carrier, so the dialog is refused until one is chosen.
				Toast.makeText(host.getActivity(), "请选择充值卡运营商",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
