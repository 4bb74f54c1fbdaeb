/*
 * A BaseData result for pinning hall messages: the pinned RoomMsgData list, the hall's chat id and
 * the coin cost.
 */
package com.ixvodex.hissian.result;

import java.util.List;

/**
 * 大厅消息置顶数据
 *
 */
public class HallMsgBringTopData extends BaseData {

	private static final long serialVersionUID = 1L;
	
	/**
	 *  置顶消息
	 */
	private List<RoomMsgData> messages;
	
	/**
	 *  置顶消息环信id
	 */
	private String easeRoomHallId;

	/**
	 * 需花费的豆币
	 */
	private Integer coin;

	
	public Integer getCoin() {
		return this.coin;
	}

	public String getEaseRoomHallId() {
		return this.easeRoomHallId;
	}

	/**
	 * Returns the stored list reference. It is null until setMessages is called, because this
	 * class has no add method that would create the list.
	 */
	public List<RoomMsgData> getMessages() {
		return this.messages;
	}
	
	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public void setEaseRoomHallId(String easeRoomHallId) {
		this.easeRoomHallId = easeRoomHallId;
	}

	public void setMessages(List<RoomMsgData> messages) {
		this.messages = messages;
	}

}
