/*
 * Image form of FileBody that adds a thumbnail location and secret, pixel width and height, a flag
 * for sending the full image, and a describeContents integer. All of these are reached through
 * plain accessors with no checks.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

public class ImageBody extends FileBody implements Serializable
{
	private static final long	serialVersionUID	= -2908383326345512341L;
	/**
	 * Defaults to false, so a new body marks the image as not sent in full until the setter is
	 * called.
	 */
	private boolean				isSendOriginaImage;
	private String				thumbnailSecret;
	private String				thumbnailUrl;
	/**
	 * Width and height default to 0 until set, and nothing here checks them for negative values.
	 */
	private int					width;
	private int					height;
	private int					describeContents;

	public int getDescribeContents()
	{
		return this.describeContents;
	}

	public int getHeight()
	{
		return this.height;
	}

	public String getThumbnailSecret()
	{
		return this.thumbnailSecret;
	}

	public String getThumbnailUrl()
	{
		return this.thumbnailUrl;
	}

	public int getWidth()
	{
		return this.width;
	}

	public boolean isSendOriginaImage()
	{
		return this.isSendOriginaImage;
	}

	public void setDescribeContents(int describeContents)
	{
		this.describeContents = describeContents;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setSendOriginaImage(boolean isSendOriginaImage)
	{
		this.isSendOriginaImage = isSendOriginaImage;
	}

	public void setThumbnailSecret(String thumbnailSecret)
	{
		this.thumbnailSecret = thumbnailSecret;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
