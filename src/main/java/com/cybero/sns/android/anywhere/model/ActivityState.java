/*
 * Serializable holder for one activity record, a list of records, or both, plus paging and status
 * numbers. Each field is set and read through plain accessors with no checks, so ints start at 0
 * and the record and list start null.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.ActivityData;

import java.io.Serializable;
import java.util.List;

/**
 * 活动状态,包括单个状态或者全部状态
 */
public final class ActivityState implements Serializable{

	private ActivityData activity;
	/**
	 * setActivities stores the caller's list reference, so later changes to that list show through
	 * getActivities.
	 */
	private List<ActivityData> activities;
	
	/**
	 * Nothing here ties pageNo or sequence to totalCount; any consistency is up to the caller.
	 */
	private int totalCount;
	private int pageNo;
	private int sequence;
	private int status;
	
	public final int getPageNo() {
		return pageNo;
	}
	public final void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public final void setActivity(ActivityData activity) {
		this.activity = activity;
	}
	public final void setActivities(List<ActivityData> activities) {
		this.activities = activities;
	}
	public final int getTotalCount() {
		return totalCount;
	}
	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public final int getSequence() {
		return sequence;
	}
	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public final ActivityData getActivity() {
		return activity;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	public final int getStatus() {
		return status;
	}
	public final List<ActivityData> getActivities() {
		return activities;
	}
}
