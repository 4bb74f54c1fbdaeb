package com.ixvodex.msg.share;

import java.io.Serializable;

public class TextBody implements Serializable
{
	private static final long	serialVersionUID	= -2908383326345512341L;
	private String				message;

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		return "TextBody [message=" + this.message + "]";
	}
}
