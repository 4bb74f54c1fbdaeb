/*
 * Returned after a successful sign-up or login: the user's password and Easemob messaging
 * password, pairing limits, which message kinds they accept, whether calls are allowed, their
 * charm, integral and coin totals, the chat room id, and the coin costs of hall messages and red
 * packets, on top of BaseData. Every field is boxed and null until set, and the Short fields cap
 * at 32767.
 */
package com.ixvodex.hissian.result;

/**
 * 注册，登录成功后的返回数据
 *
 */
public class RegistData extends BaseData {

	private static final long serialVersionUID = 1L;
	// 用户密码
	private String password;
	// 环信密码
	private String easemobPassword;
	// 最大配对时间(秒)
	private Short pings;
	// 允许配对时间起始
	private Short pingStart;
	// 允许配对时间结束
	private Short pingEnd;
	// 允许接收的消息类型, 按bit位读取(0-文字，1-照片，2-语音)，大于7时为全部接收
	private Integer recvMsg;
	// 是否允许打语音QN
	private Integer switchCall;
	//魅力值
	private Integer charms;
	//积分
	private Integer integral;
	//草币
	private Integer coin;
	// 聊天室ID
	private String roomHallId;
	// 普通聊天室发消息的最小草币数
	private Integer hallCommonMsgCoin;
	// 普通聊天室发消息并置顶的最小草币数
	private Integer hallTopMsgCoin;
	// 普通发红包最小草币数
	private Integer sendRedPkgMinCoin;

	public Integer getCharms() {
		return charms;
	}
	public Integer getCoin() {
		return coin;
	}
	public String getEasemobPassword() {
		return easemobPassword;
	}

	/**
	 * Cost of a plain hall message; getHallTopMsgCoin gives the cost when the message is also
	 * pinned to the top.
	 */
	public Integer getHallCommonMsgCoin() {
    	return hallCommonMsgCoin;
    }

	public Integer getHallTopMsgCoin() {
    	return hallTopMsgCoin;
    }
	public Integer getIntegral() {
		return integral;
	}
	/**
	 * Returns the stored value unmasked; the masking lives only in toString.
	 */
	public String getPassword() {
		return password;
	}

	public Short getPingEnd() {
		return pingEnd;
	}
	public Short getPingStart() {
		return pingStart;
	}
	/**
	 * In seconds; as a Short it holds at most 32767, about nine hours.
	 */
	public Short getPings() {
		return pings;
	}
	/**
	 * A bit mask with bit 0 text, bit 1 photo and bit 2 voice, so 5 (binary 101) accepts text and
	 * voice; 7 sets all three, and the field note treats anything above 7 as accept-all.
	 */
	public Integer getRecvMsg() {
		return recvMsg;
	}
	public String getRoomHallId() {
		return roomHallId;
	}
	public Integer getSendRedPkgMinCoin() {
    	return sendRedPkgMinCoin;
    }

	public Integer getSwitchCall() {
		return switchCall;
	}

	public void setCharms(Integer charms) {
		this.charms = charms;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public void setEasemobPassword(String easemobPassword) {
		this.easemobPassword = easemobPassword;
	}
	public void setHallCommonMsgCoin(Integer hallCommonMsgCoin) {
    	this.hallCommonMsgCoin = hallCommonMsgCoin;
    }
	public void setHallTopMsgCoin(Integer hallTopMsgCoin) {
    	this.hallTopMsgCoin = hallTopMsgCoin;
    }
	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	public void setPingEnd(Short pingEnd) {
		this.pingEnd = pingEnd;
	}

	public void setPingStart(Short pingStart) {
		this.pingStart = pingStart;
	}

	public void setPings(Short pings) {
		this.pings = pings;
	}

	public void setRecvMsg(Integer recvMsg) {
		this.recvMsg = recvMsg;
	}

	public void setRoomHallId(String roomHallId) {
		this.roomHallId = roomHallId;
	}
	public void setSendRedPkgMinCoin(Integer sendRedPkgMinCoin) {
    	this.sendRedPkgMinCoin = sendRedPkgMinCoin;
    }
	public void setSwitchCall(Integer switchCall) {
		this.switchCall = switchCall;
	}

	@Override
	public String toString() {
		// Prints *** for either password when set and null when not, so the text shows only
		// whether one is present; other fields print as stored, followed by super.toString().
		return "RegistData [password=" + (password == null ? null : "***") + ", easemobPassword="
		        + (easemobPassword == null ? null : "***") + ", pings=" + pings + ", pingStart="
		        + pingStart + ", pingEnd=" + pingEnd + ", recvMsg=" + recvMsg
		        + ", switchCall=" + switchCall + ", charms=" + charms
		        + ", integral=" + integral + ", coin=" + coin + ", roomHallId="
		        + roomHallId + ", hallCommonMsgCoin=" + hallCommonMsgCoin
		        + ", hallTopMsgCoin=" + hallTopMsgCoin
		        + ", sendRedPkgMinCoin=" + sendRedPkgMinCoin + ", toString()="
		        + super.toString() + "]";
	}
}
