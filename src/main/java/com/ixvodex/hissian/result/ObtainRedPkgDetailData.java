/*
 * Holds the outcome of a red-packet claim lookup: a summary line, one ObtainRedPkgItem per packet
 * claimed, the claimant's coin balance and four optional counters, all on top of the sender and
 * packet fields inherited from RedPkgBaseData. Every field is boxed, so anything left unset stays
 * null and prints as null. Setters keep what they are given and getters return it, with no checks
 * or derived values.
 */
package com.ixvodex.hissian.result;

import java.util.List;

/**
 * 红包领包汇总信息
 */
public class ObtainRedPkgDetailData extends RedPkgBaseData {
	
	private static final long serialVersionUID = 1L;
	// 概况，全是红包且发送人相同，则哪个，否则向上取整的什么个红包
	private String summary;
	// 所有红包的领包明细
	private List<ObtainRedPkgItem> details;
	// 领包者的草币数
	private Integer myCoins;
	
	///////////////// 可选 start ///////////////////////////
	// 该发送人发送的红包总数
	private Integer totalRedPkgs;
	// 该发送人发送的红包已被抢完且领完者的总草币数
	private Integer totalCoins;
	// 领包者领到的红包个数
	private Integer luckRedPkgs;
	// 领包者没领到红包的个数
	private Integer unluckRedPkgs;
	
	public List<ObtainRedPkgItem> getDetails() {
		return details;
	}
	
	public Integer getLuckRedPkgs() {
		return luckRedPkgs;
	}
	
	public Integer getMyCoins() {
		return myCoins;
	}
	public String getSummary() {
		return summary;
	}
	
	public Integer getTotalCoins() {
		return totalCoins;
	}
	
	public Integer getTotalRedPkgs() {
		return totalRedPkgs;
	}

	public Integer getUnluckRedPkgs() {
		return unluckRedPkgs;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list show up here and getDetails
	 * hands out the same object.
	 */
	public void setDetails(List<ObtainRedPkgItem> details) {
		this.details = details;
	}
	
	public void setLuckRedPkgs(Integer luckRedPkgs) {
		this.luckRedPkgs = luckRedPkgs;
	}
	
	public void setMyCoins(Integer myCoins) {
		this.myCoins = myCoins;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setTotalCoins(Integer totalCoins) {
		this.totalCoins = totalCoins;
	}
	
	public void setTotalRedPkgs(Integer totalRedPkgs) {
		this.totalRedPkgs = totalRedPkgs;
	}
	
	public void setUnluckRedPkgs(Integer unluckRedPkgs) {
		this.unluckRedPkgs = unluckRedPkgs;
	}
	
	@Override
	public String toString() {
		// Ends with super.toString(), so the text also carries the RedPkgBaseData fields; details
		// prints through the list's own toString, which calls ObtainRedPkgItem.toString on each
		// row.
		return "ObtainRedPkgDetailData [summary=" + summary + ", details="
		        + details + ", myCoins=" + myCoins + ", totalCoins="
		        + totalCoins + ", totalRedPkgs=" + totalRedPkgs
		        + ", luckRedPkgs=" + luckRedPkgs + ", unluckRedPkgs="
		        + unluckRedPkgs + ", toString()=" + super.toString() + "]";
	}
}
