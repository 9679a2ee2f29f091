/*
 * Runnable that attaches a permanent observer to the given LiveData when run: kind 0 wraps
 * VipCallbacks kind 5 in an ObserverAdapter of kind 29, and any other kind wraps VipCallbacks kind
 * 4 the same way.
 */
package app.common;

import androidx.lifecycle.MutableLiveData;

import app.billing.VipCallbacks;
import app.observers.ObserverAdapter;

public final class ObserveRunnable implements Runnable {
    public final int kind;
    public final MutableLiveData liveData;

    public ObserveRunnable(MutableLiveData mutableLiveData, int kind) {
        this.kind = kind;
        this.liveData = mutableLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VipCallbacks vipCallbacks = new VipCallbacks(5);
                ObserverAdapter observerAdapter = new ObserverAdapter(29, vipCallbacks);
                // observeForever is not tied to a lifecycle, so the observer stays until it is
                // removed, and LiveData requires this call on the main thread, so run must execute
                // there.
                this.liveData.observeForever(observerAdapter);
                return;
            default:
                VipCallbacks vipCallbacks2 = new VipCallbacks(4);
                ObserverAdapter observerAdapter2 = new ObserverAdapter(29, vipCallbacks2);
                this.liveData.observeForever(observerAdapter2);
                return;
        }
    }
}
