/*
 * Serializable pair of a type code and a lastId integer. Both are null until set, and the
 * accessors only read and write the fields.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class IncreParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer type;
	
	private Integer lastId;

	public Integer getLastId() {
		return lastId;
	}

	public Integer getType() {
		return type;
	}

	public void setLastId(Integer lastId) {
		this.lastId = lastId;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	

}
