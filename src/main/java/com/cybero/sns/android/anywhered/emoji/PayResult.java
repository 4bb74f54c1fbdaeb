package com.cybero.sns.android.anywhered.emoji;

/**
 * 充值卡支付网关对一次提交的应答。
 */
public final class PayResult {
	/** HTTP 状态，未能提交时为 0 */
	public int statusCode;
	/** 交易状态：P 处理中，F 失败 */
	public String tradeStatus;
	public String orderId;
	/** 失败时网关给出的错误码 */
	public String errorCode;
}
