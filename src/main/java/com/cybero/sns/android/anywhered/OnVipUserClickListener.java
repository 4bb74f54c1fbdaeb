/*
 * Callback through which VipUserAdapter reports the VIP user whose avatar was tapped.
 */
package com.cybero.sns.android.anywhered;

import com.ixvodex.hissian.result.VipUserData;

public interface OnVipUserClickListener {
	void onVipUserSelected(final VipUserData vipUser);
}
