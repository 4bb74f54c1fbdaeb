/*
 * ParseException subtype with a null message, constructible only inside this package.
 */
package com.cybero.sns.android.anywhere.exception;

final public class MissingDataException extends ParseException
{
	protected MissingDataException()
	{
		super(null);
	}
}
