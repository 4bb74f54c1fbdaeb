// Stand-in for the Easemob IM SDK (not available here): a message's file, kept at a local path and a remote url.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
	String fileName;
	String localUrl;
	String remoteUrl;
	String secret;
	transient EMCallBack downloadCallback;

	FileMessageBody() {
	}

	/** A file to send, kept where it is. */
	protected FileMessageBody(File file) {
		localUrl = file.getAbsolutePath();
		fileName = file.getName();
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}

	public void setDownloadCallback(EMCallBack callback) {
		downloadCallback = callback;
	}
}
