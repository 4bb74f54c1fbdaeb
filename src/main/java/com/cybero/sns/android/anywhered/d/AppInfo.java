package com.cybero.sns.android.anywhered.d;

/**
 * 应用的名称（通知标题等处使用）。
 */
public final class AppInfo {
	public static final String appName = "陪伴";
}
