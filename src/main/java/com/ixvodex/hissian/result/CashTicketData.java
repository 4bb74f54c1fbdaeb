package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 现金券
 */
public class CashTicketData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer points; // 所需斗币
	private Double money;
	private String name;

	public CashTicketData(Integer points, Double money, String name) {
		this.points = points;
		this.money = money;
		this.name = name;
	}

	public Double getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public Integer getPoints() {
		return points;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}
}
