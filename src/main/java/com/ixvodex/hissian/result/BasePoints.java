package com.ixvodex.hissian.result;

/**
 * BaseData response that adds a coin balance and a current points total, both nullable until set.
 */
public class BasePoints extends BaseData{
	private static final long serialVersionUID = 1L;
	private Integer coins;
	private Integer points;			//当前积分
	public Integer getCoins() {
		return coins;
	}
	public Integer getPoints() {
		return points;
	}
	public void setCoins(Integer coins) {
		this.coins = coins;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	
}
