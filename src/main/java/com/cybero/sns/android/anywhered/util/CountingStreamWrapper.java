/*
 * Counts how many bytes of an upload body pass through to the wrapped output stream, so progress
 * can be measured against the total length given at construction.
 */
package com.cybero.sns.android.anywhered.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 过滤流，主要用来记录写出数据的数量，可以确定已经完成的进度.
 */
public final class CountingStreamWrapper extends FilterOutputStream {
	private final ProgressListener progressListener;
	private long bytesWritten;
	private long totalLength;

	final ProgressMultiPartEntity owner;

	public CountingStreamWrapper(ProgressMultiPartEntity owner, OutputStream proxy, ProgressListener progressListener, long totalLength) {
		super(proxy);
		this.owner = owner;
		this.progressListener = progressListener;
		this.bytesWritten = 0;
		this.totalLength = totalLength;
	}

	@Override
	public final void write(int oneByte) throws IOException {
		out.write(oneByte);
		bytesWritten++;
		if (progressListener != null) {
			// 监听接口没有可回调的方法
		}
	}

	/**
	 * Overridden so a bulk write reaches the wrapped stream in one call instead of
	 * FilterOutputStream's byte-by-byte loop; whole-array writes also arrive here.
	 */
	@Override
	public final void write(byte[] buffer, int offset, int count) throws IOException {
		out.write(buffer, offset, count);
		bytesWritten += count;
		if (progressListener != null) {
			// 监听接口没有可回调的方法
		}
	}
}
