// Stand-in for SnappyDB (not available here): opens the app's store in files/snappydb.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
	public static DB open(Context context) throws SnappydbException {
		File dir = new File(context.getFilesDir(), "snappydb");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new SnappydbException("cannot create " + dir, null);
		}
		return new DB(dir);
	}
}
