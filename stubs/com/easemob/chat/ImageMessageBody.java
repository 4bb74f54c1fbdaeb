// Stand-in for the Easemob IM SDK (not available here): the picture of an image message.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
	String thumbnailUrl;

	public ImageMessageBody() {
	}

	/** A picture to send, from the file. */
	public ImageMessageBody(File file) {
		super(file);
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
