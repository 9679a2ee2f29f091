/*
 * Delivers a stored result list to a ResultCallback by calling onSuccess when run.
 */
package app.api;

import java.util.List;

import callback.ResultCallback;

public final class CallbackRunnable implements Runnable {

    /**
     * Selector read by run; any int value is accepted.
     */
    public final int kind;

    public final ResultCallback callback;
    public final List results;


    public CallbackRunnable(ResultCallback videoListClient, List videoListResponse, int callbackStrategy) {
        this.kind = callbackStrategy;
        this.callback = videoListClient;
        this.results = videoListResponse;
    }

    @Override
    public final void run() {
        // All four branches, default included, make the same onSuccess call with the same list, so
        // kind never changes what happens.
        switch (this.kind) {
            case 0: {
                this.callback.onSuccess(this.results);
                return;
            }
            case 1: {
                this.callback.onSuccess(this.results);
                return;
            }
            case 2: {
                this.callback.onSuccess(this.results);
                return;
            }
            default: {
                this.callback.onSuccess(this.results);
                return;
            }
        }
    }
}
