/*
 * Shows a BindAccountFragment for the user's linked accounts. When a new intent arrives, it
 * refreshes the account type, third-party bindings, phone and email. On finish it sends a local
 * broadcast so other screens learn that bindings may have changed.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BindAccountFragment;

public class ModifyUserBindWeiboActivity extends BaseFragmentActivity {

	BindAccountFragment bindWeiboFragment;

	private LocalBroadcastManager broadcastManager;

	@Override
	public void finish() {


        // sendBroadcastSync runs the registered local receivers before finish goes on. It relies
        // on inflateLayout having set broadcastManager.
        broadcastManager.sendBroadcastSync(new Intent("com.qualera.peibanINTENT_ACTION_CHANGEBINDINGWEIBO"));

		super.finish();
	}

	@Override
	protected void inflateLayout() {
		bindWeiboFragment = new BindAccountFragment();
		addDefaultFragment(bindWeiboFragment);
		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("我的账号");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent, such as a return from a binding flow, reloads all three parts of the
		// fragment.
		bindWeiboFragment.updateAccountType();

        bindWeiboFragment.refreshThirdPartyBindings();

        bindWeiboFragment.refreshPhoneAndEmail();
	}

}
