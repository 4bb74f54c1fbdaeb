package com.ixvodex.msg.share;

import java.io.Serializable;

/** Two values handed back together, e.g. a result and its data. */
public class Pair<F, S> implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public final F				first;
	public final S				second;

	public Pair(F first, S second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString()
	{
		return "Pair [first=" + this.first + ", second=" + this.second + "]";
	}
}
