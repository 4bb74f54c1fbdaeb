/*
 * Holds a user's settings as Short and Integer flags on top of BaseData, with a toString that also
 * includes the superclass's string. The getters and setters only store and return values; they do
 * not check ranges or that pingStart and pingEnd are consistent.
 */
package com.ixvodex.hissian.result;

public class SettingData extends BaseData {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Short, so an unset setting is null, not 0.
	 */
	private Short pings;
	public Short getPings() {
		return pings;
	}

	public void setPings(Short pings) {
		this.pings = pings;
	}

	public Short getFrdType() {
		return frdType;
	}

	public void setFrdType(Short frdType) {
		this.frdType = frdType;
	}

	public Short getPingStart() {
		return pingStart;
	}

	public void setPingStart(Short pingStart) {
		this.pingStart = pingStart;
	}

	public Short getPingEnd() {
		return pingEnd;
	}

	public void setPingEnd(Short pingEnd) {
		this.pingEnd = pingEnd;
	}

	public Short getForbid() {
		return forbid;
	}

	public void setForbid(Short forbid) {
		this.forbid = forbid;
	}

	public Integer getRecvMsg() {
		return recvMsg;
	}

	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}

	public Integer getSwitchCall() {
		return switchCall;
	}

	public void setSwitchCall(Integer switchCall) {
		this.switchCall = switchCall;
	}

	/**
	 * These fields are declared after the accessors that use them; Java resolves fields regardless
	 * of order, so moving them changes nothing.
	 */
	private Short frdType;
	/**
	 * Stored without any check that this value is less than or equal to pingEnd.
	 */
	private Short pingStart;
	private Short pingEnd;
	private Short forbid;
	private Integer recvMsg;
	private Integer switchCall;
	
	@Override
	public String toString() {
		// Appends super.toString(), so the output also depends on how BaseData renders itself.
		return "SettingData [pings=" + pings + ", frdType=" + frdType
				+ ", pingStart=" + pingStart + ", pingEnd=" + pingEnd
				+ ", forbid=" + forbid + ", recvMsg=" + recvMsg
				+ ", switchCall=" + switchCall + ", toString()="
				+ super.toString() + "]";
	}
	
}
