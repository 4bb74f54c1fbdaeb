package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable result that pairs an AddressData with a list of GroupBaseData entries, laid out
 * like ChanceData but holding groups instead of users.
 */
public class ChanceGroupData implements Serializable{
	private static final long serialVersionUID = 1L;
	private com.ixvodex.hissian.result.AddressData address;
	private List<com.ixvodex.hissian.result.GroupBaseData> groups;
	
	/**
	 * Appends one GroupBaseData in call order and creates the list on first use; there is no
	 * duplicate or null check.
	 */
	public void addGroup(com.ixvodex.hissian.result.GroupBaseData user) {
		if(groups == null)
			groups = new ArrayList<com.ixvodex.hissian.result.GroupBaseData>();
		groups.add(user);
	}

	public com.ixvodex.hissian.result.AddressData getAddress() {
		return address;
	}

	public List<com.ixvodex.hissian.result.GroupBaseData> getGroups() {
		return groups;
	}

	public void setAddress(com.ixvodex.hissian.result.AddressData address) {
		this.address = address;
	}

	public void setGroups(List<com.ixvodex.hissian.result.GroupBaseData> groups) {
		this.groups = groups;
	}

	
	

}
