/*
 * Holds a paged search by name as a serializable bean whose defaults ask for offset 0, up to 20
 * results and type 2 until the setters change them.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 搜索参数
 * 
 */
public class SearchParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer first = 0;
	private Integer limit = 20;
	private String name;
	/**
	 * The default 2 applies whenever the caller never sets a type; setType(null) leaves it null.
	 */
	private Integer type = 2;// 搜索类型

	public Integer getFirst() {
		return first;
	}

	public Integer getLimit() {
		return limit;
	}

	public String getName() {
		return name;
	}

	public Integer getType() {
		return type;
	}

	public void setFirst(Integer first) {
		this.first = first;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
