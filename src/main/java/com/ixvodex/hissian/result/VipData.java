package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves userId, stime and etime null
 * until their setters run.
 */
public class VipData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer userId;
	
	private Long stime;
	
	private Long etime;

	/**
	 * @return the etime
	 */
	public Long getEtime() {
		return etime;
	}

	/**
	 * @return the stime
	 */
	public Long getStime() {
		return stime;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param etime the etime to set
	 */
	public void setEtime(Long etime) {
		this.etime = etime;
	}

	/**
	 * @param stime the stime to set
	 */
	public void setStime(Long stime) {
		this.stime = stime;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	

}
