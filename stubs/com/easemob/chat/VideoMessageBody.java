// Stand-in for the Easemob IM SDK (not available here): the clip of a video message.
package com.easemob.chat;

public class VideoMessageBody extends FileMessageBody {
	int length;
	long videoFileLength;
	String localThumb;
	String thumbnailUrl;
	String thumbnailSecret;

	public int getLength() {
		return length;
	}

	public long getVideoFileLength() {
		return videoFileLength;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getThumbnailSecret() {
		return thumbnailSecret;
	}
}
