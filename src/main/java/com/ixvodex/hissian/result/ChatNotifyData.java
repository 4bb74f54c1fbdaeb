package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * BaseData response that adds a received-message Integer and a VIP flag. Its toString prints those
 * two fields and then appends the BaseData text, which itself nests the Base text.
 */
public class ChatNotifyData extends BaseData implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer recvMsg;
	private boolean isVip;
	public Integer getRecvMsg() {
		return recvMsg;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	@Override
	public String toString() {
		return "ChatNotifyData [recvMsg=" + recvMsg + ", isVip=" + isVip + "]" + super.toString();
	}
	
	
}
