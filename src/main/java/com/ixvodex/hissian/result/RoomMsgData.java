/*
 * One chat-room message as shown to others: who sent it, with name, sex and avatar, the text,
 * when, and the sender's VIP level used to decide which stickers are allowed. A standalone
 * serializable bean, not a BaseData.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 聊天室消息数据
 */
public class RoomMsgData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// 发送者ID
	private Integer sender;
	// 消息内容
	private String context;
	// 时间戳
	private long timestamp = System.currentTimeMillis();
	// 发送者昵称
	private String name;
	// 发送者性别
	private String sex;
	// 表情所属用户等级，用来判断特定等级使用高级表情
	private int vip = 0;
	//发送者头像url
	private String headImg;
	
	public String getContext() {
		return context;
	}
	
	public String getHeadImg() {
		return headImg;
	}
	
	public String getName() {
		return name;
	}
	
	public Integer getSender() {
		return sender;
	}
	
	public String getSex() {
		return sex;
	}
	
	/**
	 * Defaults to the clock reading taken when the object was constructed, so a message never
	 * given a time still carries one; setTimestamp overrides it.
	 */
	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Starts at 0 until setVip assigns a level.
	 */
	public int getVip() {
		return vip;
	}
	
	public void setContext(String context) {
		this.context = context;
	}
	
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSender(Integer sender) {
		this.sender = sender;
	}
	
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setVip(int vip) {
		this.vip = vip;
	}
	
	@Override
	public String toString() {
		// Prints all fields except vip.
		return "RoomMsgData [context=" + context + ", sender=" + sender
		        + ", timestamp=" + timestamp + ", name=" + name + ", sex="
		        + sex + ", headImg=" + headImg + "]";
	}
}
