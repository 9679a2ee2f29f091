/*
 * Marker interface that adds no members to CharacterImageUpdate, only a distinct type for
 * implementers.
 */
package app.descriptor;

public interface MarkerDescriptor extends CharacterImageUpdate {
}
