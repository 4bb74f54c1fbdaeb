/*
 * Serializable named group of gift records; being a GiftData itself, a group can stand where a
 * single gift is expected.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.GiftData;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表
 */
public final class GiftGroup extends GiftData implements Serializable{
	
	private String groupName;
	private List<GiftData> gifts;
	
	public GiftGroup(String groupName, List<GiftData> gifts)
	{
		this.groupName = groupName;
		// Stores the caller's list reference, not a copy.
		this.gifts = gifts;
	}

	public final String getGroupName() {
		return groupName;
	}

	public final List<GiftData> getGifts() {
		return gifts;
	}
}
