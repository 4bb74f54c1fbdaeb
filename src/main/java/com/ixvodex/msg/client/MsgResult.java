package com.ixvodex.msg.client;

import java.io.Serializable;

/**
 * 通用MsgResult对象
 */
public class MsgResult implements Serializable{
	private static final long serialVersionUID = -23068053300316893L;

	protected int result = MsgResult$GLOBAL.OK;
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
	
	public boolean isChatRoomBlackUser(){
		return this.result == MsgResult$SendMsgs.CHATROOM_BLACK_USER;
	}
	public boolean isOK(){
		return this.result == MsgResult$GLOBAL.OK;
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
}
