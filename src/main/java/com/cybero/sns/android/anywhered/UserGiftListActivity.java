/*
 * Gift list screen that hosts a GiftListFragment; its title depends on the INTENT_USER_GIFT_TYPE
 * extra.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.GiftListFragment;

/**
 * 礼物列表
 *
 */
public class UserGiftListActivity extends BaseFragmentActivity {

    private int giftType;
    private GiftListFragment giftFragment;

    @Override
    protected void inflateLayout() {
        giftFragment = new GiftListFragment();
        addDefaultFragment(giftFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // Without the type extra the screen closes at once. Type 0 titles the screen as the user's
        // own gifts and type 1 as another user's; any other value keeps the default title.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("INTENT_USER_GIFT_TYPE")) {
            giftType = intent.getIntExtra("INTENT_USER_GIFT_TYPE",-1);
            if (giftType == 0) {
                setTitle("我收到的礼物");
            } else if (giftType  == 1) {
                setTitle("TA收到的礼物");
            }
        } else {
            finish();
        }
    }
}
