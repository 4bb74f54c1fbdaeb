/*
 * Describes one sent red package: its string id, send time, coin amount, type, and how many of its
 * shares were claimed out of the total. The class is a plain serializable holder with a toString
 * for logging.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.Calendar;

public class SendRedPkgItem implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String redPkgId;
	/**
	 * A Calendar rather than the epoch-millisecond Long used by sibling result classes, so callers
	 * convert between the two forms.
	 */
	private Calendar timetag;
	private Integer coins;
	private Integer type;
	/**
	 * Set independently of totalCount; no code here keeps obtainCount at or below totalCount.
	 */
	private Integer obtainCount;
	private Integer totalCount;
	
	public Integer getCoins() {
		return coins;
	}
	public Integer getObtainCount() {
		return obtainCount;
	}
	public String getRedPkgId() {
		return redPkgId;
	}
	public Calendar getTimetag() {
		return timetag;
	}
	public Integer getTotalCount() {
		return totalCount;
	}
	public Integer getType() {
		return type;
	}
	public void setCoins(Integer coins) {
		this.coins = coins;
	}
	public void setObtainCount(Integer obtainCount) {
		this.obtainCount = obtainCount;
	}
	public void setRedPkgId(String redPkgId) {
		this.redPkgId = redPkgId;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		// The Calendar is appended through its own toString, which prints a long field dump rather
		// than a short date.
		return "SendRedPkgItem [redPkgId=" + redPkgId + ", timetag=" + timetag
				+ ", coins=" + coins + ", type=" + type + ", obtainCount="
				+ obtainCount + ", totalCount=" + totalCount + "]";
	}
}
