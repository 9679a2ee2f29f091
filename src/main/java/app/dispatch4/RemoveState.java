package app.dispatch4;

/**
 * State of a subtitle/watermark removal task: {@link IdleState#IDLE} or {@link IdleState#EMPTY},
 * {@link UploadingState}, {@link Processing}, {@link Success} or {@link Failure}.
 */
public abstract class RemoveState {
    /**
     * This public no-argument constructor lets Kotlin objects such as UploadedState extend the
     * class.
     */
    public RemoveState() {
    }
}
