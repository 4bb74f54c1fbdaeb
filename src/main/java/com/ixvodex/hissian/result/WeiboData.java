/*
 * Carries a login result built on BaseData: the open id, the type and the status and isFirst
 * codes, with success and description inherited from BaseData; those two inherited values are all
 * that toString prints.
 */
package com.ixvodex.hissian.result;

public class WeiboData extends BaseData {

	private static final long serialVersionUID = 1L;

	private String type;

	private String openId;
	/**
	 * 返回结果的类型，status=0为登陆，=1为注册，=2为提示绑定手机号
	 */
	private Integer status;
	/**
	 * 用于判断绑定的第一或者再次更换绑定手机号（0未绑定，1，更換綁定imei,2更换绑定手机号，0和1都是初次绑定）
	 */
	private Integer isFirst;

	public WeiboData() {
	}

	/**
	 * Takes openId before type, the reverse of the field order, so callers must pass the arguments
	 * in this order.
	 */
	public WeiboData(String openId, String type, Integer status) {
		super();
		this.type = type;
		this.openId = openId;
		this.status = status;
	}

	/**
	 * Sets only the inherited success flag, so type, openId, status and isFirst stay null.
	 */
	public WeiboData(boolean success) {
		super(success);
	}

	public Integer getIsFirst() {
		return isFirst;
	}
	public String getOpenId() {
		return openId;
	}

	public Integer getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setIsFirst(Integer isFirst) {
		this.isFirst = isFirst;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder().append(isSuccess).append("\t").append(desc)
				.toString();
	}

}
