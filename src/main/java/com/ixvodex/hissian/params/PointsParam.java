/*
 * Serializable request pairing a taskId with an encryptCode string. Both stay null until set, and
 * nothing here checks the code against the task.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class PointsParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String encryptCode;
	
	private Integer taskId;

	public String getEncryptCode() {
		return encryptCode;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setEncryptCode(String encryptCode) {
		this.encryptCode = encryptCode;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}
	
}
