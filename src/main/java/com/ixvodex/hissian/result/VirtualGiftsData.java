package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VirtualGiftsData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<GiftData> gifts;
	
	/**
	 * Each element pairs a String with its own list of GiftData.
	 */
	private List<Pair<String,List<GiftData>>> typeGifts;
	
	/*
	 * 魅力值兑换点数比例
	 */
	private double charmRatio;
	
	/*
	 * 点数兑换RMB比例
	 */
	private double pointsRatio;
	
	/*
	 * 点数说明
	 */
	private String contextDesc;
	
	/*
	 * 用户点数
	 */
	private Integer points;

	
	/**
	 * @return the charmRatio
	 */
	public double getCharmRatio() {
		// charmRatio and pointsRatio are primitive doubles, so an unset ratio reads 0.0 and cannot
		// be told apart from a ratio set to zero.
		return charmRatio;
	}

	/**
	 * @return the contextDesc
	 */
	public String getContextDesc() {
		return contextDesc;
	}

	/**
	 * @return the gifts
	 */
	public List<GiftData> getGifts() {
		return gifts;
	}

	/**
	 * @return the points
	 */
	public Integer getPoints() {
		return points;
	}

	/**
	 * @return the pointsRatio
	 */
	public double getPointsRatio() {
		return pointsRatio;
	}

	/**
	 * @return the typeGifts
	 */
	public List<Pair<String, List<GiftData>>> getTypeGifts() {
		return typeGifts;
	}

	/**
	 * @param charmRatio the charmRatio to set
	 */
	public void setCharmRatio(double charmRatio) {
		this.charmRatio = charmRatio;
	}

	/**
	 * @param contextDesc the contextDesc to set
	 */
	public void setContextDesc(String contextDesc) {
		this.contextDesc = contextDesc;
	}

	/**
	 * @param gifts the gifts to set
	 */
	public void setGifts(List<GiftData> gifts) {
		this.gifts = gifts;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(Integer points) {
		this.points = points;
	}

	/**
	 * @param pointsRatio the pointsRatio to set
	 */
	public void setPointsRatio(double pointsRatio) {
		this.pointsRatio = pointsRatio;
	}

	/**
	 * @param typeGifts the typeGifts to set
	 */
	public void setTypeGifts(List<Pair<String, List<GiftData>>> typeGifts) {
		this.typeGifts = typeGifts;
	}

	
	/**
	 * Appends only to gifts; typeGifts is filled separately through setTypeGifts, so the two lists
	 * are not kept in step.
	 */
	public void addGift(GiftData giftData){
		if(gifts==null){
			gifts = new ArrayList<GiftData>();
		}
		gifts.add(giftData);
	}
	
}
