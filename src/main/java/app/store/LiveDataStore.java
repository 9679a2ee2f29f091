/*
 * Base for named data stores that keep a value in memory and start a new WorkerThread2 for each
 * load or save call. Each store owns a MutableLiveData and a DialogFactory built with 28.
 * getAppContext supplies the context from ServiceHolder.
 */
package app.store;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import account.bind.TagAction;
import app.factory.DialogFactory;
import app.thread.WorkerThread2;
import app.quavenia.ui.ResultTask;

public abstract class LiveDataStore {
    public final String key;
    public final DialogFactory guard;
    public Object value;
    public final MutableLiveData liveData;

    public LiveDataStore(String key) {
        this.key = key;
        this.guard = new DialogFactory(28);
        this.liveData = new MutableLiveData();
    }

    public static Context getAppContext() {
        // When the holder's context is null, a checked Exception is thrown without being declared,
        // so a catch of RuntimeException will not catch it.
        Context context = ServiceHolder.lock.context;
        if (context != null) {
            return context;
        }
        throw LiveDataStore.<RuntimeException>sneakyThrow(new Exception("context is null"));
    }

    /** The same as getAppContext(), under the name other callers use. */
    public static Context appContext() {
        return getAppContext();
    }

    /** The in-memory value under the name other callers use. */
    public final Object getMemoryValue() {
        return value;
    }

    public final void setMemoryValue(Object memoryValue) {
        this.value = memoryValue;
    }

    /** The guard under the name other callers use. */
    public final DialogFactory getFactory() {
        return guard;
    }

    public final void load() {
        // The memory value is cleared before the background TagAction starts, so readers see null,
        // not the old value, while it runs.
        this.value = null;
        TagAction runnable = new TagAction(this, 3);
        WorkerThread2 workerThread = new WorkerThread2(runnable, 0);
        workerThread.start();
    }

    public final void save(Object object) {
        // The new value is in memory at once, before the background ResultTask runs.
        this.value = object;
        ResultTask runnable = new ResultTask(6, this, object);
        WorkerThread2 workerThread = new WorkerThread2(runnable, 0);
        workerThread.start();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the compiler accepts throwing any Throwable here as T.
        throw (T) thrown;
    }
}
