/*
 * Listener for a task's start, data, message and error events.
 */
package app.api;

public interface TaskListener {
    void onData(Object data);

    void onError4(Exception exc);

    void onMessage(String message);

    void onStart();
}
