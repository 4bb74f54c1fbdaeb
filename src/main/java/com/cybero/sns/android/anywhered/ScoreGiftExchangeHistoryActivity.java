/*
 * Screen whose content is an ExchangeHistoryFragment added as the default fragment; the title is
 * set once base setup finishes.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ExchangeHistoryFragment;

public class ScoreGiftExchangeHistoryActivity extends BaseFragmentActivity{

    @Override
    protected void inflateLayout() {
        // Fragment is placed through the base class hook instead of a layout.
        addDefaultFragment(new ExchangeHistoryFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("兑换记录");
    }

}
