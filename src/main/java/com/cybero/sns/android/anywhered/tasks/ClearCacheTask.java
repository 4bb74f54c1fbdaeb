/*
 * Deletes a set of paths in the background and reports the outcome to a TaskCallback. onPreExecute
 * shows a progress dialog, doInBackground runs verifyAll, and onPostExecute dismisses the dialog
 * and passes the Boolean result along with any caught exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ProgressHelper;

public final class ClearCacheTask extends BaseTask {

    private Activity activity;
    private TaskCallback listener;
    private Exception error;
    private String[] paths;

    public ClearCacheTask(Activity activity, String[] paths, TaskCallback listener){
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    private Boolean verifyAll(){
        try{
            for(int i=0;i<paths.length;i++){
                // The loop stops at the first path that deleteRecursively reports as failed, so
                // later paths are left untouched, and error stays null in that case.
                if(!CommonUtil.deleteRecursively(paths[i])) return false;
            }
            return true;
        }catch(Exception e){
            this.error = e;
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.verifyAll();
    }

    @Override
    protected void onPostExecute(Object obj){
        Boolean ifSucc = (Boolean)obj;
        // 隐藏Progress Dialog
        ProgressHelper.dismissDialog();
        // 回调通知侦听器
        if(listener!=null){
            try{
                // error is non-null only when verifyAll caught an exception; a failure inside the
                // listener is printed and not rethrown.
                this.listener.onResult(17,
                        ifSucc,error);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onPreExecute() {
        String title = "清除缓存";
        String msg = "正在清理缓存，请稍候...";
        ProgressHelper.showDialog(this.activity, title,msg);
    }
}
