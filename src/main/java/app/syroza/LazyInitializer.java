/*
 * When this class loads, it passes each of the four scheduler holders to AgentUtils.fromCallable,
 * in the order 3, 0, 1, 2.
 */
package app.syroza;

import app.agent.util.AgentUtils;
import app.scheduler.SchedulerConstants;
import app.values.LazyValue;

public abstract class LazyInitializer {
    public static final LazyValue init;

    static {
        AgentUtils.fromCallable(new IndexedInstanceCallable(3));
        AgentUtils.fromCallable(new IndexedInstanceCallable(0));
        // Only the result for index 1, the handler scheduler, is kept in init; the other three
        // results are discarded.
        init = AgentUtils.fromCallable(new IndexedInstanceCallable(1));
        int flag = SchedulerConstants.FLAG;
        AgentUtils.fromCallable(new IndexedInstanceCallable(2));
    }
}
