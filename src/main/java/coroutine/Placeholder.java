/*
 * Memberless class that only carries the Marker and Tag type identities.
 */
package coroutine;

public final class Placeholder implements Marker, Tag {
}
