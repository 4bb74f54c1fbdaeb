/*
 * Turns TaskListTask's result into the rows of ScoreTaskFragment's adapter. It keeps tasks with
 * status -1 or 0 and may append one local task, depending on the taskItemVersion setting. It then
 * replaces the adapter's items; a null or empty result leaves the previous list in place.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.ixvodex.hissian.result.TaskData;

import java.util.ArrayList;
import java.util.List;

final class TaskListCallback2 extends TaskCallback {
    final ScoreTaskFragment owner;
    
    TaskListCallback2(ScoreTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int taskId, Object result, Exception exception) {
        // Neither the task id nor the exception is checked; any non-null result is cast to a list
        // of TaskData.
        List<TaskData> dataList = (List) result;
        if (dataList != null) {
            if (dataList.size() > 0) {
                TaskData taskData;
                List<TaskData> listData = new ArrayList();
                int index;
                for (index = 0; index < dataList.size(); index++) {
                    taskData = dataList.get(index);
                    // the tasks still open (-1 to do, 0 to claim): the adapter drops a task once claimed
                    if (taskData.getStatus() == -1 || taskData.getStatus() == 0) {
                        listData.add(taskData);
                    }
                }
                String[] configVer;
                // Config "1#ver#ver...": adds a local task when the app's version name is listed
                if (this.owner.taskItemVersion != null) {
                    configVer = this.owner.taskItemVersion.split("#");
                    // For example, "1#2.3.0" splits into "1" and "2.3.0". A first field other than
                    // "1", or fewer than two fields, skips the local task.
                    if (configVer != null && configVer.length >= 2 && "1".equals(configVer[0])) {
                        String versionName;
                        // Index 0 is included in the comparison along with the version fields.
                        for (index = 0; index < configVer.length; index++) {
                            // equals is called on the returned name, so it must be non-null.
                            versionName = CommonUtil.getAppVersionName(this.owner.getActivity());
                            if (versionName.equals(configVer[index])) {
                                // The local task has id 60, 20000 points, type 0 and status -1, so
                                // it counts as still to do. The break adds it at most once.
                                TaskData localData = new TaskData();
                                localData.setId(60);
                                localData.setName("玩应用得积分");
                                localData.setPoints(20000);
                                localData.setType(0);
                                localData.setStatus(-1);
                                listData.add(localData);
                                break;
                            }
                        }
                    }
                }
                ((BaseGroupAdapter)this.owner.taskAdapter).setItems(listData);
            }
        }
    }
}
