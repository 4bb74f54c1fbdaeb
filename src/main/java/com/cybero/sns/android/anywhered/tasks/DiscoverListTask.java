/*
 * Fetches the list of VIP purchase options with privileges in the background, with no dialog, and
 * passes the server pair and any captured exception to the callback under the fixed code 134.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.BuyVipData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

/**
 * 加载VIP购买列表
 * 
 */
public final class DiscoverListTask extends BaseTask {
	
	public String tag = "GetDiscoverListTask";
    private boolean debug = AppConfig.debug;
    private TaskCallback callback;
	private Exception error;
	
	public DiscoverListTask(TaskCallback callback) {
		super();
		this.callback = callback;
	}

	/**
	 * Returns null with the exception stored in error when the call throws.
	 */
	private Pair<BaseData, List<BuyVipData>> fetchVipList() {
        Pair<BaseData, List<BuyVipData>> ret = null;
        try {
            ret = AnywhereClient.getInstance()
                    .getPointsApi().buyVipListWithPriv();
        } catch (Exception e) {
        	error = e;
        }
        return ret;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchVipList();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object baseRet) {
    	// The whole pair is handed over, so the caller gets the BaseData part as well as the list.
    	Pair<BaseData, List<BuyVipData>> ret = (Pair<BaseData, List<BuyVipData>>) baseRet;
        
        if (null != callback) {
            try {
                callback.onResult(134, ret, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (debug) Log.d(tag, "onPreExecute()");
    }
}
