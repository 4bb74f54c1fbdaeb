/*
 * Serializable pair of device identifiers, mac and idfa, read through getters that replace null
 * with a default.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class MopanParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String mac ;
	
	private String idfa;

	public String getIdfa() {
		// On the first read of a null value, "0" is written into the field, so later reads and
		// serialization see "0".
		if(null == idfa) {
			idfa = "0";
		}
		return idfa;
	}

	public String getMac() {
		if(null == mac) {
			mac = "0";
		}
		return mac;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
	
}
