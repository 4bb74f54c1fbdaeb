/*
 * Turns the user's call switch on or off in the background, choosing the API call from the flag
 * given to the constructor. The result goes to a TaskCallback with result code 147 after switching
 * on and 148 after switching off, so one listener can tell the two apart. Debug logging follows
 * the debug flag read when the task is created.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;

/**
 * 
 * 接听一对一开关
 * 
 */
public final class SwitchCallTask extends BaseTask {
	public String tag = "OpenCallAndChatSwitchTask";
    private boolean debugEnabled = AppConfig.debug;
	private TaskCallback listener;
	private Exception error;
	/**
	 * Chooses both the API call and the result code, so the two always match.
	 */
	private boolean on;  //开  关
	public SwitchCallTask(boolean on, TaskCallback listener) {
        super();
        this.listener = listener;
        this.on = on;
    }

	/**
	 * 开关接听电话或私聊
	 */
	private BaseData switchCall() {
	    if (debugEnabled) {
            Log.d(tag, "doInBackground()");
        }
		BaseData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
          //调用开还是关
			if(on){
			    result = client.getCallApi().switchOnCall();
			}else{
			    result = client.getCallApi().switchOffCall();
			}
			
		} catch (Exception e) {
			error = e;
		}

		return result;
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return switchCall();
    }

	@Override
    protected final void onCancelled() {
	}

	@Override
    protected final void onPostExecute(Object result) {

        BaseData data = (BaseData) result;
        if (debugEnabled) {
            Log.d(tag, "onPostExecute()");
        }
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            try {
            	if(on){
            		listener.onResult(147, data, error);
            	}else{
            		listener.onResult(148, data, error);
            	}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
    protected final void onPreExecute() {
        if (debugEnabled) {
            Log.d(tag, "onPreExecute()");
        }
	}

}
