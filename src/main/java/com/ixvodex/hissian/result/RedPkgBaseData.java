/*
 * Shared base for red-packet results, adding to BaseData the packet id, kind and greeting, the
 * sender's id, name, sex, photo and coin balance, the minimum send amount, the Easemob room id,
 * and the packet's chain count, chain position and level. ObtainRedPkgDetailData extends it, and
 * its toString builds on the one here. Every field is boxed and null until set.
 */
package com.ixvodex.hissian.result;

/**
 * 红包的基础类,收发人问题
 */
public class RedPkgBaseData extends BaseData {

	private static final long serialVersionUID = 1L;

	// 红包id
	private String redPkgId;
	// 红包类型 1-聊天室红包 2-私聊红包
	private Integer type;
	/**
	 * 红包祝福语
	 */
	private String comment;
	// 发包者个人ID
	private Integer senderId;
	// 发包者昵称
	private String senderName;
	// 发包者性别
	private String senderSex;
	// 发包者照片
	private String senderPhoto;
	// 发包者当前草币数
	private Integer currentCoin;
	// 发包者发红包的最小草币数，即系统规定的普通红包最小草币数
	private Integer sendRedPkgMinCoin;
	// 环信家族房间ID
	private String easeRoomHallId;
	// 总个数
	private Integer redPkgChainCount;
	// 拆红包次序
	private Integer redPkgChainNo;
	//红包级别 1-普通红包 （大于2的少了，目前没必要区分）
	private Integer redPkgLevel;
	
	public String getComment() {
		return comment;
	}
	
	/**
	 * The sender's coin balance, distinct from the claimant's myCoins held in
	 * ObtainRedPkgDetailData.
	 */
	public Integer getCurrentCoin() {
    	return currentCoin;
    }
	public String getEaseRoomHallId() {
	    return easeRoomHallId;
	}

	/**
	 * Read with getRedPkgChainNo: this gives the total count and that gives the packet's place in
	 * the opening order.
	 */
	public Integer getRedPkgChainCount() {
    	return redPkgChainCount;
    }

	public Integer getRedPkgChainNo() {
    	return redPkgChainNo;
    }

	public String getRedPkgId() {
		return redPkgId;
	}

	public Integer getRedPkgLevel() {
    	return redPkgLevel;
    }

	/**
	 * Same meaning as RegistData.getSendRedPkgMinCoin, the system floor for an ordinary packet.
	 */
	public Integer getSendRedPkgMinCoin() {
    	return sendRedPkgMinCoin;
    }

	public Integer getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderPhoto() {
		return senderPhoto;
	}

	public String getSenderSex() {
		return senderSex;
	}

	/**
	 * 1 for a chat-room packet, 2 for a private one, the same coding ObtainRedPkgItem uses for its
	 * type.
	 */
	public Integer getType() {
		return type;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCurrentCoin(Integer currentCoin) {
    	this.currentCoin = currentCoin;
    }

	public void setEaseRoomHallId(String easeRoomHallId) {
	    this.easeRoomHallId = easeRoomHallId;
	}

	public void setRedPkgChainCount(Integer redPkgChainCount) {
    	this.redPkgChainCount = redPkgChainCount;
    }

	public void setRedPkgChainNo(Integer redPkgChainNo) {
    	this.redPkgChainNo = redPkgChainNo;
    }

	public void setRedPkgId(String redPkgId) {
		this.redPkgId = redPkgId;
	}

	public void setRedPkgLevel(Integer redPkgLevel) {
    	this.redPkgLevel = redPkgLevel;
    }

	public void setSendRedPkgMinCoin(Integer sendRedPkgMinCoin) {
    	this.sendRedPkgMinCoin = sendRedPkgMinCoin;
    }

	public void setSenderId(Integer senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderPhoto(String senderPhoto) {
		this.senderPhoto = senderPhoto;
	}

	public void setSenderSex(String senderSex) {
		this.senderSex = senderSex;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints the packet and sender fields and then super.toString(), but not redPkgChainCount,
		// redPkgChainNo or redPkgLevel, which are reached only through their getters.
		return "RedPkgBaseData [redPkgId=" + redPkgId + ", type=" + type
		        + ", comment=" + comment + ", senderId=" + senderId
		        + ", senderName=" + senderName + ", senderSex=" + senderSex
		        + ", senderPhoto=" + senderPhoto + ", currentCoin="
		        + currentCoin + ", sendRedPkgMinCoin=" + sendRedPkgMinCoin
		        + ", easeRoomHallId=" + easeRoomHallId + ", toString()="
		        + super.toString() + "]";
	}
	
	
}
