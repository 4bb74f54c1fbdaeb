/*
 * Holds the red packet detail activity together with a reference to its detail task.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.RedPacketDetailTask;

/**
 * 红包详情活动相关帮助类，封装异步任务
 */
final class RedPackageDetailHelper {

	final RedPackageDetailActivity activity;

	/** 异步任务实例 */
	RedPacketDetailTask task;

	RedPackageDetailHelper(final RedPackageDetailActivity activity) {
		this.activity = activity;
	}

	// the second argument is not used
	RedPackageDetailHelper(final RedPackageDetailActivity activity,
			final byte flag) {
		// Delegates to the single-argument constructor, so both constructors leave task null.
		this(activity);
	}
}
