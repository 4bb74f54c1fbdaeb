/*
 * Pairs up to two UserFateData entries under one fate type id and name. itemType starts at 2, so
 * an object built without setItemType reports two entries even when second is null; nothing here
 * ties itemType to which users are set. toString embeds both users through their own toString.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 缘分里面的选项字段
 *
 */
public class FateItemData implements Serializable{

	private static final long serialVersionUID = 1L;
	/**类型id*/
	private Integer typeId;
	/**缘分的类型名称*/
	private String typeName;
	/**第一个用户*/
	private UserFateData first;
	/**第二个用户*/
	private UserFateData second;
	/**标志是单条数据还是两条数据 1 单条 2 两条*/
	private Integer itemType = 2;
	public UserFateData getFirst() {
		return first;
	}

	public Integer getItemType() {
		return itemType;
	}

	public UserFateData getSecond() {
		return second;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setFirst(UserFateData first) {
		this.first = first;
	}
	public void setItemType(Integer itemType) {
		this.itemType = itemType;
	}
	public void setSecond(UserFateData second) {
		this.second = second;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		return "FateItemData [typeId=" + typeId + ", typeName=" + typeName
				+ ", first=" + first + ", second=" + second + ", itemType="
				+ itemType + "]";
	}
}
