/*
 * Submits a buy order on a background thread and hands the parsed outcome to the fragment's
 * handler. run passes the order data to PayErrorCodes' submitOrder, turns the reply into a
 * PayResult, and posts it as a message whose what is 1.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Message;

import com.cybero.sns.android.anywhered.emoji.PayErrorCodes;
import com.cybero.sns.android.anywhered.emoji.PayResult;
import com.ixvodex.hissian.result.BuyOrderData;

import java.util.Calendar;

final class OrderSubmitThread extends Thread
{
    OrderSubmitThread(BuyCardFragment fragment, int userid, Calendar carrierName, BuyOrderData orderData, Integer itemAmount, String amount, String mobileNumber)
    {
        super();
        this.fragment = fragment;
        userId = userid;
        userdomainid = carrierName;
        orderdata = orderData;
        orderamout = itemAmount;
        remark = amount;
        mobile = mobileNumber;
    }

    public final void run()
    {
        PayResult errorCodes;
        // The Integer amount is passed twice, once converted to a Double and once as is. orderdata
        // must be non-null because its order id is read here.
        errorCodes = PayErrorCodes.parseResult(PayErrorCodes.getInstance().submitOrder(Integer.valueOf(userId), userdomainid, orderdata.getOrderId(), Double.valueOf(orderamout.doubleValue()), remark, mobile, orderamout));
        Message message = new Message();
        message.what = 1;
        message.obj = errorCodes;
        // The result reaches the fragment only through paymentHandler, which decides what the
        // value 1 means.
        fragment.paymentHandler.sendMessage(message);
    }

    private final Integer orderamout;
    private final String remark;
    private final BuyOrderData orderdata;
    private final String mobile;
    final BuyCardFragment fragment;
    private final int userId;
    private final Calendar userdomainid;
}
