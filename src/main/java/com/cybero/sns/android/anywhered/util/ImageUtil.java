package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture picking for the app's fragments: camera (request 106), gallery (105), crop (107), and the
 * preparation of the picked picture (scaled to at most 1280 px, JPEG) into the app's cache path.
 */
public final class ImageUtil {
	public static final int REQUEST_GALLERY = 105;
	public static final int REQUEST_CAMERA = 106;
	public static final int REQUEST_CROP = 107;
	private static final int MAX_SIDE = 1280;
	private static final String TAG = "ImageUtil";

	public static void startCamera(Fragment fragment, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		fragment.startActivityForResult(intent, REQUEST_CAMERA);
	}

	public static void startGalleryPick(Fragment fragment, String path) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		fragment.startActivityForResult(intent, REQUEST_GALLERY);
	}

	// gallery pick and square crop in one step, the result written to path
	public static void startSystemCrop(Fragment fragment, String path) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		putCropExtras(intent, path);
		fragment.startActivityForResult(intent, REQUEST_GALLERY);
	}

	// crops the picture a gallery pick returned
	public static void startCropImage(Fragment fragment, String path, Intent data) {
		if (data == null || data.getData() == null)
			return;
		crop(fragment, data.getData(), path);
	}

	// crops the camera's picture in place
	public static void startCropAction(Fragment fragment, String path) {
		crop(fragment, Uri.fromFile(new File(path)), path);
	}

	// the same crop for the systems whose crop screen needs read permission on the picture
	public static void startCropActivity(Fragment fragment, String path) {
		Intent intent = cropIntent(Uri.fromFile(new File(path)), path);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		fragment.startActivityForResult(intent, REQUEST_CROP);
	}

	private static void crop(Fragment fragment, Uri source, String path) {
		fragment.startActivityForResult(cropIntent(source, path), REQUEST_CROP);
	}

	private static Intent cropIntent(Uri source, String path) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		putCropExtras(intent, path);
		return intent;
	}

	private static void putCropExtras(Intent intent, String path) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	// prepares the picture already at path, then hands the path on
	public static void runAsync(Activity activity, String path, PickCallback callback) {
		new PrepareTask(activity, path, null, callback).execute();
	}

	// takes the result of a gallery pick (105: copied from its uri) or of the camera (106: at path)
	public static void runAsyncWithResult(Activity activity, String path, int requestCode, Intent data,
			PickCallback callback) {
		Uri source = requestCode == REQUEST_GALLERY && data != null ? data.getData() : null;
		new PrepareTask(activity, path, source, callback).execute();
	}

	// reads source (or path itself), scales it down to MAX_SIDE and writes it to path as JPEG
	static boolean prepare(Activity activity, Uri source, String path) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		decode(activity, source, path, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
			return false;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize(bounds);
		Bitmap bitmap = decode(activity, source, path, options);
		if (bitmap == null)
			return false;
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
	}

	// the power of two that brings the longer side of bounds under MAX_SIDE
	static int sampleSize(BitmapFactory.Options bounds) {
		int size = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) > MAX_SIDE * size)
			size *= 2;
		return size;
	}

	private static Bitmap decode(Activity activity, Uri source, String path, BitmapFactory.Options options)
			throws IOException {
		if (source == null)
			return BitmapFactory.decodeFile(path, options);
		InputStream in = activity.getContentResolver().openInputStream(source);
		if (in == null)
			return null;
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	private static final class PrepareTask extends AsyncTask<Void, Void, Boolean> {
		private final Activity activity;
		private final String path;
		private final Uri source;
		private final PickCallback callback;

		PrepareTask(Activity activity, String path, Uri source, PickCallback callback) {
			this.activity = activity;
			this.path = path;
			this.source = source;
			this.callback = callback;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				return prepare(activity, source, path);
			} catch (IOException e) {
				Log.w(TAG, "cannot prepare " + path, e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			if (callback != null)
				callback.onResult(ok ? path : "");
		}
	}
}
