/*
 * Sends the questionnaire's collected user details to the server off the main thread and reports
 * the outcome to a callback. doInBackground calls the user API and keeps any exception instead of
 * letting it escape. onPostExecute then passes the result, which is null on failure, together with
 * the stored exception under task id 122.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.params.UserDetailParam;
import com.ixvodex.hissian.result.BaseData;

final class DetailSubmitTask extends BaseTask<Void, Void, Object>
{

    public DetailSubmitTask(QuestionnaireFragment fragment, TaskCallback callback, UserDetailParam params1)
    {
        super();
        this.fragment = fragment;
        this.callback = callback;
        params = params1;
    }

    /**
     * Returns the server's reply, or returns null and sets error when the call throws.
     */
    private Object fetchResult()
    {
        BaseData resultcode;
        try
        {
            resultcode = AnywhereClient.getInstance().getUserApi().completeMale(params);
        }
        catch(Exception exception)
        {
            error = exception;
            resultcode = null;
        }
        return resultcode;
    }

    protected final Object doInBackground(Void... aobj)
    {
        return fetchResult();
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        try
        {
            // Exceptions thrown by the callback are swallowed here.
            callback.onResult(122, obj, error);
        }
        catch(Exception exception)
        {
        }
    }

    private Exception error;
    final QuestionnaireFragment fragment;
    private TaskCallback callback;
    private UserDetailParam params;
}
