/*
 * Keeps the current FateUsersTask and the fate list gathered over pages for UserFateFragment, and
 * starts each load only after the previous task is cancelled or done.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.FateUsersTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.UserFateData;

import java.util.ArrayList;
import java.util.List;

final class UserFateTasks {

	UserFateTasks() {
	}

	FateUsersTask fateTask;
	List<UserFateData> fates = new ArrayList<UserFateData>();

	/**
	 * Returns true when there is nothing to cancel (null or finished task) or when cancel(true)
	 * succeeded or the task was already cancelled; false only if it is still running.
	 */
	public static boolean cancelTask(BaseTask task) {
		boolean success = true;
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED)
			return success;
		if (UserFateFragment.DEBUG)
			Log.d("LotCategoryFragment",
					"request already running attempting to cancel: ");
		if (!task.cancel(true) && !task.isCancelled()) {
			if (UserFateFragment.DEBUG)
				Log.d("LotCategoryFragment", "Unable to cancel task.");
			success = false;
		}
		return success;
	}
	
	public void loadFates(FragmentActivity activity,boolean refreshing,TaskCallback resultCallback){
        if (!cancelTask(this.fateTask)){
			if(UserFateFragment.DEBUG)
				Log.d("LotCategoryFragment", "can not cancle mRequestToBeTask");
			Toast.makeText(activity,
					"正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			// The new request is dropped, not queued; the user only sees a toast.
			return;
		}
        // A refresh starts from a new empty list, while paging passes the gathered fates list
        // itself.
        if(refreshing)
        	this.fateTask = new FateUsersTask(activity, new ArrayList<UserFateData>(), 
        			UserFateFragment.userSex, UserFateFragment.userId, resultCallback);
        else
        	this.fateTask = new FateUsersTask(activity, this.fates, 
        			UserFateFragment.userSex, UserFateFragment.userId, resultCallback);
        this.fateTask.executeParallel();
	}

}
