/*
 * Serializable container for a list of CallStatData rows, a list of strings named overs and two
 * display strings. Both lists are passed in whole through setters, and with no add method they
 * stay null until set.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.List;

public class CallStatListData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<String> overs;
	private List<CallStatData> callStats;
	private String displayTxt;
	private String displayNum;

	public List<CallStatData> getCallStats() {
		return callStats;
	}

	public String getDisplayNum() {
		return displayNum;
	}

	public String getDisplayTxt() {
		return displayTxt;
	}

	public List<String> getOvers() {
		return overs;
	}

	public void setCallStats(List<CallStatData> callStats) {
		this.callStats = callStats;
	}

	public void setDisplayNum(String displayNum) {
		this.displayNum = displayNum;
	}

	public void setDisplayTxt(String displayTxt) {
		this.displayTxt = displayTxt;
	}

	public void setOvers(List<String> overs) {
		this.overs = overs;
	}

	/**
	 * Omits displayTxt and displayNum; list contents print through each element's own toString.
	 */
	@Override
	public String toString() {
		return "CallStatListData [overs=" + overs + ", callStats=" + callStats + "]";
	}
}
