package markdown;

/**
 * One span pending in a SpannableBuilder: the span object, its range and its Spanned flags.
 */
public final class SpanEntry {
    public Object span;
    public int start;
    public int end;
    /**
     * Only flags is final, while span, start and end can be reassigned after the entry is queued.
     */
    public final int flags;

    public SpanEntry(Object span, int start, int end, int flags) {
        this.span = span;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
