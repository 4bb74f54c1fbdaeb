/*
 * Shows TasksData entries as rows with a name, a points value and a formatted time, reusing row
 * views through TasksViewHolder.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.TasksData;

public final class TasksAdapter extends BaseListAdapter<TasksData> {
    private LayoutInflater inflater;

    public TasksAdapter(Context context) {
        super(context);
        
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TasksViewHolder holder;
        
        if (convertView == null) {
            holder = new TasksViewHolder();
            
            convertView = inflater.inflate(R.layout.tasks_item, null);
            
            holder.taskNameView = (TextView) convertView.findViewById(R.id.tasks_item_name);
            holder.pointsView = (TextView) convertView.findViewById(R.id.tasks_item_points);
            holder.timeView = (TextView) convertView.findViewById(R.id.tasks_item_time);
            
            convertView.setTag(holder);
        } else {
            holder = (TasksViewHolder) convertView.getTag();
        }
        
        TasksData task = getItem(position);
        
        // A null item returns the row unchanged.
        if (task != null) {
            // A missing name or time becomes empty text, so a recycled row never shows another
            // entry's values.
            if (task.getTaskName() != null)
                holder.taskNameView.setText(task.getTaskName());
            else
                holder.taskNameView.setText("");
            
            // The empty-string concatenation makes setText receive text; a bare number would be
            // taken as a string resource id.
            holder.pointsView.setText(task.getPoints() + "");
            
            if (task.getTimetag() != null) {
                // timetag is unboxed to a long and formatted by CommonUtil.formatDate.
                String s = CommonUtil.formatDate(task.getTimetag().longValue());
                
                holder.timeView.setText(s);
            } else
                holder.timeView.setText("");
        }
        
        return convertView;
    }
}
