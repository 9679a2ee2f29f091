package geometry;

/**
 * Tight bounds of measured text, relative to the baseline origin.
 */
public final class TextBounds {
    /**
     * x and y are offsets from the baseline origin, not screen coordinates.
     */
    public float x;
    public float y;
    public float width;
    public float height;
}
