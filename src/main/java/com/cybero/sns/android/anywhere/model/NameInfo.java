/*
 * Plain name record with public first and last names and package-private middle and extra fields,
 * all starting null.
 */
package com.cybero.sns.android.anywhere.model;

public final class NameInfo
{
	public String firstName = null;
	public String lastName = null;
	String middleName = null;
	String extra1 = null;
	String extra2 = null;

	public NameInfo()
	{
		super();
	}

	/**
	 * Extra fields always end up null after this constructor.
	 */
	public NameInfo(String firstName, String lastName, String middleName)
	{
		super();
		this.firstName = firstName;
		this.lastName = lastName;
		this.middleName = middleName;
		this.extra1 = null;
		this.extra2 = null;
	}
}
