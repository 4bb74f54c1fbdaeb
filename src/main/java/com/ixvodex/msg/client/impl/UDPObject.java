package com.ixvodex.msg.client.impl;

import com.ixvodex.msg.share.RandomGUID;

/**
 * 一个 UDP 报文 (以 json 发送).
 * cmd: 请求为负数 (-1 hello, -2 echo, -3 发消息, -4 登入聊天室, -5 退出聊天室, -6 是否在聊天室), 0 退出;
 * 应答为对应的正数, 与请求同一个 seqId.
 */
public class UDPObject {

	private String uid;
	private String sid;
	/** 接收方: 请求时为聊天室 id, 服务器发来时为本用户 uid */
	private String rid;
	private int cmd;
	private String seqId;
	private String data;
	/** 客户端版本 */
	private String cv;
	/** app 状态 */
	private int as;
	/** udp 状态 */
	private int us;
	/** 后台线程启动次数 */
	private int iwc;
	/** 发送次数 */
	private int st;

	public UDPObject(String uid, String sid, String rid, int cmd) {
		this.uid = uid;
		this.sid = sid;
		this.rid = rid;
		this.cmd = cmd;
		this.seqId = new RandomGUID(false).valueAfterMD5;
	}

	public void addSendTimes() {
		this.st++;
	}

	public int getCmd() {
		return cmd;
	}

	public String getData() {
		return data;
	}

	public String getRid() {
		return rid;
	}

	public String getSeqId() {
		return seqId;
	}

	public String getSid() {
		return sid;
	}

	public String getUid() {
		return uid;
	}

	public boolean isHello() {
		return cmd == -1;
	}

	public void setAs(int as) {
		this.as = as;
	}

	public void setCv(String cv) {
		this.cv = cv;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setIwc(int iwc) {
		this.iwc = iwc;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUs(int us) {
		this.us = us;
	}

	@Override
	public String toString() {
		return "UDPObject [uid=" + uid + ", rid=" + rid + ", cmd=" + cmd + ", seqId=" + seqId + ", cv=" + cv + ", as=" + as
				+ ", us=" + us + ", iwc=" + iwc + ", st=" + st + ", data=" + data + "]";
	}
}
