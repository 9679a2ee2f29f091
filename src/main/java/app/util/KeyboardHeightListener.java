/*
 * Receives the new keyboard height in pixels whenever KeyboardLayoutListener sees it change.
 */
package app.util;

public interface KeyboardHeightListener {
    void onHeightChanged(int height);
}
