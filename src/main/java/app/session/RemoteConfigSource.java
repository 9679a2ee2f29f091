/*
 * Provides remote settings: an enabled flag, a rate and a time source, plus fetchConfig, which
 * Kotlin callers see as a suspending fetch taking a Continuation.
 */
package app.session;

import app.util2.TimeSource;
import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
    Boolean getEnabled();

    TimeSource getTimeSource();

    Double getRate();

    Object fetchConfig(Continuation continuation);
}
