package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 积分任务
 */
public class TaskData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private Integer points;
	private Integer type;
	private Integer status; // -1:未完成 0:可领取 1:已领取

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getPoints() {
		return points;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
