/*
 * Contract for registering a cleanup block, completing with a value, and compare-and-set on
 * expected versus new values.
 */
package coroutine;

import jobs.Awaitable;
import jobs.BatchDeleteSuccessBlock;

public interface Broker extends Awaitable {

    void register(BatchDeleteSuccessBlock cleanup);

    void complete(Object value);

    boolean compareAndSet(Object expect, Object update);
}
