/*
 * Contract for any object that can return itself to its initial state.
 */
package app.player.control;

public interface Resettable {
    void reset();
}
