/*
 * Appendable text buffer that records style spans beside plain characters and hands them back as
 * Android spanned text. Characters live in a StringBuilder and spans in an ArrayDeque used as a
 * stack, so the newest entry sits at the head. Each append calls copySpans with the current length
 * before adding the characters, shifting copied spans by that offset. subSequence picks the spans
 * that touch the requested range, oldest first, and rebuilds them clipped onto a
 * SpannableStringBuilder; with no matching spans it returns plain characters.
 */
package markdown;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannableBuilder implements Appendable, CharSequence {
    public final StringBuilder text;
    /**
     * push puts entries at the head, so descendingIterator and the reversed copy in subSequence
     * see them oldest first.
     */
    public final ArrayDeque<SpanEntry> spans;

    public SpannableBuilder() {
        this.spans = new ArrayDeque(8);
        this.text = new StringBuilder("");
        // A String is never Spanned, so this call records nothing.
        this.copySpans(0, "");
    }

    /**
     * Keeps only non-null spans with 0 <= start < end <= current length: for text of length 5,
     * range 2..5 is kept while 3..3 and 4..6 are dropped.
     */
    public static void addSpan(SpannableBuilder builder, Object span, final int start, final int end) {
        if (span != null) {
            int length = builder.text.length();
            if (end > start && start >= 0 && end <= length) {
                pushSpan(builder, span, start, end);
            }
        }
    }

    /**
     * Checks no range, unlike addSpan; an array span is flattened recursively so each element gets
     * the same range, and null elements are skipped.
     */
    public static void pushSpan(SpannableBuilder builder, Object span, final int start, final int end) {
        if (span != null) {
            if (span.getClass().isArray()) {
                for (Object item : (Object[]) span) {
                    pushSpan(builder, item, start, end);
                }
            } else {
                builder.spans.push(new SpanEntry(span, start, end, 33));
            }
        }
    }

    /**
     * Adds one character without touching spans.
     */
    public final void appendChar(final char ch) {
        text.append(ch);
    }

    @Override
    public final Appendable append(final char ch) {
        this.appendChar(ch);
        return (Appendable)this;
    }

    /**
     * Records every span of a Spanned input shifted by start: with start 10, a span at 2..4 is
     * stored at 12..14. Input that is not Spanned adds no spans.
     */
    public final void copySpans(int start, CharSequence s) {
        if (s instanceof Spanned) {
            Spanned spanned = (Spanned) s;
            boolean reversed = spanned instanceof SpannedText;

            int length = spanned.length();
            Object[] found = spanned.getSpans(0, length, Object.class);
            int count;
            // A null result counts as empty, so nothing is pushed.
            if (found != null) {
                count = found.length;
            } else {
                count = 0;
            }

            if (count > 0) {
                ArrayDeque<SpanEntry> spans = this.spans;
                if (reversed) {
                    // Spans of a SpannedText are pushed in reverse order.
                    for (int index = count - 1; index >= 0; index--) {
                        Object span = found[index];
                        int spanStart = spanned.getSpanStart(span) + start;
                        int spanEnd = spanned.getSpanEnd(span) + start;
                        int flags = spanned.getSpanFlags(span);
                        spans.push(new SpanEntry(span, spanStart, spanEnd, flags));
                    }
                } else {
                    for (int index = 0; index < count; index++) {
                        Object span = found[index];
                        int spanStart = spanned.getSpanStart(span) + start;
                        int spanEnd = spanned.getSpanEnd(span) + start;
                        int flags = spanned.getSpanFlags(span);
                        spans.push(new SpanEntry(span, spanStart, spanEnd, flags));
                    }
                }
            }
        }

    }

    @Override
    public final char charAt(final int index) {
        return this.text.charAt(index);
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    /**
     * Empty, reversed or out-of-bounds ranges select no spans but still reach text.subSequence,
     * which throws for reversed or out-of-bounds indices.
     */
    @Override
    public final CharSequence subSequence(final int startIndex, final int endIndex) {
        StringBuilder text = this.text;
        int length = text.length();
        boolean validRange;
        if (endIndex > startIndex && startIndex >= 0 && endIndex <= length) {
            validRange = true;
        } else {
            validRange = false;
        }

        List<SpanEntry> matching;
        if (!validRange) {
            matching = Collections.emptyList();
        } else {
            ArrayDeque<SpanEntry> spans = this.spans;
            // For the whole text every span is kept; reversing the head-first copy puts them
            // oldest first, matching the descending walk below.
            if (startIndex == 0 && length == endIndex) {
                List<SpanEntry> copy = new ArrayList<>(spans);
                Collections.reverse(copy);
                matching = Collections.unmodifiableList(copy);
            } else {
                List<SpanEntry> copy = new ArrayList<>(0);
                Iterator<SpanEntry> iterator = spans.descendingIterator();

                // For range 2..5: span 0..3 ends inside and is kept, 0..9 covers it and is kept,
                // 5..7 starts at endIndex and is dropped, and 0..2 ends at startIndex and is
                // dropped.
                while(iterator.hasNext()) {
                    SpanEntry entry = iterator.next();
                    int spanStart = entry.start;
                    int spanEnd = entry.end;
                    // Keep spans that start inside the range, end inside it, or cover it entirely.
                    if ((spanStart >= startIndex && spanStart < endIndex)
                            || (spanEnd <= endIndex && spanEnd > startIndex)
                            || (spanStart < startIndex && spanEnd > endIndex)) {
                        copy.add(entry);
                    }
                }

                matching = Collections.unmodifiableList(copy);
            }
        }

        if (matching.isEmpty()) {
            return text.subSequence(startIndex, endIndex);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(startIndex, endIndex));
            int builderLength = builder.length();

            for (SpanEntry entry : matching) {
                // Positions are shifted into the slice and clipped: for range 2..5, span 0..9
                // becomes 0..3.
                int spanStart = Math.max(0, entry.start - startIndex);
                int spanEnd = Math.min(builderLength, entry.end - startIndex);
                // Each span keeps the flags it was recorded with, and spans are set oldest first.
                builder.setSpan(entry.span, spanStart, spanEnd, entry.flags);
            }

            return builder;
        }
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }

    @Override
    public final Appendable append(final CharSequence sequence, final int startIndex, final int endIndex) {
        // Spans are read from the sliced part, so their positions are relative to startIndex
        // before being shifted by the current length.
        CharSequence part = sequence.subSequence(startIndex, endIndex);
        StringBuilder text = this.text;
        this.copySpans(text.length(), part);
        text.append(part);
        return (Appendable)this;
    }

    @Override
    public final Appendable append(final CharSequence sequence) {
        StringBuilder text = this.text;
        // The offset is taken before appending, so a span at 0..3 in sequence is recorded at
        // start..start+3.
        int start = text.length();
        this.copySpans(start, sequence);
        text.append(sequence);
        return (Appendable)this;
    }
}
