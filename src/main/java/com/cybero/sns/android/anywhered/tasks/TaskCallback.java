/*
 * Callback base; onResult receives operation code, result, and any exception.
 */
package com.cybero.sns.android.anywhered.tasks;

/**
 * 自定义回调接口
 * 
 */
public abstract class TaskCallback
{
	public boolean run = false;

	public abstract void onResult(int operation, Object result, Exception error);
}
