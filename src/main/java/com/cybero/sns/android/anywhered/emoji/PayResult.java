package com.cybero.sns.android.anywhered.emoji;

/**
 * 充值卡支付网关的应答
 */
public final class PayResult {
	/** 200 表示网关已受理, 其他表示提交失败 */
	public int statusCode;
	public String orderId;
	/** P 处理中, S 成功, F 失败 */
	public String tradeStatus;
	/** 失败时的错误码 */
	public String errorCode;
}
