/*
 * Screen whose only content is a ScoreDetailFragment added through the base class's default slot,
 * titled after super.onCreate.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ScoreDetailFragment;

public class ScoreGiftDetailActivity extends BaseFragmentActivity{
    @Override
    protected void inflateLayout() {
        // Fragment is placed through the base class hook instead of a layout.
        addDefaultFragment(new ScoreDetailFragment());
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("礼品详情");
    }

}
