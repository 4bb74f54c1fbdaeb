/*
 * Bundles an address, a lazily created list of activities and a visitor count into one
 * serializable result. The list is null until addAct or setActs is called.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserActData implements Serializable{

	private static final long serialVersionUID = 1L;
	private AddressData address;
	private List<ActivityData> acts;
	/**
	 * Primitive int, so it defaults to 0 when never set.
	 */
	private int visitorCount;

	/**
	 * Creates the list on the first call and then appends in call order; duplicates and nulls are
	 * kept.
	 */
	public void addAct(ActivityData act){
		if(acts == null)acts = new ArrayList<ActivityData>();
		acts.add(act);
	}
	public List<ActivityData> getActs() {
		return acts;
	}
	public AddressData getAddress() {
		return address;
	}
	public int getVisitorCount() {
		return visitorCount;
	}
	public void setActs(List<ActivityData> acts) {
		this.acts = acts;
	}
	public void setAddress(AddressData address) {
		this.address = address;
	}
	public void setVisitorCount(int visitorCount) {
		this.visitorCount = visitorCount;
	}

}
