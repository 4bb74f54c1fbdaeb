/*
 * Serializable report request holding the reported object id, a scene code, a numbered reason,
 * free-text desc, a call id and a list of ChatMsgParam messages. ChatMsgParam is a static nested
 * class, so each message serializes on its own without an enclosing NewInformParam instance.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;
import java.util.List;

public class NewInformParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer informedObjId;

	/**
	 * Short scene code; no set of valid values is enforced here.
	 */
	private Short scene;

	private Integer informReasonNo;

	private String desc;

	private String informedCallId;

	/**
	 * The runtime list implementation must also be serializable, or serializing this object throws
	 * NotSerializableException.
	 */
	private List<ChatMsgParam> msgs;

	public String getDesc() {
		return desc;
	}

	public Integer getInformReasonNo() {
		return informReasonNo;
	}

	public String getInformedCallId() {
		return informedCallId;
	}

	public Integer getInformedObjId() {
		return informedObjId;
	}

	public List<ChatMsgParam> getMsgs() {
		return msgs;
	}

	public Short getScene() {
		return scene;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setInformReasonNo(Integer informReasonNo) {
		this.informReasonNo = informReasonNo;
	}

	public void setInformedCallId(String informedCallId) {
		this.informedCallId = informedCallId;
	}

	public void setInformedObjId(Integer informedObjId) {
		this.informedObjId = informedObjId;
	}

	public void setMsgs(List<ChatMsgParam> msgs) {
		this.msgs = msgs;
	}

	public void setScene(Short scene) {
		this.scene = scene;
	}

	/**
	 * Prints only informedObjId, scene, informReasonNo and msgs; desc and informedCallId are left
	 * out. The msgs list is printed through List.toString, which calls ChatMsgParam.toString for
	 * each element.
	 */
	@Override
	public String toString() {
		return "NewInformParam [informedObjId=" + informedObjId + ", scene="
				+ scene + ", informReasonNo=" + informReasonNo + ", msgs="
				+ msgs + "]";
	}

	/**
	 * Static nested class describing one chat message: sender id, type, content, time, an amrLen
	 * value, a secret string and a file name.
	 */
	public static class ChatMsgParam implements Serializable {

		private static final long serialVersionUID = 1L;

		private Integer sender;
		private String msgType;
		private String msgContent;
		/**
		 * Because this is a primitive long, an unset time reads as 0 rather than null, unlike the
		 * other fields.
		 */
		private long msgTime;
		private Double amrLen;
		private String secret;
		private String fileName;

		public Double getAmrLen() {
			return amrLen;
		}

		public String getFileName() {
			return fileName;
		}

		public String getMsgContent() {
			return msgContent;
		}

		public long getMsgTime() {
			return msgTime;
		}

		public String getMsgType() {
			return msgType;
		}

		public String getSecret() {
			return secret;
		}

		public Integer getSender() {
			return sender;
		}

		public void setAmrLen(Double amrLen) {
			this.amrLen = amrLen;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public void setMsgContent(String msgContent) {
			this.msgContent = msgContent;
		}

		public void setMsgTime(long msgTime) {
			this.msgTime = msgTime;
		}

		public void setMsgType(String msgType) {
			this.msgType = msgType;
		}

		public void setSecret(String secret) {
			this.secret = secret;
		}

		public void setSender(Integer sender) {
			this.sender = sender;
		}

		@Override
		public String toString() {
			return "ChatMsgParam [sender=" + sender + ", msgType=" + msgType
					+ ", msgContent=" + msgContent + ", msgTime=" + msgTime
					+ ", amrLen=" + amrLen + ", secret=" + secret
					+ ", fileName=" + fileName + "]";
		}

	}
}
