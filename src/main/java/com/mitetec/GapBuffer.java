package com.mitetec;

import java.io.Serializable;

/**
 * A simple dynamic buffer with a special gap region
 * optimized for insertion and deletion at a fixed location.
 */
public abstract class GapBuffer
	implements Serializable
{
	/**
	 * Content lives in data[0, gapStart) and data[gapEnd, capacity()). The gap between is free
	 * space, so the content length is capacity() minus the gap width.
	 */
	public Object data;
	public int gapStart;
	public int gapEnd;
	
	/**
	 * Constructor.
	 */
	public GapBuffer()
	{
		this(10);
	}
	
	/**
	 * Constructor.
	 */
	public GapBuffer(int size)
	{
		super();
		
		this.data = allocate(size);
		this.gapStart = 0;
		this.gapEnd = size;
	}

	/**
	 * @param size
	 * @return Object
	 */
	public abstract Object allocate(int size);
	
	/**
	 * @return int
	 */
	public abstract int capacity();

	/**
	 * @return Object
	 */
	public final Object getData()
	{
		return data;
	}
	
	/**
	 * @return int
	 */
	public final int getGapStart()
	{
		return gapStart;
	}
	
	/**
	 * @return int
	 */
	public final int getGapEnd()
	{
		return gapEnd;
	}
	
	/**
	 * @param offset
	 * @param numDel
	 * @param buf
	 * @param numInsert
	 */
	public final void insert(int offset, int numDel, Object buf, int numInsert)
	{
		int start, gapSize;

		// optimization
		if (numInsert == 0)
		{
			delete(offset, numDel);
			return;
		}

		// Overwrites the first numInsert elements in place and deletes the rest; e.g. numDel 4,
		// numInsert 1 deletes 3 elements starting at offset+1.
		if (numDel > numInsert)
			delete(offset + numInsert, numDel - numInsert);
		else
		{
			// the part beyond the replaced range goes into the reserved gap
			gapSize = numInsert - numDel;
			// E.g. numDel 2, numInsert 5: 3 slots are reserved after the replaced range and take
			// buf[2..5). buf[0..2) then overwrites the range.
			start = reserveGap(offset + numDel, gapSize);
			System.arraycopy(buf, numDel, data, start, gapSize);
			numInsert = numDel;
		}

		System.arraycopy(buf, 0, data, offset, numInsert);
	}

	/**
	 * @param offset
	 * @param numDel
	 */
	public final void delete(int offset, int numDel)
	{
		int start, gapSize;

		if (numDel == 0)
			return;

		start = offset;
		// The width the gap will have once the deleted elements join it.
		gapSize = gapEnd - gapStart + numDel;

		// before gap
		if (start + numDel <= gapStart)
		{
			if (gapStart != start + numDel)
			{
				moveGap(start + numDel);
			}
			setGapStart(gapStart - numDel);
		}
		// after gap
		else if (start >= gapStart)
		{
			if (gapStart != start)
				moveGap(start);
			setGapEnd(gapStart + gapSize);
		}
		// over gap
		else
		{
			// safe to do this since if start + numDel >= gapStart,
			// then start + numDel + gapSize >= gapStart + gapSize
			// which is the new end
			setGapStart(start);
			// gapStart must be set first, since the new end is computed from it.
			setGapEnd(gapStart + gapSize);
		}
	}

	/**
	 * @param offset
	 * @param len
	 * @return int
	 */
	public final int reserveGap(int offset, int len)
	{
		int gapSize;

		gapSize = gapEnd - gapStart;

		if (len == 0)
		{
			if (offset > gapStart)
				offset += gapSize;
			return offset;
		}

		moveGap(offset);
		if (len >= gapSize)
		{
			// Asks for the content length plus len; newCapacity doubles that plus 2, e.g. 10 + 3
			// gives 28.
			growGap(capacity() - gapSize + len);
		}
		gapStart += len;

		return offset;
	}

	/**
	 * Resizes the buffer
	 * 
	 * @param newSize
	 */
	public final void resize(int newSize)
	{
		Object newData;

		newData = allocate(newSize);

		System.arraycopy(data, 0, newData, 0, Math.min(newSize, capacity()));

		data = newData;
	}

	/**
	 * Grows the buffer for at least <code>size</code> elements,
	 * moving the content after the gap to the new end.
	 * 
	 * @param size
	 */
	public void growGap(int size)
	{
		int len, oldEnd, newEnd, newSize;
		
		len = capacity() - gapEnd;
		oldEnd = gapEnd;
		newSize = newCapacity(size);
		// Elements after the gap move to the end of the new array; e.g. capacity 10, gapEnd 7 and
		// newSize 28 move 3 elements to 25..27.
		newEnd = (newSize - len);
		
		resize(newSize);
		
		gapEnd = newEnd;
		if (len != 0)
			System.arraycopy(data, oldEnd, data, newEnd, len);
	}
	
	/**
	 * @param size
	 * @return int
	 */
	public int newCapacity(int size)
	{
		return (size + 1) * 2;
	}
	
	/**
	 * Move the gap to destination.
	 * 
	 * @param dest
	 */
	public void moveGap(int dest)
	{
		int len, oldStart, oldEnd;

		if (dest == gapStart)
			return;

		oldStart = gapStart;
		len = dest - oldStart;
		oldEnd = gapEnd;
		gapStart = dest;
		gapEnd = oldEnd + len;
		if (len > 0)
			System.arraycopy(data, oldEnd, data, oldStart, len);
		else
		{
			if (len < 0)
				System.arraycopy(data, dest, data, gapEnd, -len);
		}
	}

	/**
	 * Set start of gap.
	 * 
	 * @param start
	 */
	public void setGapStart(int start)
	{
		gapStart = start;
	}

	/**
	 * Set end of gap.
	 * 
	 * @param end
	 */
	public void setGapEnd(int end)
	{
		gapEnd = end;
	}
}
