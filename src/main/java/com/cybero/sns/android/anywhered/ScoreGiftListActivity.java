/*
 * Hosts a PrizeListFragment and adds a right title button, with an image and text, that opens
 * ScoreGiftExchangeHistoryActivity. The fragment reference is kept in a field after being handed
 * to the base class.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.PrizeListFragment;

public class ScoreGiftListActivity extends BaseFragmentActivity{

    private PrizeListFragment giftFragment;

    @Override
    protected void inflateLayout() {
        // Kept in a field as well as being passed to the base class.
        giftFragment=new PrizeListFragment();
        addDefaultFragment(giftFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("兑换礼品");
        
        showRightTitleButton(true);
        setRightTitleButtonImage(R.drawable.homepage_gift);
        setRightTitleButtonText("兑换记录");
        
    }

    @Override
    protected void onRightTitleButtonClicked(View v) {
        super.onRightTitleButtonClicked(v);
        // Each press starts a new history screen; nothing is passed along.
        Intent intent=new Intent(this,ScoreGiftExchangeHistoryActivity.class);
        startActivity(intent);
    }

    
}
