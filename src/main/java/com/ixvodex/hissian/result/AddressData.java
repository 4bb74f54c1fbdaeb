package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 地址
 */
public class AddressData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String city;
	private String district;
	private String street;

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
