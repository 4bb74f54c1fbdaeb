/*
 * Fetches the next page of either hot groups or new groups, chosen by isHot, and appends it to a
 * list the caller owns. The caller's list size is the paging offset with a page size of 20.
 * onPostExecute appends any non-empty page and then always reports the whole list to the listener
 * with code 169, along with any captured error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.GroupListData;
import com.ixvodex.hissian.result.GroupStaticsData;

import java.util.List;

public final class HotGroupListTask extends BaseTask {
    private List<GroupStaticsData> groups;
    private boolean isHot;
    private Exception error;
    public String taskName  = "GetHotGroupListTask";
    private TaskCallback listener;
    private boolean debug = AppConfig.debug;

    public HotGroupListTask(List<GroupStaticsData> groups, Boolean isHot, TaskCallback listener){
        this.groups = groups;
        this.isHot = isHot;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetchGroupList();
    }

    @Override
    protected void onPostExecute(Object result) {
        List<GroupStaticsData> newGroups = (List<GroupStaticsData>)result;
        if(listener != null){
            try{
                if(newGroups!=null && newGroups.size()>0){
                    // Appends in place, so the listener receives the caller's own list object. A
                    // null or empty page leaves it unchanged but still triggers the callback.
                    groups.addAll(newGroups);
                }
                listener.onResult(169, groups, error);
            }catch (Exception e) {
                if(debug){
                    e.printStackTrace();
                }
            }
        }
    };
    
    private List<GroupStaticsData> fetchGroupList(){
        if(debug) Log.d(taskName, "doInBackground()");
        List<GroupStaticsData> result = null;
        try {
            BaseParam param = new BaseParam();
            // For example, 40 groups already loaded send first=40 and limit=20; a null or empty
            // list starts at 0.
            if(groups!=null && groups.size() > 0){
                param.setFirst(groups.size());
            }else{
                param.setFirst(0);
            }
            param.setLimit(20);
            GroupListData groupListData;
            if(isHot){
                groupListData = AnywhereClient.getInstance().getGroupApi().getHotGroups(param);
            }else{
                groupListData = AnywhereClient.getInstance().getGroupApi().getNewGroups(param);
            }
            // A null reply, or one without group data, leaves result null, so onPostExecute
            // appends nothing.
            if(groupListData!=null && groupListData.getGroupDatas()!=null){
                result = groupListData.getGroupDatas();
            }
        } catch (Exception e) {
            // The error is only stored here; it reaches the caller through the callback.
            error = e;
            if(debug){
                e.printStackTrace();
            }
        } 
        return result;
    }
}
