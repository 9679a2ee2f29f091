/*
 * A shared sequence with no elements; dropping any number returns the same instance, and iterating
 * it yields nothing.
 */
package util.sequences;

import java.util.Iterator;

import app.iterators.EmptyIterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
