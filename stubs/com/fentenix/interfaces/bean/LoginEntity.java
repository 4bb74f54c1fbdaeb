// Stand-in for the FenteNix payment SDK (not available here): who signs in to the payment account.
package com.fentenix.interfaces.bean;

public class LoginEntity {
}
