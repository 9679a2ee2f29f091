/*
 * Shared Symbol constants, each built once with a fixed label; since they are static final, every
 * use refers to the same instance.
 */
package coroutine;

import symbols.Symbol;

/** @noinspection unused*/
public abstract class StateNames {
    public static final Symbol stateReg = new Symbol("STATE_REG");
    public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");
    public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");
    public static final Symbol noResult = new Symbol("NO_RESULT");
    public static final Symbol paramClause0 = new Symbol("PARAM_CLAUSE_0");
}
