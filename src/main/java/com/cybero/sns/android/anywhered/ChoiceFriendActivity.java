/*
 * Lets the user pick friends in a list fragment. The "确定" title button tells that fragment to
 * submit the chosen members.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsListFragment;

public class ChoiceFriendActivity extends BaseFragmentActivity{

    private FriendsListFragment friendFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择好友");
        setRightTitleButtonEnabled(true);
        setRightTitleButtonText("确定");
        showRightTitleButton(true);
    }
    
    @Override
    protected void inflateLayout() {
        // Built through the fragment's factory method and kept in a field, so the confirm button
        // reaches the same instance that holds the selection.
        friendFragment = FriendsListFragment.newInstance();
        addDefaultFragment(friendFragment);
    }
    
    @Override
    protected void onRightTitleButtonClicked(View v) {
        super.onRightTitleButtonClicked(v);
        // The selection lives in the fragment, so confirming only asks it to submit.
        friendFragment.submitSelectedMembers();
    }
    
}
