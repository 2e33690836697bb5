package com.mitetec;

public final class FileSizeWrapper implements Filter {

    private final com.mitetec.SizeRange ruleSet;

    public FileSizeWrapper(final com.mitetec.SizeRange ruleSet) {
        this.ruleSet = ruleSet;
    }

    private boolean fits (final long sizeParam) {
        return ruleSet.contains(sizeParam);
    }

    public final boolean accepts(final long lastModified, final long size) {
         return fits(size);
    }

    public final String toString() {
        final StringBuffer buf = new StringBuffer();
        buf.append("FileSizeWrapper")
           .append(" [size: ")
           .append((ruleSet).size)
           .append("]")
           .append(", [value: ")
           .append((ruleSet).value)
           .append("]")
           .append(", [operator: ")
           .append((ruleSet).operator.toString())
           .append("]");
        return buf.toString();
    }
}
