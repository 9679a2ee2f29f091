/*
 * Declares no state of its own; PRIMARY and SECONDARY are two separate SaveStepResult instances.
 */
package agent.chat;

public final class DefaultPolicy extends SaveStepResult {
    public static final DefaultPolicy PRIMARY = new DefaultPolicy();
    public static final DefaultPolicy SECONDARY = new DefaultPolicy();
}
