/*
 * Serializable label entry with its own id, a labelId and text content, read and written through
 * plain accessors.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class LabelParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The two ids, id and labelId, are stored independently, and nothing here links them.
	 */
	private Integer id;
	private Integer labelId;
	private String content;

	public String getContent() {
		return content;
	}

	public Integer getId() {
		return id;
	}

	public Integer getLabelId() {
		return labelId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLabelId(Integer labelId) {
		this.labelId = labelId;
	}
}
