package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable result that pairs an AddressData with a list of UserData entries. addUser creates
 * the list lazily and setUsers replaces it, and it stays null if neither runs.
 */
public class ChanceData implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The fully qualified names point into this same package, so they are the same types as the
	 * short AddressData in setAddress.
	 */
	private List<com.ixvodex.hissian.result.UserData> users;
	private com.ixvodex.hissian.result.AddressData address;
	
	public void addUser(com.ixvodex.hissian.result.UserData user) {
		if(users == null)
			users = new ArrayList<com.ixvodex.hissian.result.UserData>();
		users.add(user);
	}

	public com.ixvodex.hissian.result.AddressData getAddress() {
		return address;
	}

	public List<com.ixvodex.hissian.result.UserData> getUsers() {
		return users;
	}

	public void setAddress(AddressData address) {
		this.address = address;
	}

	public void setUsers(List<com.ixvodex.hissian.result.UserData> users) {
		this.users = users;
	}
	
	
}
