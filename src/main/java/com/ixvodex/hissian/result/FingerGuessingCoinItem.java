/*
 * One wager option with an id, a coin amount, an icon and a VIP flag. The three-argument
 * constructor sets everything except the flag, which stays false unless setVip is called; the
 * no-argument constructor leaves id, coin and icon null. Because the getter is isVip, bean
 * introspection sees the flag as a property named vip.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class FingerGuessingCoinItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Integer coin;
	private String icon;
	private boolean isVip = false;
	public FingerGuessingCoinItem() {
	}
	public FingerGuessingCoinItem(Integer id, Integer coin, String icon) {
		this.id = id;
		this.coin = coin;
		this.icon = icon;
	}
	public Integer getCoin() {
		return coin;
	}
	public String getIcon() {
		return icon;
	}
	public Integer getId() {
		return id;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	@Override
	public String toString() {
		return "FingerGuessingCoinItem [id=" + id + ", coin=" + coin + ", icon=" + icon + ", isVip=" + isVip + "]";
	}
}
