/*
 * Extends BaseData with a list of FingerGuessingDetailItem records; the list stays null until
 * setDetails is called.
 */
package com.ixvodex.hissian.result;

import java.util.List;

public class FingerGuessDetailBaseData extends BaseData {
	private static final long serialVersionUID = 1L;
	
	private List<FingerGuessingDetailItem> details;

	public List<FingerGuessingDetailItem> getDetails() {
		return details;
	}

	public void setDetails(List<FingerGuessingDetailItem> details) {
		this.details = details;
	}
}
