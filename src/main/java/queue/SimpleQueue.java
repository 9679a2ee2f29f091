/*
 * Minimal queue contract: test for emptiness, offer an item, poll one out, and clear.
 */
package queue;

public interface SimpleQueue {
    boolean isEmpty();

    boolean offer(Object item);

    Object poll();

    void clear();
}
