/*
 * Serializable base holding a latitude/longitude pair and an isMars flag. BaseParam extends it, so
 * paged requests carry a location too.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class BaseLatlngParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	protected Double latitude;
	protected Double longitude;
	protected Integer isMars = 0;
	
	/**
	 * Replaces a null isMars, for example after setIsMars(null), with 0 and writes it back to the
	 * field before returning, so callers never unbox a null.
	 */
	public Integer getIsMars() {
		if(isMars == null){
			isMars = 0;
		}
		return isMars;
	}

	public Double getLatitude() {
		return latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setIsMars(Integer isMars) {
		this.isMars = isMars;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
