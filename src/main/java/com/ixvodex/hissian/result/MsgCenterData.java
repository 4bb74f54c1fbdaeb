/*
 * A message-center entry: type, content, sender id and name, a time tag kept as a string, and an
 * activity id, on top of BaseData's fields.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class MsgCenterData extends BaseData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String type;
	private String content;
	private Integer userId;
	private String userName;
	/**
	 * The time tag is held as a String, so it is not parsed or checked here.
	 */
	private String timetag;
	private Integer actId;
	
	
	public Integer getActId() {
		return actId;
	}
	public String getContent() {
		return content;
	}
	public String getTimetag() {
		return timetag;
	}
	public String getType() {
		return type;
	}
	public Integer getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setActId(Integer actId) {
		this.actId = actId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setTimetag(String timetag) {
		this.timetag = timetag;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	 /**
	  * Prints only the inherited isSuccess and desc values, separated by a tab, and leaves out
	  * this class's own fields. For example, true and "ok" give "true", a tab, then "ok".
	  */
	 @Override
		public String toString() {
			StringBuilder sb=new StringBuilder();
			sb.append(isSuccess).append("\t").append(desc);
			return sb.toString();
		}
	

}
