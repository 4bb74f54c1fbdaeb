/*
 * Fetches the next page of one of two ranking lists and appends it to a list the caller owns:
 * getCharmList when isCharm is true, getTuhaoList otherwise. The caller's list size is used as the
 * paging offset, so running a fresh task with the same list advances 20 entries at a time.
 * onPostExecute appends only when the reply status is "success" and the page is non-empty. It then
 * hands the list, changed or not, to the listener with code 104 for charm and 105 otherwise, along
 * with any captured error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CharmData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

public final class CharmListTask extends BaseTask {
    private TaskCallback listener;
    private List<CharmData> charms;
    private Context context;
    public String taskName  = "GetCharmATuHaoListTask";
    private boolean isCharm;
    private boolean debug = AppConfig.debug;
    private Exception error;
    
    public CharmListTask(Context context, List<CharmData> charms, boolean isCharm, TaskCallback listener){
        this.context = context;
        this.listener = listener;
        this.charms = charms;
        this.isCharm = isCharm;
    }
    
    @Override
    protected void onPreExecute() {
        if(debug) Log.d(taskName, "onPreExecute()");
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        if(debug) Log.d(taskName, "doInBackground()");
        Pair<BaseData, List<CharmData>> result = null;
        try {
            BaseParam param = new BaseParam();
            // The offset is the number of entries already loaded. For example, with 40 entries it
            // sends first=40 and limit=20, asking for entries 40 to 59; a null or empty list
            // starts at 0.
            if(charms!=null && charms.size() > 0){
                param.setFirst(charms.size());
            }else{
                param.setFirst(0);
            }
            param.setLimit(20);
            if(isCharm){
                result = AnywhereClient.getInstance().getPointsApi().getCharmList(param);
            }else{
                result = AnywhereClient.getInstance().getPointsApi().getTuhaoList(param);
            }
        } catch (Exception e) {
            // On failure result stays null, so onPostExecute appends nothing but still reports the
            // current list with the error.
            error = e;
        }
        return result;
    }
        
    @Override
    protected void onPostExecute(Object result) {
        Pair<BaseData, List<CharmData>> myGroup = (Pair<BaseData, List<CharmData>>) result;
        if(debug) Log.d(taskName, "onPostExecute()");
        if(listener!=null){
            try{
                if(myGroup != null && myGroup.first != null
                        && "success".equals(myGroup.first.getResult())
                        && myGroup.second != null && myGroup.second.size()>0){
                    // Appends in place, so the listener receives the same list object the caller
                    // passed to the constructor, now grown.
                    charms.addAll(myGroup.second);
                }
                if(isCharm){
                    listener.onResult(104, charms, error);
                }else{
                    listener.onResult(105, charms, error);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCancelled() {
    }

}
