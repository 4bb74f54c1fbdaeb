package com.ixvodex.msg.client.impl.chatroom;

/**
 * 登入聊天室请求
 */
public class LoginRequest {

	private String chatRoomId;
	private String nickName;
	private String sex;

	public String getChatRoomId() {
		return chatRoomId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public String toString() {
		return "LoginRequest [chatRoomId=" + chatRoomId + ", nickName=" + nickName + ", sex=" + sex + "]";
	}
}
