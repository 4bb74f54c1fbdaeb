/*
 * Uploads one file and then posts a comment that carries the uploaded file's returned name, with a
 * cancelable progress dialog shown for the duration. onPreExecute opens the dialog and
 * doInBackground runs uploadAndComment. onPostExecute closes the dialog and passes the BaseData
 * reply to the listener with code 68; onCancelled only closes the dialog. An exception from either
 * remote call is kept in error and delivered together with a null result.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.CommentParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.FileData;

/**
 * 上传文件并提交评论
 * 
 */
public final class AddCommentTask extends BaseTask {
    private TaskCallback listener;
    private Context context;
    private CommentParam commentParam;
    private String filePath;
    private ProgressDialog progressDialog;
    public String taskName  = "AddCommentTask";
    private boolean debug = AppConfig.debug;
    /**
     * Written during uploadAndComment and read in onPostExecute; it stays null when both calls
     * succeed.
     */
    private Exception error;
    
    public AddCommentTask(Context context, TaskCallback listener, CommentParam commentParam, String filePath){
        this.context = context;
        this.listener = listener;
        this.commentParam = commentParam;
        this.filePath = filePath;
    }
    
    @Override
    protected void onPreExecute() {
        if(debug) Log.d(taskName, "onPreExecute()");
        //显示等待框
        progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return uploadAndComment();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        BaseData prize = (BaseData) result;
        dismissDialog();
        if(listener!=null){
            try{
                listener.onResult(68, prize, error);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    private BaseData uploadAndComment() {
        BaseData baseData = null;
        try {
            FileData fileData = AnywhereClient.getInstance().uploadFile("7", filePath, 0);
            // This local shadows the filePath field: the field is the path sent to uploadFile,
            // while this variable holds the name the upload returned. Only the first returned name
            // is used. If the reply is null or has no names, the variable stays null and
            // addCommentV3 is still called with null.
            String filePath = null;
            if(fileData!=null&&fileData.getNames()!=null&&fileData.getNames().size()>0){
                filePath = fileData.getNames().get(0);
            }
            baseData = AnywhereClient.getInstance().getShareApi().addCommentV3(commentParam, filePath);
        } catch (Exception e) {
            error = e;
        } 
        return baseData;
    }

    /**
     * Nulls the field after dismissing, so the second call (onPostExecute after onCancelled, or
     * the reverse) does nothing. Android throws IllegalArgumentException from dismiss when the
     * dialog's window is no longer attached, and that case is ignored here.
     */
    private void dismissDialog() {
        try{
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
        }
    }
}
