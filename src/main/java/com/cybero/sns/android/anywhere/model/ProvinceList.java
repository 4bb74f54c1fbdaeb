/*
 * Serializable wrapper for the province list; setProvinces ignores null or empty input, so a fresh
 * wrapper reports null, not empty.
 */
package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;
import java.util.List;

/**
 * 存放省份列表
 */
public final class ProvinceList implements Serializable{
	private List<Province> provinces;

	public final List<Province> getProvinces() {
		return provinces;
	}

	public final void setProvinces(List<Province> provinces) {
		if(provinces != null && provinces.size() > 0)
			this.provinces = provinces;
	}
}
