/*
 * Serializable carrier pairing a String call id with an Integer level, with accessors and a
 * toString that prints both.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class CallEvaluateParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	private String callId;
	/**
	 * Boxed and with no default, so it reads null until setLevel is called.
	 */
	private Integer level;
	
	public String getCallId() {
		return callId;
	}
	public Integer getLevel() {
		return level;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	
	@Override
	public String toString() {
		return "CallEvaluateParam [callId=" + callId + ", level=" + level + "]";
	}

}
