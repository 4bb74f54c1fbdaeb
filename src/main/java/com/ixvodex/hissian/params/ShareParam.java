/*
 * Holds a share request on top of BaseParam: content and describes lines, a shareId, type and
 * actType, a lastId for paging, and the four target strings toQQWeibo, toQQWeibo1, toSina and
 * toTencent. It only stores values and has no toString, so printing uses Object's default.
 */
package com.ixvodex.hissian.params;

/**
 * 分享参数
 * 
 */
public class ShareParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	private String actType;

	private String content;// 分享内容
	/**
	 * The getter returns the stored array itself, so changes the caller makes to the array after
	 * setDescribes show through getDescribes.
	 */
	private String[] describes; // 分享描述
	private Integer lastId; // 这一页最后一项id
	private Integer shareId;
	private String toQQWeibo;// 扣扣微博
	private String toQQWeibo1;
	private String toSina;
	private String toTencent;
	private Integer type; // 分享标识

	public String getActType() {
		return actType;
	}

	public String getContent() {
		return content;
	}

	public String[] getDescribes() {
		return describes;
	}

	public Integer getLastId() {
		return lastId;
	}

	public Integer getShareId() {
		return shareId;
	}

	public String getToQQWeibo() {
		return toQQWeibo;
	}

	public String getToQQWeibo1() {
		return toQQWeibo1;
	}

	public String getToSina() {
		return toSina;
	}

	public String getToTencent() {
		return toTencent;
	}

	public Integer getType() {
		return type;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Keeps the passed array reference, not a copy; a null argument clears describes.
	 */
	public void setDescribes(String[] describes) {
		this.describes = describes;
	}

	public void setLastId(Integer lastId) {
		this.lastId = lastId;
	}

	public void setShareId(Integer shareId) {
		this.shareId = shareId;
	}

	public void setToQQWeibo(String toQQWeibo) {
		this.toQQWeibo = toQQWeibo;
	}

	public void setToQQWeibo1(String toQQWeibo1) {
		this.toQQWeibo1 = toQQWeibo1;
	}

	public void setToSina(String toSina) {
		this.toSina = toSina;
	}

	public void setToTencent(String toTencent) {
		this.toTencent = toTencent;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
