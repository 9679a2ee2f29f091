/*
 * Holds one lazily created OkHttpClient, built on first access by the initializer that
 * AgentUtils.wrapInitializer returns.
 */
package app.util;

import app.agent.util.AgentUtils;
import app.gesture.LazyValueProvider;
import kotlin.Lazy;
import okhttp3.OkHttpClient;

public abstract class SharedHolder {
    @SuppressWarnings("unchecked")
    public static final Lazy<OkHttpClient> shared = (Lazy<OkHttpClient>) (Lazy<?>) AgentUtils.wrapInitializer(new LazyValueProvider(11));
}
