/*
 * Fetches the next page of the user's prize orders and appends it to a list the caller owns. The
 * caller's list size is the paging offset with a page size of 20. onPostExecute appends only when
 * the status is "success" and the page is non-empty, then always hands the list to the listener
 * with code 101 and any captured error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

public final class UserPointsHistoryTask extends BaseTask {
    private TaskCallback listener;
    private List<OrderData> orders;
    public String taskName  = "GetUserPointsHistoryTask";
    private boolean debug = AppConfig.debug;
    private Exception error;
    
    public UserPointsHistoryTask(List<OrderData> orders, TaskCallback listener){
        this.listener = listener;
        this.orders = orders;
    }
    
    @Override
    protected void onPreExecute() {
        if(debug) Log.d(taskName, "onPreExecute()");
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return fetchPrizeHistory();
    }
        
    @Override
    protected void onPostExecute(Object result) {
        Pair<BaseData, List<OrderData>> groups = (Pair<BaseData, List<OrderData>>) result;
        if(debug) Log.d(taskName, "onPostExecute()");
        if(null!=listener){
            try{
                if(groups != null && groups.first != null
                        && "success".equals(groups.first.getResult())
                        && groups.second != null && groups.second.size()>0){
                    // Appends in place, so the listener gets the caller's own list object, grown
                    // by the new page.
                    orders.addAll(groups.second);
                }
                // Called on failure too, with the list unchanged and error set if the request
                // threw.
                listener.onResult(101, orders, error);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCancelled() {
    }

    private Pair<BaseData, List<OrderData>> fetchPrizeHistory() {
        if(debug) Log.d(taskName, "doInBackground()");
        Pair<BaseData, List<OrderData>> result = null;
        try {
            BaseParam param = new BaseParam();
            // For example, 20 orders already loaded send first=20 and limit=20, requesting the
            // second page; a null or empty list starts at 0.
            if(orders!=null && orders.size() > 0){
                param.setFirst(orders.size());
            }else{
                param.setFirst(0);
            }
            param.setLimit(20);
            result = AnywhereClient.getInstance().getPointsApi().userPrizeList(param);
        } catch (Exception e) {
            // The result stays null, so onPostExecute appends nothing.
            error = e;
        }
        return result;
    }
}
