package com.ixvodex.hissian.params;

/**
 * 好友参数
 */
public class FriendParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	private Integer total; // 是否返回总数
	private String time; // 上次同步时间
	private String remark; // 备注名

	public String getRemark() {
		return remark;
	}

	public String getTime() {
		return time;
	}

	public Integer getTotal() {
		return total;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
