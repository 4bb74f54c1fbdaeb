package com.easemob.chatchange.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chatchange.task.LoadImageTask;
import com.easemob.chatchange.utils.ImageUtils;

import java.io.File;

/**
 * 看大图。extras：uri 本地图片，或 remotepath 远程地址加 secret（先下载到本地）。点击关闭。
 */
public class ShowBigImage extends Activity {
	private ImageView image;
	private ProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		loading = new ProgressBar(this);
		loading.setVisibility(View.GONE);
		root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
			show(uri.getPath());
		} else if (remotePath != null) {
			download(remotePath, getIntent().getStringExtra("secret"));
		} else {
			Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
		}
	}

	private void show(String path) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Bitmap bitmap = com.easemob.util.ImageUtils.decodeScaleImage(path, metrics.widthPixels, metrics.heightPixels);
		if (bitmap == null) {
			Toast.makeText(this, "图片无法显示", Toast.LENGTH_SHORT).show();
		} else {
			image.setImageBitmap(bitmap);
		}
	}

	private void download(String remotePath, String secret) {
		final String localPath = ImageUtils.getImagePath(remotePath);
		if (new File(localPath).exists()) {
			show(localPath);
			return;
		}
		loading.setVisibility(View.VISIBLE);
		LoadImageTask.downloadWithSecret(remotePath, localPath, secret, new EMCallBack() {
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						loading.setVisibility(View.GONE);
						show(localPath);
					}
				});
			}

			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						loading.setVisibility(View.GONE);
						Toast.makeText(ShowBigImage.this, "图片下载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			public void onProgress(int progress, String status) {
			}
		});
	}
}
