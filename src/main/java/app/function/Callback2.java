package app.function;

/**
 * A one-argument callback of the agent chat rows (app.agent.click.VideoCallback,
 * StoryboardImageCallback): invoked with the clicked item's index, it returns Unit.
 */
public interface Callback2 {
    /**
     * Argument and result are both Object, so no types are checked at compile time.
     */
    Object invoke(Object value);
}
