/*
 * Serializable description of one purchasable points package: an id, a type, a number of points, a
 * Double money amount and a units string. It does not extend BaseData and carries no status of its
 * own.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class BuyPointData implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer points;
	private Integer type;
	private Double money;
	private String units;
	
	public Integer getId() {
		return id;
	}
	public Double getMoney() {
		return money;
	}
	public Integer getPoints() {
		return points;
	}
	public Integer getType() {
		return type;
	}
	public String getUnits() {
		return units;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	
}
