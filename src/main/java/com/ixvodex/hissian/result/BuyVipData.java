package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.List;

/**
 * VIP充费套餐
 */
public class BuyVipData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer type;
	private Integer price; // 元
	private Integer oldPrice;
	private Integer time; // 天数
	private String unit;
	private String actName; // 活动名
	private String icon;
	private List<BuyVipData> privItems; // 特权套餐

	public String getActName() {
		return actName;
	}

	public String getIcon() {
		return icon;
	}

	public Integer getId() {
		return id;
	}

	public Integer getOldPrice() {
		return oldPrice;
	}

	public Integer getPrice() {
		return price;
	}

	public List<BuyVipData> getPrivItems() {
		return privItems;
	}

	public Integer getTime() {
		return time;
	}

	public Integer getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setOldPrice(Integer oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setPrivItems(List<BuyVipData> privItems) {
		this.privItems = privItems;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
