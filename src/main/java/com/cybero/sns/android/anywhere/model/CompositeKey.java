/*
 * Search key pairing a Short code with a string; equality compares just these two, null-safely,
 * and ignores flag.
 */
package com.cybero.sns.android.anywhere.model;

/**
 * 用于搜索匹配的复合key
 */
public final class CompositeKey
{
	public Short code;
	public String key;
	public boolean flag;

	@Override
	public final boolean equals(Object o)
	{
		if (!(o instanceof CompositeKey))
			return false;
		if (this == o)
			return true;
		CompositeKey ks = (CompositeKey)o;
		// Two nulls count as equal, so keys with null code and key "a" match.
		return (code == null ? ks.code == null : code.equals(ks.code))
				&& (key == null ? ks.key == null : key.equals(ks.key));
	}
}
