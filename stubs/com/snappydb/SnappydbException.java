// Stand-in for SnappyDB (not available here): its checked exception.
package com.snappydb;

public class SnappydbException extends Exception {
	public SnappydbException(String message, Throwable cause) {
		super(message, cause);
	}
}
