/*
 * Captures the total and available bytes of the file system holding a given path, computed once in
 * fromPath from StatFs block counts. Any exception, including one caused by a null path, leaves
 * both sizes at zero.
 */
package com.fentenix.net2;

import android.os.StatFs;

import java.io.File;

/**
 * 当前存储情况的描述类
 * 
 */
public final class StorageInfo {

    /**
     * 该存储器路径信息，为空则当前信息无效
     */
    private File path_;

    /**
     * 该存储器容量信息
     */
    private long totalBytes_;

    /**
     * 该存储器可用容量信息
     */
    long availableBytes;

    /**
     * 根据给定路径生成存储器信息，出错时容量均为0
     */
    public static StorageInfo fromPath(File path) {
        StorageInfo si = new StorageInfo();
        si.path_ = path;

        try {
            // 根据路径获取文件系统的信息
            StatFs statFs = new StatFs(si.path_.getAbsolutePath());

            // 每个block多少字节
            long blockSize = statFs.getBlockSize();

            // 总共block多少
            long totalBlocks = statFs.getBlockCount();

            // 当前可用block多少
            long availableBlocks = statFs.getAvailableBlocks();

            // Each size is block size times block count, in long arithmetic. For example,
            // 4096-byte blocks times 1,000 blocks give 4,096,000 bytes.
            si.totalBytes_ = blockSize * totalBlocks;
            si.availableBytes = blockSize * availableBlocks;
        } catch (Exception e) {
            // Also reached when the path is null, because getAbsolutePath then throws.
            si.availableBytes = 0L;
            si.totalBytes_ = 0L;
        }

        return si;
    }

    @Override
    public final String toString() {
        // Shows NULL for a missing path, followed by available bytes over total bytes.
        return String.format("[%s : %d / %d]",
                (path_ == null ? "NULL" : path_.getAbsolutePath()),
                availableBytes, totalBytes_);
    }
}
