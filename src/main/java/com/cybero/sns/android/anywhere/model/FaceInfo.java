package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;

/**
 * 表情: 分组类型, 图片名(drawable), 表情文本
 */
public final class FaceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private String icon;
	private String name;

	public FaceInfo(String type, String icon, String name) {
		this.type = type;
		this.icon = icon;
		this.name = name;
	}

	public final String getImageName() {
		return icon;
	}

	public final String getName() {
		return name;
	}
}
