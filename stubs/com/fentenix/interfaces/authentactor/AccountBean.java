// Stand-in for the FenteNix payment SDK (not available here): the payment account a cashier session is begun for.
package com.fentenix.interfaces.authentactor;

public class AccountBean {
}
