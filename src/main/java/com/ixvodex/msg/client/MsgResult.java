/*
 * Carries a numeric result code and description text that start as success with an empty
 * description; isOK and isChatRoomBlackUser test the code against constants kept in the nested
 * interfaces.
 */
package com.ixvodex.msg.client;

import java.io.Serializable;

/**
 * 通用MsgResult对象
 */
public class MsgResult implements Serializable{
	private static final long serialVersionUID = -23068053300316893L;

	/**
	 * GLOBAL codes are zero or negative, while SendMsgs.CHATROOM_BLACK_USER is positive 100.
	 */
	protected int result = GLOBAL.OK;
	protected String desc = "";
	
	public String getDesc() {
		return desc;
	}
	public int getResult() {
		return result;
	}
	public MsgResult() {
	}
	public MsgResult(int result){
		this.result = result;
	}
	public MsgResult(int result, String desc) {
		this.result = result;
		this.desc = desc;
	}
	
	/**
	 * True only for code 100; such a result is not OK, since isOK checks for zero.
	 */
	public boolean isChatRoomBlackUser(){
		return this.result == SendMsgs.CHATROOM_BLACK_USER;
	}
	public boolean isOK(){
		return this.result == GLOBAL.OK;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setResult(int result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "Result [result=" + result + ", desc=" + desc + "]";
	}

	public interface GLOBAL{
		int OK = 0;
		int ERROR = -1;
		int DB_ERROR = -2;
		int CMD_ERROR = -3;
		int CLIENT_ERROR = -4;
		int TIMEOUT = -5;
		int USER_NOT_EXIST = -6;
		int ACTION_TOO_FASET = -7;
	}

	public interface SendMsgs{
		int CHATROOM_BLACK_USER = 100;
	}

	public interface ChatRoom{
		
		public interface Login {
			
		}
	}
}
