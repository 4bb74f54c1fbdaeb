/*
 * Holds the person center's user and status data and starts the background tasks that reload them.
 * The constructor copies cached profile fields into a fresh UserData and shares the application's
 * status object. Because that object is shared, list changes made through userStatus show up for
 * every holder of it. Each load first cancels its previous task of the same kind, and shows a
 * toast instead of starting if that cancel fails.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.MyDetailTask2;
import com.cybero.sns.android.anywhered.tasks.MyStatusTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserStatusData;

public final class PersonCenterData {
	private PersonCenterFragment fragment;
	
	/**
	 * One task of each kind is kept so that a new load can cancel the previous one.
	 */
	private MyDetailTask2 detailTask;
	private MyStatusTask statusTask;

	/**
	 * Set only by loadUserDetail; click listeners compare it with the clock to throttle reloads.
	 */
	long lastRequestTime;
	public UserData user;
	public UserStatusData userStatus;
	
	public PersonCenterData(final PersonCenterFragment fragment) {
		this.fragment = fragment;
		// 设置UserData，UserStatusData对象
    	UserData temp = PreferenceCacheHelper.getUserData(this.fragment.getActivity());
    	user = new UserData();
    	// This is the same reference as the application's myUserStatusData, not a copy.
    	userStatus = this.fragment.getMyApplication().myUserStatusData;
    	// With no cached user, the fields stay at their UserData defaults.
    	if (temp != null) {
    		user.setId(temp.getId());
    		user.setName(temp.getName());
    		user.setPhoto(temp.getPhoto());
    		user.setSign(temp.getSign());
    		user.setSex(temp.getSex());
    		user.setVip(temp.isVip());
    	}
	}

	/**
	 * Returns false only when the task is still running and cancel(true) neither succeeded nor
	 * left it cancelled. A null or finished task counts as success, and cancel(true) may interrupt
	 * the task's thread.
	 */
	private static boolean cancelRunningTask(final BaseTask task) {
		boolean actionSucceeded = true;
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (PersonCenterFragment.debugMode) {
				Log.d("PersonCenterFragment", "request already running attempting to cancel: ");
			}
			if (!task.cancel(true) && !task.isCancelled()) {
				// Unable to cancel task
				if (PersonCenterFragment.debugMode) {
					Log.d("PersonCenterFragment", "Unable to cancel task.");
				}
				actionSucceeded = false;
			}
		}
		return actionSucceeded;
	}
	
	// 启动请求UserData数据任务线程
	public final void loadUserDetail(final TaskCallback callback) {
		if (!cancelRunningTask(detailTask)) {
			if (PersonCenterFragment.debugMode) Log.d("PersonCenterFragment", "can not cancle mUserDetailTask");
			Toast.makeText(fragment.getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			detailTask = new MyDetailTask2(callback);
			detailTask.executeParallel();
			// Recorded after the start, so the time marks when the request was sent, not when it
			// was answered.
			lastRequestTime = System.currentTimeMillis();
		}
	}

	public final void loadUserStatus(final TaskCallback callback) {
		if (!cancelRunningTask(statusTask)) {
			if (PersonCenterFragment.debugMode) Log.d("PersonCenterFragment", "can not cancle mUserDetailTask");
			Toast.makeText(fragment.getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			// Unlike loadUserDetail, a status load does not update lastRequestTime.
			statusTask = new MyStatusTask(callback);
			statusTask.executeParallel();
		}
	}
	
}
