// Stand-in for the Easemob IM SDK (not available here): the error codes that a connection listener is told.
package com.easemob;

public class EMError {
	/** the account was removed on the IM service */
	public static final int USER_REMOVED = 1;
	/** the same account signed in on another device */
	public static final int CONNECTION_CONFLICT = 2;
}
