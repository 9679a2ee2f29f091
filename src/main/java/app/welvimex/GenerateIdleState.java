/*
 * A GenerateState variant with no fields, shared through one INSTANCE.
 */
package app.welvimex;

public final class GenerateIdleState extends GenerateState {
    public static final GenerateIdleState INSTANCE = new GenerateIdleState();
}
