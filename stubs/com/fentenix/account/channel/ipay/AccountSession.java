// Stand-in for the FenteNix payment SDK (not available here): the signed-in payment account (nobody signs in here).
package com.fentenix.account.channel.ipay;

public final class AccountSession {
	public static String userId;
	public static String loginName;
	public static String loginToken;

	private AccountSession() {
	}
}
