/*
 * Loads charge guide information through the client's chatApi and passes it to a TaskCallback
 * under code 165, but only when it reports success. A null reply or a thrown exception means the
 * listener is not called.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.ChargeGuideData;

/**
 * 充值引导信息
 *
 */
public final class ChargeGuideTask extends BaseTask {

    private Exception error;
    private TaskCallback listener;

    public ChargeGuideTask(TaskCallback listener) {
        this.listener = listener;
    }

    private ChargeGuideData loadChargeGuide() {

        try {
            ChargeGuideData data = AnywhereClient.getInstance().chatApi().getChargeGuideInfo();
            if (data != null)
                return data;
        } catch (Exception e) {
            error = e;
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadChargeGuide();
    }

    @Override
    protected void onPostExecute(Object result) {
        ChargeGuideData pair = (ChargeGuideData) result;
        super.onPostExecute(pair);
        try {
        	// A null result makes isSuccess throw NullPointerException, which is caught and stored
        	// in error, so the listener is skipped. When the listener is called, error is null.
        	if (pair.isSuccess())
        		listener.onResult(165, pair, error);
        } catch (Exception e) {
            error = e;
        }

    }

}
