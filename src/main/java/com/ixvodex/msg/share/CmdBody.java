/*
 * Serializable carrier for a single integer, describeContents, which is read and written through a
 * plain getter and setter.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

public class CmdBody implements Serializable
{
	private static final long	serialVersionUID	= -2908383326345512341L;
	private int					describeContents;

	public int getDescribeContents()
	{
		return this.describeContents;
	}

	public void setDescribeContents(int describeContents)
	{
		this.describeContents = describeContents;
	}
}
