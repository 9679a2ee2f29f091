package app.util;

import app.agent.util.AgentUtils;
import app.gesture.LazyValueProvider;
import core.LazyValue;

/**
 * Holds the lazily created shared value.
 */
public abstract class SharedHolder {
    /**
     * Initialised once when the class loads.
     */
    public static final LazyValue shared = AgentUtils.wrapInitializer(new LazyValueProvider(11));
}
