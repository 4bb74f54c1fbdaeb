/*
 * Holds a group search request as a serializable bean: paging through first and limit, an optional
 * name, and a latitude/longitude pair with the isMars flag.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 查找群参数
 * 
 */
public class SearchGroupParam implements Serializable {
	private static final long serialVersionUID = 1L;
	/**起始位置*/
	private Integer first = 0;
	/**每页最大显示的结果数*/
	private Integer limit = 20;
	/**是否使用火星坐标系*/
	private Integer isMars = 0;
	/**纬度信息*/
	private Double latitude;
	/**经度信息*/
	private Double longitude;
	/**群名信息*/
	private String name;

	/**
	 * Not null on a new instance, since first starts at 0 and limit at 20; only setFirst(null) or
	 * setLimit(null) makes them null.
	 */
	public Integer getFirst() {
		return first;
	}

	/**
	 * Defaults to 0, while latitude and longitude default to null, so a fresh instance carries no
	 * position.
	 */
	public Integer getIsMars() {
		return isMars;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Integer getLimit() {
		return limit;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public void setFirst(Integer first) {
		this.first = first;
	}

	public void setIsMars(Integer isMars) {
		this.isMars = isMars;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

}
