package com.ixvodex.hissian.result;

/**
 * BaseData response that adds a call id string. Its constructors forward to the matching BaseData
 * constructors, so the same null and failure rules on result apply.
 */
public class CallbackData extends BaseData {
	private static final long serialVersionUID = 1L;
	private String callId;

	public CallbackData() {
		super();
	}

	public CallbackData(String result, String desc) {
		super(result, desc);
	}

	public CallbackData(boolean isExpired) {
		super(isExpired);
	}

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	/**
	 * Unlike BaseData's version, leaves out desc and both status flags.
	 */
	@Override
	public String toString() {
		return "CallbackData [result=" + result + ", time=" + time + ", time1=" + time1 + ", errcode=" + errcode
				+ ", photo=" + photo + ", id=" + id + ", callId=" + callId + "]";
	}


}
