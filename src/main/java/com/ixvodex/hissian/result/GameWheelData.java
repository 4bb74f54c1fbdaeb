/*
 * Holds the outcome of a prize-wheel round: the prize names, the winning position, a prize
 * description, the remaining coin and point balances, a token, and a list of per-spin coin costs.
 * It extends BaseData, so it also carries BaseData's fields, and its toString ends with BaseData's
 * own text. The nested keys interface gathers the string keys that go with this data.
 */
package com.ixvodex.hissian.result;

import java.util.List;

public class GameWheelData extends BaseData {
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * 中奖奖品描述
	 */
	private String prizeDesc;
	
	/**
	 * 奖品列表
	 */
	private List<String> prizeList;
	
	/**
	 * 中奖的位置
	 */
	private Integer prizePosition;
	
	/**
	 * 剩余豆币
	 */
	private Integer remainCoin;
	
	
	/**
	 * Remaining point balance, stored separately from remainCoin; it stays null until
	 * setRemainPoint is called.
	 */
	private Integer remainPoint;
	
	/**
	 * Token returned with the round; keys.token holds the matching key string "token".
	 */
	private String token;
	
	/**
	 * 单次中奖所需豆币
	 */
	private List<Integer> wagerRatio;
	
	public String getPrizeDesc() {
		return prizeDesc;
	}

	public List<String> getPrizeList() {
		return prizeList;
	}

	public Integer getPrizePosition() {
		return prizePosition;
	}
	
	public Integer getRemainCoin() {
		return remainCoin;
	}
	
	public Integer getRemainPoint() {
		return remainPoint;
	}
	
	public String getToken() {
		return token;
	}
	
	public List<Integer> getWagerRatio() {
		return wagerRatio;
	}
	public void setPrizeDesc(String prizeDesc) {
		this.prizeDesc = prizeDesc;
	}
	public void setPrizeList(List<String> prizeList) {
		this.prizeList = prizeList;
	}
	public void setPrizePosition(Integer prizePosition) {
		this.prizePosition = prizePosition;
	}
	public void setRemainCoin(Integer remainCoin) {
		this.remainCoin = remainCoin;
	}
	public void setRemainPoint(Integer remainPoint) {
		this.remainPoint = remainPoint;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setWagerRatio(List<Integer> wagerRatio) {
		this.wagerRatio = wagerRatio;
	}
	
	
	/**
	 * Prints the fields in a fixed order and then appends BaseData's toString, so a field added
	 * here needs a matching edit to appear in the output.
	 */
	@Override
	public String toString() {
		return "GameWheelData [remainCoin=" + remainCoin + ", prizePosition="
				+ prizePosition + ", prizeDesc=" + prizeDesc + ", wagerRatio="
				+ wagerRatio + ", prizeList=" + prizeList + ", token=" + token
				+ ", toString()=" + super.toString() + "]";
	}

	/**
	 * Constant key names; for sign and version the constant name differs from its value, so refer
	 * to the constant and not to the name.
	 */
	public interface keys{
		String userId = "userId";
		/**
		 * The key string is "signdata", not "sign".
		 */
		String sign = "signdata";
		/**
		 * The key string is the short form "ver".
		 */
		String version = "ver";
		String phoneType="phoneType";
		String wagerCfgId="wagerCfgId";
		String token="token";
	}
}
