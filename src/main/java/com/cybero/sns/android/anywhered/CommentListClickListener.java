/*
 * Click handler that forwards each click to the activity's comment fragment, asking it to update
 * its loading state.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class CommentListClickListener implements View.OnClickListener {
    final CommentListActivity activity;

    CommentListClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentFragment.updateLoadingState();
    }
}
