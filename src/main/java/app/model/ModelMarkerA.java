/*
 * Marker interface extending CharacterImageUpdate with no members of its own.
 */
package app.model;

public interface ModelMarkerA extends CharacterImageUpdate {
}
