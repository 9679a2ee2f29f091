/*
 * Lazily keeps the source elements whose predicate result equals desiredValue; passing false turns
 * the filter into an exclusion.
 */
package util.sequences;

import java.util.Iterator;

import app.functions.Callback2;

public final class FilteredSequence implements Sequence {
    public final Sequence source;
    public final boolean desiredValue;
    /**
     * The predicate must return a Boolean, because FilteringIterator casts its result.
     */
    public final Callback2 predicate;

    public FilteredSequence(Sequence source, boolean desiredValue, Callback2 predicate) {
        this.source = source;
        this.desiredValue = desiredValue;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
