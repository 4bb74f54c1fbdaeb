package com.easemob.chatchange.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chat.EMMessage;
import com.easemob.chatchange.utils.ImageCache;

/**
 * 后台读取私照消息的缩略图并显示，会员或自己发的才能看大图。
 * 参数：缩略图路径, 本地原图路径, 远程地址, 会话类型, 图片, 三个角标图, Activity, EMMessage
 */
public class LoadPrivateImageTask extends AsyncTask<Object, Void, Bitmap> {
	private String thumbnailPath;
	private String localFullSizePath;
	private String remotePath;
	private ImageView imageView;
	private ImageView[] marks;
	private Activity activity;
	private EMMessage message;

	@Override
	protected Bitmap doInBackground(Object... args) {
		thumbnailPath = (String) args[0];
		localFullSizePath = (String) args[1];
		remotePath = (String) args[2];
		imageView = (ImageView) args[4];
		marks = new ImageView[] { (ImageView) args[5], (ImageView) args[6], (ImageView) args[7] };
		activity = (Activity) args[8];
		message = (EMMessage) args[9];
		return LoadImageTask.loadThumbnail(thumbnailPath, localFullSizePath, remotePath, message);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		ImageCache.getInstance().put(thumbnailPath, bitmap);
		// 小图按 70dp 的方框显示
		int side = CommonUtil.dpToPx(activity, 70F);
		int width = bitmap.getWidth() <= side ? side : RelativeLayout.LayoutParams.WRAP_CONTENT;
		int height = bitmap.getHeight() <= side ? side : RelativeLayout.LayoutParams.WRAP_CONTENT;
		if (width == side || height == side) {
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		imageView.setImageBitmap(bitmap);
		for (ImageView mark : marks) {
			mark.setVisibility(View.VISIBLE);
		}
		imageView.setClickable(true);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PreferenceCacheHelper.isVip(activity) || message.direct == EMMessage.Direct.SEND) {
					LoadImageTask.showBigImage(activity, message, localFullSizePath, remotePath);
				} else {
					Toast.makeText(activity, "会员专属服务，您需要成为会员才能看美女私照哦！请开通会员！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
