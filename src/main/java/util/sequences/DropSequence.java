/*
 * A sequence that skips the first count elements of its source, iterated through DropIterator.
 */
package util.sequences;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {
    public final Sequence source;
    public final int count;

    public DropSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // Zero is allowed and keeps every element; a negative count is rejected only after the
        // fields are assigned.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + ".").toString());
        }
    }

    @Override
    public final Sequence drop(int i) {
        // With count Integer.MAX_VALUE and i 1, the sum wraps to a negative value, so the result
        // wraps this sequence and drops 1 more.
        int i2 = this.count + i;
        // On overflow, wrap this sequence instead of summing the counts
        return i2 < 0 ? new DropSequence(this, i) : new DropSequence(this.source, i2);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
