package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 帮助条目
 */
public class HelpData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
