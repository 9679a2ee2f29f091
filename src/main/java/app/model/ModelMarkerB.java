/*
 * Marker interface extending BatchDeleteResult with no members of its own.
 */
package app.model;

public interface ModelMarkerB extends BatchDeleteResult {
}
