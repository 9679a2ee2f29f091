/*
 * Two separate shared instances of a remove state that holds no data, IDLE and EMPTY.
 */
package app.dispatch4;

public final class IdleState extends RemoveState {
    public static final IdleState IDLE = new IdleState();
    public static final IdleState EMPTY = new IdleState();
}
