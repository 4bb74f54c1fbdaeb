// Stand-in for the Easemob IM SDK (not available here): the picture of an image message.
package com.easemob.chat;

public class ImageMessageBody extends FileMessageBody {
	String thumbnailUrl;

	public ImageMessageBody() {
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
