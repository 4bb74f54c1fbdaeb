// Stand-in for the Easemob IM SDK (not available here): the SDK's checked error.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
