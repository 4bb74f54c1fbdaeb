/*
 * Multipart request body whose serialization goes through a CountingStreamWrapper, so the bytes
 * written are counted against the entity's content length.
 */
package com.cybero.sns.android.anywhered.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 扩展MultipartEntity的OutputSream,使其可以监控进度.
 */
public final class ProgressMultiPartEntity extends MultipartEntity {

	// 进度监听接口
	private ProgressListener progressListener = null;

	@Override
	public final void writeTo(OutputStream outStream) throws IOException {
		super.writeTo(new CountingStreamWrapper(this, outStream, progressListener, this.getContentLength()));
	}
}
