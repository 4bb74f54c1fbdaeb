/*
 * Extends BaseData with the fields of one finger-guess round: its id, wager rule, wagered coins, a
 * comment and a room hall id. Every field is a boxed type, so null means unset rather than zero.
 * toString appends super.toString(), so the inherited fields are printed after these.
 */
package com.ixvodex.hissian.result;

public class FingerGuessBaseData extends BaseData {
	private static final long serialVersionUID = 1L;
	
	private Integer fingerGuessId;
	private Integer wagerRuleId;
	private Integer wagerCoins;
	private String comment;
	private String easeRoomHallId;
	public Integer getFingerGuessId() {
		return fingerGuessId;
	}
	public Integer getWagerRuleId() {
		return wagerRuleId;
	}
	public Integer getWagerCoins() {
		return wagerCoins;
	}
	public String getComment() {
		return comment;
	}
	public String getEaseRoomHallId() {
		return easeRoomHallId;
	}
	public void setFingerGuessId(Integer fingerGuessId) {
		this.fingerGuessId = fingerGuessId;
	}
	public void setWagerRuleId(Integer wagerRuleId) {
		this.wagerRuleId = wagerRuleId;
	}
	public void setWagerCoins(Integer wagerCoins) {
		this.wagerCoins = wagerCoins;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setEaseRoomHallId(String easeRoomHallId) {
		this.easeRoomHallId = easeRoomHallId;
	}
	@Override
	public String toString() {
		return "FingerGuessBaseData [fingerGuessId=" + fingerGuessId + ", wagerRuleId=" + wagerRuleId + ", wagerCoins=" + wagerCoins + ", comment=" + comment + ", easeRoomHallId=" + easeRoomHallId + ", toString()=" + super.toString() + "]";
	}
}
