/*
 * Mutable holder for a fixed three-slot Object array, all slots initially null.
 */
package com.cybero.sns.android.anywhere.model;

public final class ArrayHolder 
{
	public Object[] values = new Object[3];
}
