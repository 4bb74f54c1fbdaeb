/*
 * Checked base exception for the parse errors in this package; the message goes straight to
 * Exception.
 */
package com.cybero.sns.android.anywhere.exception;

public class ParseException extends Exception
{
	public ParseException(String message)
	{
		super(message);
	}
}
