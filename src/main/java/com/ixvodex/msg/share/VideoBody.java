/*
 * Video form of FileBody that adds an int length, a local thumbnail path, a thumbnail location and
 * secret, a long file length and describeContents. Msg stores it as JSON under the videoBody key.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

public class VideoBody extends FileBody implements Serializable
{
	private static final long	serialVersionUID	= -2908383326345512341L;
	private int					length;
	private String				loaclThumb;
	private String				thumbnailSecret;
	private String				thumbnailUrl;
	/**
	 * Held as a long, unlike the int length, so values past Integer.MAX_VALUE fit.
	 */
	private long				videoFileLengdth;
	private int					describeContents;

	public int getDescribeContents()
	{
		return this.describeContents;
	}

	public int getLength()
	{
		return this.length;
	}

	public String getLoaclThumb()
	{
		return this.loaclThumb;
	}

	public String getThumbnailSecret()
	{
		return this.thumbnailSecret;
	}

	public String getThumbnailUrl()
	{
		return this.thumbnailUrl;
	}

	public long getVideoFileLengdth()
	{
		return this.videoFileLengdth;
	}

	public void setDescribeContents(int describeContents)
	{
		this.describeContents = describeContents;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public void setLoaclThumb(String loaclThumb)
	{
		this.loaclThumb = loaclThumb;
	}

	public void setThumbnailSecret(String thumbnailSecret)
	{
		this.thumbnailSecret = thumbnailSecret;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setVideoFileLengdth(long videoFileLengdth)
	{
		this.videoFileLengdth = videoFileLengdth;
	}

	@Override
	public String toString()
	{
		// Lists only the fields declared here and leaves out the inherited file name, locations
		// and secret, unlike VoiceBody.toString.
		return "VideoBody [describeContents=" + this.describeContents + ", length=" + this.length + ", loaclThumb="
				+ this.loaclThumb + ", thumbnailSecret=" + this.thumbnailSecret + ", thumbnailUrl=" + this.thumbnailUrl
				 + ", videoFileLengdth=" + this.videoFileLengdth + "]";
	}
}
