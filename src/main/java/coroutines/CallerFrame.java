/*
 * Lets a frame return the frame that called it, so frames form a chain that can be followed
 * upward.
 */
package coroutines;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
