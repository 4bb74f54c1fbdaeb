/*
 * Caches the three text views of a tasks_item row for TasksAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.TextView;

final class TasksViewHolder {
    TextView taskNameView;
    TextView pointsView;
    TextView timeView;
}
