/*
 * Root status object for the result types: isSuccess starts true and isExpired false, and
 * subclasses read and write these protected fields directly.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class Base implements Serializable {
	private static final long serialVersionUID = 1L;
	protected boolean isSuccess = true;
	protected boolean isExpired = false;
	protected String desc;

	public String getDesc() {
		return desc;
	}

	public boolean isExpired() {
		return isExpired;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Marking a result expired also forces isSuccess to false. Clearing the flag leaves isSuccess
	 * as it was, so a separate setSuccess(true) is needed to restore it.
	 */
	public void setExpired(boolean isExpired) {
		this.isExpired = isExpired;
		if (isExpired) {
			this.isSuccess = false;
		}
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	@Override
	public String toString() {
		return isSuccess + "\t" + desc;
	}

}
