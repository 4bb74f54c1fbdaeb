/*
 * Shows the list of score tasks and keeps it in step with the fill-in screens. onCreate reads
 * three online config values from MobclickAgent and creates an empty TaskListAdapter. It then
 * registers FillDetailReceiver and FillPhoneReceiver on the local broadcast manager, and onDestroy
 * unregisters them. onViewCreated attaches the adapter and starts TaskListTask, whose result
 * TaskListCallback2 filters into the adapter. Row clicks go to TaskItemClickListener.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.TaskListTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.cybero.sns.android.anywhered.widget.TaskListAdapter;
import com.ixvodex.hissian.result.TaskData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public final class ScoreTaskFragment extends BaseFragment {
    
    private ListView taskListView;
    private LocalBroadcastManager broadcastManager;
    TaskListAdapter taskAdapter;
    
    private TaskListHolder taskHolder;
    
    /**
     * Read by TaskListCallback2 as a "#"-separated setting that may add a local task. It stays "0"
     * until onCreate replaces it.
     */
    String taskItemVersion = "0";
    
    private String pluginMd5 = null;
    private String pluginDownloadUrl = null;

    public final void inflateLayout() {
        addContentView(R.layout.fragment_scoretask);
    }
    
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        MobclickAgent.updateOnlineConfig(getActivity());
        // trim() is called directly on each config value, so every value must come back non-null.
        this.pluginMd5 = MobclickAgent.getConfigParams(getActivity(), "pluginMD5").trim();
        this.pluginDownloadUrl = MobclickAgent.getConfigParams(getActivity(), "pluginDownloadUrl").trim();
        this.taskItemVersion = MobclickAgent.getConfigParams(getActivity(), "showAzqTaskItemVer").trim();
        
        this.taskAdapter = new TaskListAdapter(getActivity());
        this.taskHolder = new TaskListHolder(this);
        ((BaseGroupAdapter)this.taskAdapter).setItems(new ArrayList());
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());		
        // Registered only on the local manager, so only sends made through LocalBroadcastManager
        // reach them.
        this.broadcastManager.registerReceiver(this.fillDetailReceiver, new IntentFilter("SCOREFILLDETAIL"));
        this.broadcastManager.registerReceiver(this.fillPhoneReceiver, new IntentFilter("SCOREFILLPHONE"));
    }
    
    public final void onDestroy() {
        super.onDestroy();
        // Paired with registration in onCreate rather than with the view, so the receivers stay
        // active across view recreation.
        this.broadcastManager.unregisterReceiver(this.fillDetailReceiver);
        this.broadcastManager.unregisterReceiver(this.fillPhoneReceiver);
    }
    
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.taskListView = (ListView)view.findViewById(R.id.scoreTaskList);
        this.taskListView.setAdapter(this.taskAdapter);
        this.taskListView.setDividerHeight(0);
        this.taskListView.setSelector(R.drawable.transparent_selector);
        this.taskListView.setOnItemClickListener(new TaskItemClickListener(this));
        TaskListHolder holder = this.taskHolder;
        // A new list is handed to TaskListTask; TaskListCallback2 treats the task's result as the
        // list to filter.
        ArrayList<TaskData> taskList = new ArrayList<>();
        // A new load starts only when cancelRunningTask returns true for the previous loader.
        if (CommonUtil.cancelRunningTask(holder.taskLoader)) {
            holder.owner.getActivity();
            holder.taskLoader = new TaskListTask(taskList, holder.owner.taskCallback);
            holder.taskLoader.executeParallel(new Void[0]);
        }
    }
    
    /**
     * Created at construction, before onCreate registers them.
     */
    private BroadcastReceiver fillDetailReceiver = new FillDetailReceiver(this);
    private BroadcastReceiver fillPhoneReceiver = new FillPhoneReceiver(this);
    private TaskCallback taskCallback = new TaskListCallback2(this);
}
