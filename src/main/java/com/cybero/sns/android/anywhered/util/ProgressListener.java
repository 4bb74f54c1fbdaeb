package com.cybero.sns.android.anywhered.util;

/**
 * 记录写出进度接口类.
 */
public interface ProgressListener {
}
