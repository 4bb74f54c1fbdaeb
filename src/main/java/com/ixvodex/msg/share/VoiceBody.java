/*
 * Voice form of FileBody that adds an int length and describeContents. Msg stores it as JSON under
 * the voiceBody key.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

public class VoiceBody extends FileBody implements Serializable
{
	private static final long	serialVersionUID	= -2908383326345512341L;
	private int					length;
	private int					describeContents;

	public int getDescribeContents()
	{
		return this.describeContents;
	}

	public int getLength()
	{
		return this.length;
	}

	public void setDescribeContents(int describeContents)
	{
		this.describeContents = describeContents;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	@Override
	public String toString()
	{
		// Appends super.toString(), so the output nests the FileBody fields.
		return "VoiceBody [describeContents=" + this.describeContents + ", length=" + this.length + ", toString()="
				+ super.toString() + "]";
	}
}
