/*
 * Empty marker interface with no members, implemented here by Placeholder.
 */
package coroutine;

public interface Marker { }
