/*
 * Serializable record of one task with its id, name, point value and timetag.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class TasksData implements Serializable{


	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String taskName;
	/**
	 * Primitive int, so an unset value reads as 0, while id and timetag read as null.
	 */
	private int points;
	private Long timetag;
	public Integer getId() {
		return id;
	}
	public int getPoints() {
		return points;
	}
	public String getTaskName() {
		return taskName;
	}
	public Long getTimetag() {
		return timetag;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public void setTimetag(Long timetag) {
		this.timetag = timetag;
	}
}
