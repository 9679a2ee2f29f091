/*
 * Two-value enumeration that selects between a blue and a black color scheme.
 */
package app.download;

public enum ColorScheme {
    BLUE,
    BLACK
}
