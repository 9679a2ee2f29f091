/*
 * Mutable container that collects a zoom controller's gesture detector and its long-press and
 * touch handlers, along with scale and drag flags.
 */
package app.gesture;

public final class GestureComponents {
    public Object gestureDetector;
    public Object longPressHandler;
    public boolean scaleEnabled;
    public Object touchHandler;
    public boolean dragEnabled;

    /**
     * Leaves every field null or false; the controller fills them in afterwards.
     */
    public GestureComponents(int value) {
    }

    public GestureComponents() {
        this.longPressHandler = "";
        this.gestureDetector = "";
    }
}
