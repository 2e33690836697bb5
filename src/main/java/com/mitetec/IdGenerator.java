/*
 * Draws random non-negative ints below a fixed bound until one, written as decimal text, is not in
 * the given list.
 */
package com.mitetec;

import java.util.List;

public final class IdGenerator
{
	public static final int nextRandomInt()
	{
		return (int) (Math.random() * 1.12774293E08);
	}

	public static final int generateUniqueId(final List usedIds)
	{
		int id;
		do
		{
			id = nextRandomInt();
		}
		while (usedIds.contains("" + id));
		return id;
	}
}
