/*
 * Deletes one comment by ID on the server behind a cancelable progress dialog, then passes the
 * BaseData reply and any captured exception to the callback with the fixed code 69. onPreExecute
 * shows the dialog and doInBackground makes the call. onPostExecute and onCancelled both close the
 * dialog through dismissDialog, so it is closed on either ending.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

public final class DeleteCommentTask extends BaseTask {
	
	public String tag = "DeleteCommentTask";
    private boolean debug = AppConfig.debug;
	private Context context;
    private ProgressDialog progressDialog;
    private TaskCallback callback;
	private Integer commentId;
    private Exception error;
	
    public DeleteCommentTask(Context context, TaskCallback callback,
			Integer cId) {
		super();
		this.context = context;
		this.callback = callback;
		this.commentId = cId;
	}

	/**
	 * On any exception the reply stays null and the exception is kept in error for the callback.
	 */
	private BaseData requestDelete() {
        BaseData data = null;
        try {
            data = AnywhereClient.getInstance()
                    .getShareApi().delComment(commentId);
        } catch (Exception e) {
        	error = e;
        }
        return data;
    }

    /**
     * The field is cleared after dismissing, so a second call does nothing; an
     * IllegalArgumentException from a dialog whose window is gone is ignored.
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
                callback.onResult(69, data, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (debug) Log.d(tag, "onPreExecute()");
    	progressDialog = null;
        progressDialog = new ProgressDialog( context );
        progressDialog.setMessage("正在提交");
        progressDialog.setIndeterminate(true);
        // The back key closes only the dialog; no listener is set that would stop the request.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
