/*
 * Finds an already stored file for a key by checking three places in turn: this instance's disk
 * cache directory for the given channel, then an ImageCache2 built for the given type, then the
 * shared chat/picture cache directory. The constructor opens the channel's disk cache with a 20 MB
 * limit (20971520 bytes).
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import java.io.File;

public final class ResourceFileCache {

    private Context context;

    public DiskCache diskCache;

    private ImageCache2 fallbackLoader;

    public ResourceFileCache(final Context context, String type, String channel) {
        this.context = context;
        File dir = DiskCache.getDiskCacheDir(context, channel);
        this.diskCache = DiskCache.open(dir, 20971520L);
        final CacheOptions options = new CacheOptions(type);
        this.fallbackLoader = new ImageCache2(context, options);
    }

    /**
     * The key becomes a file name through String.valueOf, so a null key looks up the name "null";
     * the result is null when none of the three locations holds an existing file.
     */
    public final File getCachedFile(Object key) {
        final String fileName = String.valueOf(key);
        final File dir = new File(this.diskCache.getDirectory());
        final String path = DiskCache.buildFilePath(dir, fileName);
        File resourceFile = new File(path);
        if (!resourceFile.exists()) {
            resourceFile = fallbackLoader.getDiskFile(key);
            if (resourceFile == null || !resourceFile.exists()) {
                final String path2 = DiskCache.buildFilePath(DiskCache.getDiskCacheDir(context, "chat/picture"),
                        fileName);
                resourceFile = new File(path2);
                if (!resourceFile.exists()) {
                    resourceFile = null;
                }
            }
        }
        return resourceFile;
    }
}
