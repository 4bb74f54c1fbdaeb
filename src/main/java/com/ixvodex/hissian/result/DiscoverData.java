/*
 * Bundles a layout code with a list of DiscItemData entries. addItem creates the list on first
 * use, so getItems returns null until addItem or setItems is called. After setItems, addItem
 * appends to the caller's list, which must then accept additions.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现数据
 *
 */
public class DiscoverData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/** 要展示数据信息*/
	private List<DiscItemData> items;
	/** 布局 1 ...*/
	private Integer layout;
	
	public DiscoverData() {
		
	}
	
	public DiscoverData(Integer layout) {
		this.layout = layout;
	}
	
	public void addItem(DiscItemData data) {
		if(items == null) {
			items = new ArrayList<DiscItemData>();
		}
		items.add(data);
	}
	
	public List<DiscItemData> getItems() {
		return items;
	}
	public Integer getLayout() {
		return layout;
	}
	public void setItems(List<DiscItemData> items) {
		this.items = items;
	}
	public void setLayout(Integer layout) {
		this.layout = layout;
	}
}
