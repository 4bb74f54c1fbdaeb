/*
 * Serializable base for the file-carrying message bodies, holding a file name, a local and a
 * remote location, and a secret as plain strings. ImageBody, VideoBody and VoiceBody extend it,
 * and Msg stores the voice and video bodies as JSON.
 */
package com.ixvodex.msg.share;

import java.io.Serializable;

// 消息体形参
public class FileBody implements Serializable
{
	private static final long serialVersionUID = -2908383326345512341L;
	/**
	 * The fields are protected, so subclasses read them without going through the getters.
	 */
	protected String fileName;
	protected String localUrl;
	protected String remoteurl;
	protected String secret;

	public String getFileName()
	{
		return fileName;
	}

	public String getLocalUrl()
	{
		return localUrl;
	}

	public String getRemoteurl()
	{
		return remoteurl;
	}

	public String getSecret()
	{
		return secret;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public void setLocalUrl(String localUrl)
	{
		this.localUrl = localUrl;
	}

	public void setRemoteurl(String remoteurl)
	{
		this.remoteurl = remoteurl;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

	@Override
	public String toString()
	{
		return "FileBody [fileName=" + this.fileName + ", loaclUrl=" + this.localUrl + ", remoteurl=" + this.remoteurl
				+ ", secret=" + this.secret + "]";
	}
}
