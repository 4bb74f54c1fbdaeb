/*
 * Shows the call history by hosting a CallHistoryFragment under the title "通话记录".
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.CallHistoryFragment;

public class CallAndChatHistoryActivity extends BaseFragmentActivity {

	@Override
	protected void inflateLayout() {
		setTitle("通话记录");
		addDefaultFragment(new CallHistoryFragment());
	}
}
