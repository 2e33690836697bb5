/*
 * Filter that decides by file size alone. It ignores lastModified and defers to the SizeRange's
 * accepts method. toString prints the range's base value, multiplier and evaluator.
 */
package com.mitetec;

public final class FileSizeWrapper implements Filter {

    private final com.mitetec.SizeRange ruleSet;

    public FileSizeWrapper(final com.mitetec.SizeRange ruleSet) {
        this.ruleSet = ruleSet;
    }

    private boolean fits (final long sizeParam) {
        return ruleSet.accepts(sizeParam);
    }

    public final boolean accept(final long lastModified, final long size) {
         return fits(size);
    }

    public final String toString() {
        final StringBuffer buf = new StringBuffer();
        buf.append("FileSizeWrapper")
           .append(" [size: ")
           .append((ruleSet).baseValue)
           .append("]")
           .append(", [value: ")
           .append((ruleSet).multiplier)
           .append("]")
           .append(", [operator: ")
           .append((ruleSet).evaluator.toString())
           .append("]");
        return buf.toString();
    }
}
