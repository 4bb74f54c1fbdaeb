package com.easemob.chatchange.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chatchange.activity.ShowBigImage;
import com.easemob.chatchange.adapter.MessageAdapter;
import com.easemob.chatchange.utils.ImageCache;
import com.easemob.util.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 后台读取聊天图片的缩略图并显示，点击看大图。
 * 参数：缩略图路径, 本地原图路径, 远程地址, 会话类型, ImageView, Activity, EMMessage
 */
public class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
	private ImageView imageView;
	private String thumbnailPath;
	private String localFullSizePath;
	private String remotePath;
	private Activity activity;
	private EMMessage message;

	@Override
	protected Bitmap doInBackground(Object... args) {
		thumbnailPath = (String) args[0];
		localFullSizePath = (String) args[1];
		remotePath = (String) args[2];
		imageView = (ImageView) args[4];
		activity = (Activity) args[5];
		message = (EMMessage) args[6];
		return loadThumbnail(thumbnailPath, localFullSizePath, remotePath, message);
	}

	@Override
	protected void onPostExecute(Bitmap image) {
		if (image == null) {
			return;
		}
		imageView.setImageBitmap(image);
		ImageCache.getInstance().put(thumbnailPath, image);
		imageView.setClickable(true);
		imageView.setTag(thumbnailPath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBigImage(activity, message, localFullSizePath, remotePath);
			}
		});
	}

	/** 缩略图：先读缩略图文件，再读本地原图，都没有时把远程图片下载到本地原图路径 */
	static Bitmap loadThumbnail(String thumbnailPath, String localPath, String remotePath, EMMessage message) {
		if (thumbnailPath != null && new File(thumbnailPath).exists()) {
			return ImageUtils.decodeScaleImage(thumbnailPath, 160, 160);
		}
		if (localPath == null) {
			return null;
		}
		if (!new File(localPath).exists() && remotePath != null && remotePath.contains("://")) {
			download(remotePath, localPath, message);
		}
		return new File(localPath).exists() ? ImageUtils.decodeScaleImage(localPath, 160, 160) : null;
	}

	private static void download(String remotePath, String localPath, EMMessage message) {
		final CountDownLatch done = new CountDownLatch(1);
		downloadWithSecret(remotePath, localPath, message.getBody() instanceof ImageMessageBody
				? ((ImageMessageBody) message.getBody()).getSecret() : null, new EMCallBack() {
			public void onSuccess() {
				done.countDown();
			}

			public void onError(int code, String error) {
				done.countDown();
			}

			public void onProgress(int progress, String status) {
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** 下载聊天文件（图片、语音），有 secret 时放进 share-secret 头 */
	public static void downloadWithSecret(String remotePath, String localPath, String secret, EMCallBack callback) {
		Map<String, String> headers = new HashMap<String, String>();
		if (secret != null) {
			headers.put("share-secret", secret);
		}
		EMChatManager.getInstance().downloadFile(remotePath, localPath, headers, callback);
	}

	/** 打开大图：本地有原图时传文件，否则传远程地址；收到的单聊图片同时回执已读 */
	public static void showBigImage(Activity activity, EMMessage message, String localPath, String remotePath) {
		Intent intent = new Intent(activity, ShowBigImage.class);
		if (localPath != null && new File(localPath).exists()) {
			intent.putExtra("uri", Uri.fromFile(new File(localPath)));
		} else {
			intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
			intent.putExtra("remotepath", remotePath);
		}
		MessageAdapter.ackRead(message);
		activity.startActivity(intent);
	}
}
