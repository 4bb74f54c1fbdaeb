/*
 * Leaves a group by ID on the server behind a cancelable progress dialog, then passes the BaseData
 * reply and any exception to the callback with the fixed code 174. Unlike the other tasks here, it
 * also calls BaseTask's onPreExecute and onPostExecute around its own work.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;

/**
 * 
 * 退出群
 *
 */
public final class DropGroupTask extends BaseTask {
	
	private Context context;
    private ProgressDialog progressDialog;
    private TaskCallback callback;
	private Integer groupId;
	private Exception error;
	
    public DropGroupTask(Activity context, TaskCallback callback,
			Integer groupId) {
		super();
		this.context = context;
		this.callback = callback;
		this.groupId = groupId;
	}

	/**
	 * A thrown exception leaves data null and is kept in error for the callback.
	 */
	private BaseData requestDrop() {
        BaseData data = null;
        try {
            data = AnywhereClient.getInstance()
                    .getGroupApi().dropGroup(groupId);
        } catch (Exception e) {
        	error = e;
        }
        return data;
    }

    /**
     * Nulls the field after dismissing, so onCancelled and onPostExecute can both call it;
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
        return requestDrop();
    }

    @Override
    protected final void onCancelled() {
        this.dismissDialog();
    }

    @Override
    protected final void onPostExecute(Object baseRet) {
    	BaseData data = (BaseData) baseRet;
    	dismissDialog();
        try {
            // Exceptions from the callback are discarded without logging, and super.onPostExecute
            // still runs afterwards.
            callback.onResult(174, data, error);
        } catch (Exception e) {
        }
        super.onPostExecute(baseRet);
    }

    @Override
    protected final void onPreExecute() {
    	// BaseTask's own pre-execute step runs before the dialog is built.
    	super.onPreExecute();
    	progressDialog = null;
        progressDialog = new ProgressDialog( context );
        progressDialog.setMessage("正在删除...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
