/*
 * Marker interface that adds nothing to CharacterImageUpdate beyond a separate type to implement.
 */
package app.descriptor;

public interface MarkerSerializer extends CharacterImageUpdate {
}
