/*
 * Holds the views of a task_item row, found once by TaskListAdapter.getView and kept in the row's
 * tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TaskViewHolder {
    RelativeLayout container;
    ImageView icon;
    TextView nameView;
    TextView pointsView;
    TextView actionButton;
    ImageView statusIcon;
}
