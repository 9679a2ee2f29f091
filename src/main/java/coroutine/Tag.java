/*
 * Empty type interface, implemented alongside Marker by Placeholder.
 */
package coroutine;

public interface Tag {
}
