// Stand-in for the FenteNix payment SDK (not available here): the account sign-in channel of the cashier.
package com.fentenix.interfaces;

import android.app.Activity;

import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.callback.IAuthCallback;

public interface IDSDKInterface {
	void clearUserDC(Activity activity);

	void userAuth(Activity activity, LoginEntity userInfo, IAuthCallback callback);

	void userRegister(Activity activity, LoginEntity userInfo, IAuthCallback callback);
}
