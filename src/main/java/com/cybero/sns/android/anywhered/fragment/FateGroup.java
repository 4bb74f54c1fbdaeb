/*
 * Holds one row of the fate list: type fields copied from a FateItemData and either zero or two
 * users.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.UserFateData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FateGroup implements Serializable {
	public Integer typeId;
	public String typeName;
	public Integer itemType;

	public List<UserFateData> userFates = new ArrayList<UserFateData>();

	public FateGroup() {
	}
}
