/*
 * Carries one user's settings, keyed by userId, as a serializable bean. Every field is a nullable
 * Integer with no default, so an option that was never set reads back as null, not as 0.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 用户设置参数
 * 
 */
public class SettingParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer frdType; // 允许谁把我加入好友
	private Integer pings; // 是否允许从APP后台ping我
	/**
	 * No check ties pingStart to pingEnd here; whatever integers the caller sets are kept as
	 * given.
	 */
	private Integer pingStart; // Ping开始时刻
	private Integer pingEnd; // Ping结束时刻
	private Integer recvMsg; // 是否接收打招呼
	private Integer userId; // 用户id
	private Integer switchCall;// 通话功能开关

	public Integer getFrdType() {
		return frdType;
	}

	public Integer getPingEnd() {
		return pingEnd;
	}

	public Integer getPingStart() {
		return pingStart;
	}

	public Integer getPings() {
		return pings;
	}

	public Integer getRecvMsg() {
		return recvMsg;
	}

	public Integer getSwitchCall() {
		return switchCall;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setFrdType(Integer frdType) {
		this.frdType = frdType;
	}

	public void setPingEnd(Integer pingEnd) {
		this.pingEnd = pingEnd;
	}

	public void setPingStart(Integer pingStart) {
		this.pingStart = pingStart;
	}

	public void setPings(Integer pings) {
		this.pings = pings;
	}

	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}

	public void setSwitchCall(Integer switchCall) {
		this.switchCall = switchCall;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Prints all seven fields in declaration order, with nulls as "null".
		return "SettingParam [frdType=" + frdType + ", pings=" + pings + ", pingStart=" + pingStart + ", pingEnd="
				+ pingEnd + ", recvMsg=" + recvMsg + ", userId=" + userId + ", switchCall=" + switchCall + "]";
	}

}
