/*
 * Callback pair: one signal that something is ready, and one that delivers a batch delete result.
 */
package app.cache;

import app.result.BatchDeleteResult;

public interface Listener {
    void notifyReady();

    void notifyResult(BatchDeleteResult result);
}
