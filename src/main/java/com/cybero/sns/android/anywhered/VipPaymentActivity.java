/*
 * Payment result screen that shows a TipFragment. When it closes, it picks the next screen from
 * the extras read in onCreate.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.TipFragment;
import com.ixvodex.hissian.result.SecretData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.activity.ChatMsgActivity;

/**
 * 会员支付结果
 *
 */
public class VipPaymentActivity extends BaseFragmentActivity {

    private UserData userData;
    private SecretData secretData;
    private int secretSex;

    @Override
    public void finish() {
        // When userData is present, closing opens the chat with that user. Otherwise it opens
        // SlidingFragmentActivity, but only if there is no secretData. With sData alone in the
        // extras, closing starts nothing.
        if (userData != null) {
            final Intent intent = new Intent(this,ChatMsgActivity.class);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL",userData);
            startActivity(intent);
        } else if (secretData == null) {
        	startActivity(new Intent(this,SlidingFragmentActivity.class));
        }
        super.finish();
    }

    @Override
    protected void inflateLayout() {
        addDefaultFragment(new TipFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付结果");
        // Each extra is read only if its key is present, so missing keys leave the fields null or
        // 0.
        if(getIntent().getExtras() != null) {
	if(getIntent().getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL")) {
	    userData = (UserData) getIntent().getExtras().getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
	}
	if(getIntent().getExtras().containsKey("sData")) {
	    secretData = (SecretData) getIntent().getExtras().getSerializable("sData");
	}
	if (getIntent().getExtras().containsKey("SECRETSEX")) {
	    secretSex = getIntent().getIntExtra("SECRETSEX",-1);
	}
        }

    }
}
