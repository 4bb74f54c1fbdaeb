/*
 * Serializable set of handset identifiers: two IMEI strings, a MAC, an IMSI, an Android id and an
 * Android serial. It is nested in LoginParam and printed whole by toString.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class PhoneParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Two IMEI slots are kept, and either may be null independently.
	 */
	private String phoneImei1;
	
	private String phoneImei2;
	
	private String phoneMac;
	
	private String imsi;
	
	private String androidId;
	
	private String androidSn;

	public String getAndroidId() {
		return androidId;
	}

	public String getAndroidSn() {
		return androidSn;
	}

	public String getImsi() {
		return imsi;
	}

	public String getPhoneImei1() {
		return phoneImei1;
	}

	public String getPhoneImei2() {
		return phoneImei2;
	}

	public String getPhoneMac() {
		return phoneMac;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setAndroidSn(String androidSn) {
		this.androidSn = androidSn;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setPhoneImei1(String phoneImei1) {
		this.phoneImei1 = phoneImei1;
	}

	public void setPhoneImei2(String phoneImei2) {
		this.phoneImei2 = phoneImei2;
	}

	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}

	/**
	 * Prints all six identifiers in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "PhoneParam [phoneImei1=" + phoneImei1 + ", phoneImei2="
				+ phoneImei2 + ", phoneMac=" + phoneMac + ", imsi=" + imsi
				+ ", androidId=" + androidId + ", androidSn=" + androidSn + "]";
	}
	
	
}
