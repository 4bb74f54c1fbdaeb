package com.cybero.sns.android.anywhered.tasks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Base task for executing background works
 */
public abstract class BaseTask<T, S, M> extends AsyncTask<T, S, M> {

    /**
     * Runs the task on the thread pool executor where the platform allows it.
     *
     * @param params the parameters of the task
     * @see android.os.AsyncTask#execute(Object...)
     */
    @SuppressLint("NewApi")
    public final AsyncTask<T, S, M> executeParallel(T... params) {
        // Before Honeycomb, execute() already runs tasks on a pool. From Honeycomb on it runs them
        // one at a time, so the thread pool executor is passed explicitly to keep tasks
        // concurrent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return super.execute(params);
        } else {
            return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

}
