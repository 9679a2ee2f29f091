/*
 * Empty base type for points states; InsufficientPoints is one subtype.
 */
package ralmevex;

public abstract class PointsState {
}
