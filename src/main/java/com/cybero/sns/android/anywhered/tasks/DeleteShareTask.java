/*
 * Deletes one share by ID on the server behind a cancelable progress dialog, then passes the
 * BaseData reply and any captured exception to the callback with the fixed code 66. The dialog is
 * shown in onPreExecute and closed by dismissDialog from either onPostExecute or onCancelled.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;

/**
 * 删除分享任务
 * 
 */
public final class DeleteShareTask extends BaseTask {
	
	private Activity activity;
    private ProgressDialog progressDialog;
    private TaskCallback callback;
	private Integer shareId;
	private Exception error;
	
    public DeleteShareTask(Activity activity, Integer shareId,
			TaskCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.shareId = shareId;
	}

	/**
	 * A failed call returns null and leaves the exception in error, which onPostExecute forwards.
	 */
	private BaseData requestDelete() {
        BaseData data = null;
        try {
            data = AnywhereClient.getInstance()
                    .getShareApi().delShare(shareId);
        } catch (Exception e) {
        	error = e;
        }
        return data;
    }

    /**
     * Safe to call twice because the field is nulled after the first dismiss;
     * IllegalArgumentException from a detached window is ignored.
     */
    private void dismissDialog() {
        try {
            if (null != this.progressDialog) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestDelete();
    }

    @Override
    protected final void onCancelled() {
        this.dismissDialog();
    }

    @Override
    protected final void onPostExecute(Object baseRet) {
    	BaseData data = (BaseData) baseRet;
    	dismissDialog();
        if (null != callback) {
            try {
                // Exceptions thrown by the callback are caught and printed, so they do not escape
                // onPostExecute.
                callback.onResult(66, data, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
    	progressDialog = null;
        progressDialog = new ProgressDialog( activity );
        progressDialog.setMessage("正在获取");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
