/*
 * Debug-gated logging helpers: each method writes only while AppConfig.debug is true, tags the
 * message with the runtime class name of the passed object, or "log" when it is null, and replaces
 * a null message with "msg=null".
 */
package com.cybero.sns.android.anywhered;

import android.util.Log;

/**
 * 简单的日志输出帮助类，可以依据配置进行日志输出。
 */
public final class Logger2 {

    public static void logDebug(Object obj, String msg) {
        if (AppConfig.debug) {
            Log.d(obj==null?"log":obj.getClass().getName(), msg == null ? "msg=null" : msg);
        }
    }

    public static void logError(Object thiz, String msg) {
        if (AppConfig.debug) {
            Log.e(thiz==null?"log":thiz.getClass().getName(), msg == null ? "msg=null" : msg);
        }
    }

    public static void logWarn(Object thiz, String msg) {
        if (AppConfig.debug) {
            Log.w(thiz==null?"log":thiz.getClass().getName(), msg == null ? "msg=null" : msg);
        }
    }
}
