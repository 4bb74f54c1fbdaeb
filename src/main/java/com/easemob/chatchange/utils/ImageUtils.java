package com.easemob.chatchange.utils;

import com.easemob.util.PathUtil;

/** 聊天图片在本地的存放位置 */
public class ImageUtils {

	/** 远程图片下载后的本地路径 */
	public static String getImagePath(String remoteUrl) {
		if (remoteUrl == null) {
			return null;
		}
		return PathUtil.getInstance().getImagePath() + "/" + fileName(remoteUrl);
	}

	/** 图片缩略图的本地路径（图片目录下以 th 开头） */
	public static String getThumbnailImagePath(String imagePath) {
		if (imagePath == null) {
			return null;
		}
		return PathUtil.getInstance().getImagePath() + "/th" + fileName(imagePath);
	}

	private static String fileName(String path) {
		return path.substring(path.lastIndexOf("/") + 1);
	}
}
