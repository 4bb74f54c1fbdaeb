// Stand-in for the Easemob IM SDK (not available here): where the SDK keeps downloaded files, under the app's files directory.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	/** The image folder (made when missing); under java.io.tmpdir before EMChat.init. */
	public File getImagePath() {
		Context context = EMChat.getInstance().getAppContext();
		File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
		File dir = new File(base, "easemob/image");
		dir.mkdirs();
		return dir;
	}
}
