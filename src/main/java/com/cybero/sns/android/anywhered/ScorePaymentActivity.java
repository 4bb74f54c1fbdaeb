/*
 * Hosts a RechargeResultFragment and, whenever it finishes, returns RESULT_OK with a marker extra
 * to the activity that started it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.RechargeResultFragment;

public class ScorePaymentActivity extends BaseFragmentActivity{

    @Override
    protected void inflateLayout() {
        addDefaultFragment(new RechargeResultFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付结果");
        
    }

    @Override
    public void finish() {
        // Every finish, by any route, reports RESULT_OK with the same marker, so the caller cannot
        // tell outcomes apart from this result.
        Intent resultData=new Intent();
        resultData.putExtra("SCOREPAYMENTOK", "SCOREPAYMENTOK");
        setResult(RESULT_OK, resultData);
        super.finish();
    }

}
