// Stand-in for the FenteNix payment SDK (not available here): what the cashier knows of the order, the account and the ways to pay, as the payment server last said.
package com.fentenix.interfaces.bean.cashier;

import android.content.Context;

import com.fentenix.interfaces.network.protocol.response.BegSessionRspponse;
import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Cashier {
	private static final Cashier instance = new Cashier();

	private Order_Schema order;
	private Account_Schema account;
	private Resource_Schema[] resources;
	private final List<Feeinfo_Schema> feeInfos = new ArrayList<Feeinfo_Schema>();
	private final List<Paytype_Schema> payTypes = new ArrayList<Paytype_Schema>();
	private final List<Paytype_Schema> chargeTypes = new ArrayList<Paytype_Schema>();
	private final List<PaySchemaBean> cardBinds = new ArrayList<PaySchemaBean>();
	private final List<JSONObject> activities = new ArrayList<JSONObject>();
	private Paytype_Schema currPayType;
	private Paytype_Schema lastPayType;

	public static Cashier instance() {
		return instance;
	}

	/** Starts a new cashier session. */
	public synchronized void init() {
		order = null;
		account = null;
		resources = null;
		feeInfos.clear();
		payTypes.clear();
		chargeTypes.clear();
		cardBinds.clear();
		activities.clear();
		currPayType = null;
	}

	public synchronized void notifyFeeInfo(Order_Schema order) {
		this.order = order;
		feeInfos.clear();
		if (order.FeeInfoList != null) {
			feeInfos.addAll(Arrays.asList(order.FeeInfoList));
		}
	}

	public synchronized void notifyPayTypeInfo(Order_Schema order) {
		payTypes.clear();
		if (order.PayTypeList != null) {
			payTypes.addAll(Arrays.asList(order.PayTypeList));
		}
	}

	public synchronized void nofityChargeTypeInfo(Paytype_Schema[] types) {
		chargeTypes.clear();
		chargeTypes.addAll(Arrays.asList(types));
	}

	public synchronized void notifyAccountChanged(Account_Schema account) {
		if (account == null) {
			return;
		}
		this.account = account;
		cardBinds.clear();
		if (account.CardBindList != null) {
			cardBinds.addAll(Arrays.asList(account.CardBindList));
		}
	}

	public synchronized void notifyAccountChanged(Resource_Schema[] resources) {
		this.resources = resources;
	}

	/** Forgets the bound cards the payment server no longer accepts. */
	public synchronized void notifyAccountChangedCardBind(String[] bindIds) {
		List<String> ids = Arrays.asList(bindIds);
		for (Iterator<PaySchemaBean> it = cardBinds.iterator(); it.hasNext();) {
			if (ids.contains(it.next().bindid)) {
				it.remove();
			}
		}
	}

	public synchronized void notifyActivityInfo(BegSessionRspponse rsp) {
		activities.clear();
		if (rsp.ActivityList != null) {
			activities.addAll(Arrays.asList(rsp.ActivityList));
		}
	}

	public synchronized void notifyPayTypeSelChanged(Paytype_Schema type) {
		currPayType = type;
	}

	public synchronized void updateLastPayType(Context context, Paytype_Schema type) {
		lastPayType = type;
	}

	public synchronized void clearBankCardBind() {
		cardBinds.clear();
	}

	public synchronized boolean isBankCardBind() {
		return !cardBinds.isEmpty();
	}

	public synchronized List getCardBindBeans() {
		return new ArrayList<PaySchemaBean>(cardBinds);
	}

	public synchronized PaySchemaBean getCurCardBind(int index) {
		return index >= 0 && index < cardBinds.size() ? cardBinds.get(index) : null;
	}

	public synchronized List getActivityList() {
		return new ArrayList<JSONObject>(activities);
	}

	public synchronized String getAppName() {
		return order == null ? "" : order.AppName;
	}

	public synchronized String getWaresName() {
		return order == null ? "" : order.WaresName;
	}

	public synchronized String getTransID() {
		return order == null ? "" : order.TransID;
	}

	public synchronized String getLoginName() {
		return account == null ? "" : account.LoginName;
	}

	public synchronized String getUserType() {
		return account == null ? "" : account.UserType;
	}

	public synchronized long getBalance() {
		return account == null ? 0 : account.Balance;
	}

	public synchronized int getNoPwdLimit() {
		return account == null ? 0 : account.NoPwdLimit;
	}

	public synchronized List getmChargetypeSchema() {
		return new ArrayList<Paytype_Schema>(chargeTypes);
	}

	/** The amounts (yuan) a top-up of this type may have. */
	public List getChargeValueWith(Paytype_Schema type) {
		List<Integer> values = new ArrayList<Integer>();
		if (type.ChargeValues != null) {
			for (int value : type.ChargeValues) {
				values.add(value);
			}
		}
		return values;
	}

	public synchronized List getmFeeinfoSchema() {
		return new ArrayList<Feeinfo_Schema>(feeInfos);
	}

	public synchronized Feeinfo_Schema getmCurrFeeinfoSchema() {
		return feeInfos.isEmpty() ? null : feeInfos.get(0);
	}

	public synchronized List getmPaytypeSchema() {
		return new ArrayList<Paytype_Schema>(payTypes);
	}

	public synchronized Paytype_Schema getmCurrPaytypeSchema() {
		return currPayType;
	}

	/** The pay types whose limits allow the price of the order. */
	public synchronized List getmFilterPaytypeSchema() {
		List<Paytype_Schema> types = new ArrayList<Paytype_Schema>();
		for (Paytype_Schema type : payTypes) {
			int pay = getFinalPay(type);
			if (pay >= type.Minpayfee && (type.MaxPayFee <= 0 || pay <= type.MaxPayFee)) {
				types.add(type);
			}
		}
		return types;
	}

	public synchronized int getFinalPay() {
		return currPayType == null ? 0 : getFinalPay(currPayType);
	}

	/** The price in fen of the current fee with the discount (percent) of the pay type. */
	public synchronized int getFinalPay(Paytype_Schema type) {
		Feeinfo_Schema fee = getmCurrFeeinfoSchema();
		int price = fee == null ? 0 : fee.Price;
		return type.Discount <= 0 ? price : price * type.Discount / 100;
	}

	/** What a top-up of payValue fen costs with the rate (percent) of the current type. */
	public synchronized int getFinalChargePrice(int payValue) {
		int rate = currPayType == null || currPayType.RechrRate <= 0 ? 100 : currPayType.RechrRate;
		return payValue * rate / 100;
	}

	/** No game or phone cards are sold here. */
	public String getGameCardConfig() {
		return "";
	}

	public String getMobileCardConfig() {
		return "";
	}
}
