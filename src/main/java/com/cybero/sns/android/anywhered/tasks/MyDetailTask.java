/*
 * Requests myDetail from the user API and passes the raw Pair, or null on failure, to the listener
 * with code 126 together with any captured error. Its generic parameters are typed as Void, Void
 * and Object instead of using the raw base type.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserFileData;

public final class MyDetailTask extends BaseTask<Void, Void, Object> {

    private Exception error;
    private TaskCallback listener;

    public MyDetailTask(TaskCallback listener) {
        this.listener = listener;
    }

    private Object fetchMyDetail() {
        Pair<BaseData, UserFileData> pair = null;
        try {
            pair = AnywhereClient.getInstance().getUserApi()
                    .myDetail();
        } catch (Exception e) {
            error = e;
        }
        return pair;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return fetchMyDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // Always called, even with a null result; the listener must check both result and
            // error. There is no null check on the listener, and any exception is caught and
            // printed.
            listener.onResult(126, result, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass hook runs after the callback, whether or not the callback threw.
        super.onPostExecute(result);
    }
}
