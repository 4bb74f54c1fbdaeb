// Stand-in for the FenteNix payment SDK (not available here): the answer of a payment-account sign-in or registration.
package com.fentenix.interfaces.callback;

public interface IAuthCallback {
}
