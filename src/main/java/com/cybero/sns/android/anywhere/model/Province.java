/*
 * Serializable province holding a name and its city list, filled by ProvinceParser.
 */
package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用于存放城市列表 
 */
public final class Province implements Serializable{
	
	private String name;
	private List<City> cities;
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final List<City> getCities() {
		return cities;
	}

	public final void setCities(List<City> cities) {
		// Null or empty lists are ignored, so an earlier list is kept; on a new province, passing
		// an empty list leaves getCities null.
		if(cities != null && cities.size() > 0)
			this.cities = cities;
	}
}
