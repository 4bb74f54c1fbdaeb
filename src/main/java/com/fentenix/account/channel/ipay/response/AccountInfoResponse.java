/*
 * Reads the Body object of a JSON reply and fills user, account, order, recharge-type, view and
 * open schema values from it, each decoded through ABSIO. bodyReadFrom must run before the getters
 * or public fields hold anything but null. Every section is optional and independent, so a reply
 * may fill any subset of them. The logs show masked markers, not the contents.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.ABSIO;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.User_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;
import com.fentenix.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户帐号   AccountInfo节点
 *
 * **/
public class AccountInfoResponse extends Response{
	/**
	 * Static and public: changing either key alters the lookup for all instances.
	 */
	public static String userKey = "User";
	public static String accountInfoKey = "AccountInfo";
	private User_Schema userInfo;
	private Account_Schema accountInfo;
	public Order_Schema orderInfo;
	public Paytype_Schema [] paytypeList;
	public View_Schema viewInfo;
	public Open_Schema openInfo;
	private final String tag = AccountInfoResponse.class.getSimpleName();

	final public Open_Schema getOpenInfo() {
		return openInfo;
	}

	final public Account_Schema getAccountInfo() {
		return accountInfo;
	}
	
	
	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json != null)
			LogUtil.debug("json :***");

		// Any JSONException is printed and swallowed. Sections already decoded keep their new
		// values, and the rest keep what they had.
		try {
			// With no json, or no Body key, nothing is decoded and no field changes.
			if (json != null && json.has("Body")) {
				JSONObject body = json.getJSONObject("Body");
				LogUtil.debug("body :***");
				// has() guards each lookup, so a missing section is skipped rather than raising an
				// exception, and its field keeps its prior value.
				if (body.has(userKey)) {
					this.userInfo = (User_Schema) ABSIO.decodeSchema(User_Schema.class, body.getJSONObject(userKey));
				}
				if (body.has(accountInfoKey)) {
					this.accountInfo = (Account_Schema) ABSIO.decodeSchema(Account_Schema.class, body.getJSONObject(accountInfoKey));
				}
				if (body.has("OrderInfo")) {
					this.orderInfo = (Order_Schema) ABSIO.decodeSchema(Order_Schema.class, body.getJSONObject("OrderInfo"));
				}
				if (body.has("RechrTypeList")) {					
					// Unlike the object sections, the list is decoded by passing the key and the
					// whole body to ABSIO.
					this.paytypeList =  (Paytype_Schema[]) ABSIO.decodeSchemaArray(Paytype_Schema.class, "RechrTypeList", body);
				}

				if (body.has("View")) {
					this.viewInfo = (View_Schema) ABSIO.decodeSchema(View_Schema.class, body.getJSONObject("View"));
				}
				
				if (body.has("Open")) {
					this.openInfo = (Open_Schema) ABSIO.decodeSchema(Open_Schema.class, body.getJSONObject("Open"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final public User_Schema getUserInfo() {
		return userInfo;
	}
	
	final public Order_Schema getOrderInfo() {
		return orderInfo;
	}
	
	

}
