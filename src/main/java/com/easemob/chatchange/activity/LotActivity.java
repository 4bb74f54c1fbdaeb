/*
 * Shows a FateFragment as the default screen under the title "缘分", and calls the static
 * FateFragment.resetFateType when the left title button is clicked or any key is pressed.
 */
package com.easemob.chatchange.activity;

import android.view.KeyEvent;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FateFragment;

public class LotActivity extends BaseFragmentActivity {
    public static final String linkActType = "linkActType";

    @Override
    protected void inflateLayout() {
        addDefaultFragment(new FateFragment());
        setTitle("缘分");
    }

    @Override
    public void onLeftTitleButtonClicked(View btn) {
        super.onLeftTitleButtonClicked(btn);
        FateFragment.resetFateType();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for every key code, not only Back, and before the base class handles the key.
        FateFragment.resetFateType();
        return super.onKeyDown(keyCode, event);
    }

}
