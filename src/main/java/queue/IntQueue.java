/*
 * SimpleQueue plus a priority method that takes an int mode and returns an int.
 */
package queue;

public interface IntQueue extends SimpleQueue {
    int priority(int mode);
}
