package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 斗币购买套餐
 */
public class BuyCoinData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer coins;
	private Double money;
	private Integer type; // 1:最超值 2:限时特惠
	private String units;

	public Integer getCoins() {
		return coins;
	}

	public Double getMoney() {
		return money;
	}

	public Integer getType() {
		return type;
	}

	public String getUnits() {
		return units;
	}

	public void setCoins(Integer coins) {
		this.coins = coins;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUnits(String units) {
		this.units = units;
	}
}
