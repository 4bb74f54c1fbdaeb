/*
 * Tries to claim one red packet by id in the background while a progress dialog is shown on the
 * given activity. onPreExecute shows the dialog and doInBackground calls the red packet API.
 * onPostExecute or onCancelled then closes the dialog, and onPostExecute reports to a TaskCallback
 * with result code 160. In debug builds the task times itself from construction and writes errors
 * to the debug log.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

/**
 * 抢红包
 * 
 */
public final class ObtainRedPkgTask extends BaseTask {

	private Activity activity;
	private ProgressDialog progressDialog;
	private TaskCallback listener;
	private Exception error;
	private String redPkgId;
	/**
	 * Set only when debug is on at construction, so elapsed times count from task creation, not
	 * from the start of execution.
	 */
	private long startTime;

	/**
	 * 抢红包的构造函数
	 * 
	 * @param activity
	 *            当前Activity
	 * @param listener
	 *            回调监听器
	 * @param redPkgId
	 *            红包ID
	 */
	public ObtainRedPkgTask(Activity activity, TaskCallback listener, String redPkgId) {
		this.listener = listener;
		this.redPkgId = redPkgId;
		this.activity = activity;
		
		if (AppConfig.debug) {
            startTime = System.currentTimeMillis();
			System.out.println("ObtainRedPkgTask开始");
		}
	}

	/**
	 * 抢红包
	 */
	private ObtainRedPkgDetailData obtainRedPkg() {
		ObtainRedPkgDetailData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			result = client.redPkgApi().obtainRedPkg(redPkgId);
		} catch (Exception e) {
			error = e;
			
			if (AppConfig.debug) {
				e.printStackTrace();
				Anywhered.writeDebugLog(e.toString());
			}
		}
		return result;
	}

	/**
	 * Can be called more than once, because the field is nulled after the first dismiss. An
	 * IllegalArgumentException from dismiss is ignored.
	 */
	private void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException ex) {
		}
	}
	

    @Override
    protected final Object doInBackground(Object... params) {
        return obtainRedPkg();
    }

	@Override
	protected final void onCancelled() {
		dismissProgress();
	}

	@Override
	protected final void onPostExecute(Object result) {
        ObtainRedPkgDetailData data = (ObtainRedPkgDetailData) result;
		
		if (AppConfig.debug) {
			long costTime = System.currentTimeMillis() - startTime;
			System.out.println("ObtainRedPkgTask耗时：" + costTime);
		}
		
		// The dialog is closed before the callback, so the listener runs with it gone.
		dismissProgress();

		if (listener != null) {
			try {
				listener.onResult(160, data, error);
			} catch (Exception e) {
                if (AppConfig.debug) {
                    System.out.println("ObtainRedPkgTask页面返回处理错误：" + e.getMessage());
                    Anywhered.writeDebugLog("ObtainRedPkgTask:");
                    Anywhered.writeDebugLog(e.toString());
                }
			}
		}
		
		if (AppConfig.debug) {
            // This timing includes the listener's own work; subtracting the earlier figure gives
            // the callback's cost.
            long costTime = System.currentTimeMillis() - startTime;
            System.out.println("ObtainRedPkgTask页面返回处理耗时：" + costTime);
		}
	}

	@Override
    protected final void onPreExecute() {
		this.progressDialog = null;
		this.progressDialog = new ProgressDialog(activity);
		this.progressDialog.setMessage("请稍后");
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setCanceledOnTouchOutside(false);
		// The back key can cancel the dialog but an outside touch cannot. Cancelling the dialog
		// does not by itself cancel the task.
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
	}
}
