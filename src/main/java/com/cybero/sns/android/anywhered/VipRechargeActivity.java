/*
 * Member recharge screen that hosts a VipListFragment under a red title. If the screen was opened
 * with a user parcel, closing it reopens the chat with that user.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.VipListFragment;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.activity.ChatMsgActivity;

/**
 * 会员充值
 *
 */
public class VipRechargeActivity extends BaseFragmentActivity {

    private VipListFragment rechargeFragment;
    private UserData userData;

    @Override
    public void finish() {
        // The base finish runs first and the chat is started afterwards; without userData, closing
        // starts nothing.
        super.finish();
        if (userData != null) {
            final Intent intent = new Intent(this,ChatMsgActivity.class);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL",userData);
            startActivity(intent);
        }
    }

    @Override
    protected void inflateLayout() {
        rechargeFragment = new VipListFragment();
        addDefaultFragment(rechargeFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员充值");
        setTitleColor(getResources().getColor(R.color.red_deep));
        // userData is read only when the extras exist and contain the parcel key.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL")) {
	        userData = (UserData) this.getIntent().getExtras().getSerializable ("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
