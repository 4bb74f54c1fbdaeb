/*
 * Holds the loaded comments shared with the fragment, adapter and task listener, and starts list
 * requests whose offset is the number of comments already held.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;

import com.cybero.sns.android.anywhered.tasks.CommentListTask;
import com.ixvodex.hissian.result.CommentData;

import java.util.ArrayList;
import java.util.List;

final class CommentLoader {

	final CommentFragment fragment;
	Activity activity;
	List<CommentData> comments;

	/**
	 * The offset is comments.size(), so after 20 comments the next page starts at 20; results
	 * arrive in CommentTaskListener as task 67.
	 */
	public final void loadComments() {
		CommentListTask task = new CommentListTask(fragment.taskListener,
				fragment.activityData.getId(), comments.size());
		task.executeParallel();
	}

	public CommentLoader(CommentFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
		comments = new ArrayList<CommentData>();
	}

}
