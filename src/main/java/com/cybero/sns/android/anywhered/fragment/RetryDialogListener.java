/*
 * Handles the retry dialog of BindAccountFragment2. The first button does nothing. The second
 * starts a new VerifyCodeTask in the shared holder, unless the previous task is still running and
 * cannot be cancelled.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class RetryDialogListener implements ButtonCallback {

    final BindAccountFragment2 owner;


    RetryDialogListener(final BindAccountFragment2 owner1) {
        super();
        owner = owner1;
    }


    public final void onButton1Clicked() {
    }

    public final void onButton2Clicked() {
        final GiftTaskHolder localGiftTaskHolder = this.owner.verifyTask;
        final int bindType = this.owner.bindType;
        final BaseTask task = localGiftTaskHolder.task;
        // a new request may start only if the previous one is over or could be cancelled
        boolean b;
        // Passes when there is no task, it has finished, cancel(true) succeeds, or it was already
        // cancelled. Because of short-circuiting, cancel is tried only on a task that has not
        // finished.
        if (task == null || task.getStatus() == AsyncTask.Status.FINISHED || task.cancel(true) || task.isCancelled()) {
            b = true;
        } else {
            b = false;
        }
        if (!b) {
            // A running task that could not be cancelled is left alone, and the user is told to
            // wait.
            Toast.makeText(localGiftTaskHolder.fragment.getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
        } else {
            // The new task replaces the old one in the holder, so the next retry checks this one;
            // 5 is passed as given.
            localGiftTaskHolder.task = new VerifyCodeTask(localGiftTaskHolder.fragment.getActivity(), localGiftTaskHolder.fragment.taskListener, localGiftTaskHolder.fragment.account, 5);
            localGiftTaskHolder.task.executeParallel(new Void[0]);
        }
    }
}
