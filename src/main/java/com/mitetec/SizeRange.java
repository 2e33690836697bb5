package com.mitetec;

/**
 * <p>An utility class for number comparison.</p>
 * <p>There is a multiplier and a base value that is multiplied by
 * the multiplier.</p>
 * <p>The comparison itself is user-defined: it is delegated to
 * a {@link RangeChecker}.</p>
 * 
 */
public final class SizeRange
{
	private final String name;
	
	/**
	 * Base value that is later multiplied by the multiplier.
	 */
	public long baseValue = 0L;
	
	/**
	 * A multiplier applied to the base value.
	 */
	public long multiplier = 0L;
	
	/**
	 * Changed only by setMultiplier and stays 0 until that runs. Assigning baseValue directly
	 * leaves it unchanged.
	 */
	private long scaledValue = 0L;
	
	/**
	 * A function predicate that checks a range in some way.
	 */
	public RangeChecker evaluator = null;
	
	public SizeRange(final String name, final long baseValue) {
		this.name = name;
		this.baseValue = baseValue;
	}
	
	/**
	 * Checks if a given number is acceptable in a given range.
	 * A filter method for number ranges.
	 * 
	 * @param number a number to be checked
	 * @return the evaluator's verdict for the scaled value and the number
	 */
	public final boolean accepts(final long number) {
		// Requires an evaluator to be set first. With none, this throws NullPointerException.
		return this.evaluator.overlaps(this.scaledValue, number);
	}
	
	@Override
	public final String toString() {
		return this.name;
	}
	
	public final void setMultiplier(final long mult) {
		this.multiplier = mult;
		// For example, a base of 4 and a multiplier of 1024 give 4096. Large products overflow
		// long without any error.
		this.scaledValue = this.baseValue*mult;
	}
	
	public final void setEvaluator(final RangeChecker eval) {
		this.evaluator = eval;
	}
	
	public final long getBaseValue() {
		return this.baseValue;
	}
	
	public final long getMultiplier() {
		return this.multiplier;
	}
	
	public final RangeChecker getEvaluator() {
		return this.evaluator;
	}
}
