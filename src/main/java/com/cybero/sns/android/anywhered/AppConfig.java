package com.cybero.sns.android.anywhered;

import android.graphics.Bitmap;

/**
 * 应用全局静态配置。
 */
public final class AppConfig {

    // false: the server address comes from AnywhereClient.getserverUrl (-Danywhere.server), never the fixed test server
    public static boolean enabled = false;

    /**
     * debug模式与非debug模式时日志输出方式不同。
     */
    public static boolean debug = true;

    /**
     * 图片压缩格式
     */
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;


}
