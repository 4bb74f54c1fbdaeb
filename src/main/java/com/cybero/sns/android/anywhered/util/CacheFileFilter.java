/*
 * Accepts only names starting with cache_, which is the prefix DiskCache.buildFilePath gives every
 * cached file.
 */
package com.cybero.sns.android.anywhered.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

	@Override
	public final boolean accept(final File dir, final String filename) {
		return filename.startsWith("cache_");
	}

}
