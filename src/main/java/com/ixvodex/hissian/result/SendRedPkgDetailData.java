/*
 * Extends BaseData with a list of sent red-package items plus two totals. The totals are set on
 * their own and are not computed from the details list.
 */
package com.ixvodex.hissian.result;

import java.util.List;

public class SendRedPkgDetailData extends BaseData {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The totals below are not derived from this list, so they can differ from its size or coin
	 * sum.
	 */
	private List<SendRedPkgItem> details;
	private Integer totalRedPkgs;
	private Integer totalCoins;
	
	public List<SendRedPkgItem> getDetails() {
		return details;
	}
	public Integer getTotalCoins() {
		return totalCoins;
	}
	public Integer getTotalRedPkgs() {
		return totalRedPkgs;
	}
	public void setDetails(List<SendRedPkgItem> details) {
		this.details = details;
	}
	public void setTotalCoins(Integer totalCoins) {
		this.totalCoins = totalCoins;
	}
	public void setTotalRedPkgs(Integer totalRedPkgs) {
		this.totalRedPkgs = totalRedPkgs;
	}
}
