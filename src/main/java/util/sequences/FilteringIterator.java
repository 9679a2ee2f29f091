/*
 * Iterates a FilteredSequence by pulling from the source iterator until an element's predicate
 * result equals desiredValue, then caching that element in nextValue. hasNext and next share the
 * state field. Repeated hasNext calls therefore do not advance the source, and next works without
 * a prior hasNext.
 */
package util.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.model.MarkerIterator;

public final class FilteringIterator implements Iterator, MarkerIterator {
    public Object nextValue;
    public final FilteredSequence parent;
    public final Iterator iterator;
    // -1: not computed yet, 0: no more elements, 1: nextValue holds the next element
    public int state = -1;

    public FilteringIterator(FilteredSequence filteredSequence) {
        this.parent = filteredSequence;
        this.iterator = filteredSequence.source.iterator();
    }

    /**
     * Skips elements that do not match. It ends with state 1 and a cached value, or with state 0
     * once the source runs out.
     */
    public final void computeNext() {
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                FilteredSequence filteredSequence = this.parent;
                // A null predicate result throws NullPointerException on unboxing, and a
                // non-Boolean result throws ClassCastException.
                if (((Boolean) filteredSequence.predicate.invoke(next)).booleanValue()
                        == filteredSequence.desiredValue) {
                    this.nextValue = next;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        // State stays 0 after exhaustion, so every further next call throws.
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextValue;
        // Clearing nextValue releases the reference, and resetting state to -1 makes the following
        // call fetch again.
        this.nextValue = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
