/*
 * Receives results of the withdrawal screen's background calls, keyed by request code, and always
 * dismisses the progress dialog first. A null result for any code shows a connection-failure
 * toast. A non-null result with a code other than 150, 149 or 29 is ignored.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.io.Serializable;
import java.util.List;

final class ExtractCashResultCallback extends TaskCallback {
	final ExtractCashActivity activity;
	
	ExtractCashResultCallback(final ExtractCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final int code, final Object result, final Exception e) {
		ProgressHelper.dismissDialog();
        if (result != null) {
        	switch(code) {
	        	case 150: {
	        		BaseData baseData = (BaseData)result;
	        		activity.onOrderResult(baseData);
	        		break;
	        	}
	        	// The result is a Pair of status and ticket list. On success with a list, the
	        	// current tickets are written to the cache under "call_and_chat_extractcash", then
	        	// the returned list replaces them and the points are redrawn. A non-success status
	        	// shows a network error toast; a null list changes nothing.
	        	case 149: {
	                Pair data = (Pair)result;
	                BaseData baseData = (BaseData)data.first;
	                if ("success".equals(baseData.getResult())) {
	                	List submitTickets = (List)data.second;
	                    if (submitTickets != null) {
	                    	activity.app.cacheSaveObject((Serializable)activity.tickets, "call_and_chat_extractcash");
	                    	activity.tickets = submitTickets;
	                        activity.showTicketPoints();
	                    }
	                } else {
	                    Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
	                }
	        		break;
	        	}
	        	// The updated user data is stored in preferences before the screen closes.
	        	case 29: {
	        		UserData userData = (UserData)result;
	                PreferenceCacheHelper.saveUserData(activity, userData);
	                activity.finish();
	        		break;
	        	}
        	}
        } else {
            Toast.makeText(activity, "连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
	}
}
