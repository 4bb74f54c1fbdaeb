/*
 * BaseData response that carries a list of FingerGuessingCoinItem entries. The list is set and
 * read only as a whole, with no add method, so it stays null until setFingerGuessingCoinItems
 * runs.
 */
package com.ixvodex.hissian.result;

import java.util.List;

public class ConfigData extends BaseData {
	private static final long serialVersionUID = 1L;
	private List<FingerGuessingCoinItem> fingerGuessingCoinItems;

	public List<FingerGuessingCoinItem> getFingerGuessingCoinItems() {
		return fingerGuessingCoinItems;
	}

	public void setFingerGuessingCoinItems(
			List<FingerGuessingCoinItem> fingerGuessingCoinItems) {
		this.fingerGuessingCoinItems = fingerGuessingCoinItems;
	}
}
