/*
 * A chat room record on top of BaseData: the room's own numeric id, its Easemob id as a string,
 * name, description, the owner's user id and the member cap. All fields are boxed and null until
 * set.
 */
package com.ixvodex.hissian.result;

/**
 * 聊天室信息
 */
public class RoomData extends BaseData {
    
    private static final long serialVersionUID = 1L;
    // 聊天室ID
    private Integer roomId;
    // 环信聊天室ID
    private String easeRoomId;
    // 聊天室名
    private String name;
    // 聊天室描述
    private String description;
    // 聊天室群主
    private Integer owner;
    // 聊天室最大人数
    private Integer maxUsers;

    public String getDescription() {
		return description;
	}
	
	public String getEaseRoomId() {
		return easeRoomId;
	}
	
	public Integer getMaxUsers() {
		return maxUsers;
	}
	
	public String getName() {
		return name;
	}
	
	public Integer getOwner() {
		return owner;
	}
	
	public Integer getRoomId() {
		return roomId;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setEaseRoomId(String easeRoomId) {
		this.easeRoomId = easeRoomId;
	}
	
	public void setMaxUsers(Integer maxUsers) {
		this.maxUsers = maxUsers;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setOwner(Integer owner) {
		this.owner = owner;
	}
	
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	
	@Override
	public String toString() {
		// Unlike RegistData and RedPkgBaseData, it does not append super.toString(), so BaseData's
		// fields never show in this text.
		return "RoomData [roomId=" + roomId + ", easeRoomId=" + easeRoomId
		        + ", name=" + name + ", description=" + description
		        + ", owner=" + owner + ", maxUsers=" + maxUsers + "]";
	}
}
