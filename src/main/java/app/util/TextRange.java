/*
 * Value type for a span from start up to but excluding endExclusive; two ranges are equal only
 * when both ends match.
 */
package app.util;

import app.events.StringBuilderUtils;

public final class TextRange {
    public final int endExclusive;
    public final int start;

    /**
     * Nothing ties start to endExclusive, so an empty or reversed range is stored as given.
     */
    public TextRange(int start, int endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextRange)) {
            return false;
        }
        TextRange textRange = (TextRange) obj;
        if (this.start == textRange.start && this.endExclusive == textRange.endExclusive) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // For start 2 and endExclusive 5 this is 2 * 31 + 5 = 67, so (2, 5) and (5, 2) hash
        // differently.
        return Integer.hashCode(this.endExclusive) + (Integer.hashCode(this.start) * 31);
    }

    public final String toString() {
        // For (2, 5) the builder holds "TextRange(start=2, endExclusive=" before endExclusive and
        // ')' are handed to StringBuilderUtils.appendIntThenChar.
        StringBuilder sb = new StringBuilder("TextRange(start=");
        sb.append(this.start);
        sb.append(", endExclusive=");
        return StringBuilderUtils.appendIntThenChar(sb, this.endExclusive, ')');
    }
}
