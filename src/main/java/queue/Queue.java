/*
 * SimpleQueue subtype with no further members.
 */
package queue;

public interface Queue extends SimpleQueue {

}
