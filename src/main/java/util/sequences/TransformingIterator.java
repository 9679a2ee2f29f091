/*
 * Maps each element of a TransformingSequence's source through its transform as it is read, giving
 * one result per source element.
 */
package util.sequences;

import java.util.Iterator;

import app.model.MarkerIterator;

public final class TransformingIterator implements Iterator, MarkerIterator {
    public final TransformingSequence parent;
    public final Iterator iterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.parent = transformingSequence;
        // The source is cast to Sequence, so a source that is not a Sequence throws
        // ClassCastException when the iterator is built.
        this.iterator = ((Sequence) transformingSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // transform runs again on every next call; no result is cached.
        return this.parent.transform.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
