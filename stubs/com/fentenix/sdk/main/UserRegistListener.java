// Stand-in for the FenteNix payment SDK (not available here): SDKMain's default answer to a payment-account sign-in; it does nothing with it.
package com.fentenix.sdk.main;

import com.fentenix.interfaces.callback.IAuthCallback;

final class UserRegistListener implements IAuthCallback {
}
