package com.cybero.sns.android.anywhered.tasks;

/**
 * 
 * 异步任务回调接口
 *
 */
public interface TaskCallback2 {

	/**
	 * 回调方法
	 */
	public void onFinished();
}
