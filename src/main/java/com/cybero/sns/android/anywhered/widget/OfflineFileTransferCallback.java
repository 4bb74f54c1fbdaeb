/*
 * Handles the transfer of a remote file to a local path for one image view. Success posts an
 * ImageLoadTask for the path, the view and the remote URL to the UI thread. Failure logs the
 * error, deletes the file at the path and posts a SetPlaceholderTask.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;

import com.easemob.EMCallBack;
import com.easemob.util.EMLog;

import java.io.File;

final class OfflineFileTransferCallback implements EMCallBack {

	final MessageListAdapter owner;

	private final String path;
	private final ImageView imageView;
	private final String remoteUrl;

	OfflineFileTransferCallback(MessageListAdapter owner, String path, ImageView imageView,String remoteUrl){
		this.owner=owner;
		this.path = path;
		this.imageView = imageView;
		this.remoteUrl = remoteUrl;
	}
	@Override
	public void onSuccess() {
		owner.activity.runOnUiThread(new ImageLoadTask(this,path,imageView,remoteUrl));
	}

	@Override
	public void onError(int error, String msg) {
		EMLog.e("msg","offline file transfer error:" + msg);
		File file = new File(path);
		// Only a regular file is deleted, so a directory at the path is left alone. The result of
		// delete is not checked.
		if (file.exists() && file.isFile())
			file.delete();
		owner.activity.runOnUiThread(new SetPlaceholderTask(this,imageView));
	}

	@Override
	public void onProgress(final int progress, String status) {
		EMLog.d("msg","Progress: " + progress);
		// Each progress event is logged, then a NoOpTask is posted to the UI thread.
		owner.activity.runOnUiThread(new NoOpTask(this));
	}
}
