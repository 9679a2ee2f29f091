package app.concurrent;

import app.executor.BaseTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 安全的ArrayList
 */
public final class SafeItemList extends BaseTask {
    public final Object lock = new Object();
    public ArrayList items = new ArrayList();
    public Object tag;
    public boolean pending;

    /**
     * 清空
     */
    public final void clearItems() {
        // Any item left in the list makes this throw before the list is dropped, so it only
        // succeeds on an empty list.
        synchronized (lock) {
            Iterator it = items.iterator();
            if (it.hasNext()) {
                // No remaining item can be handled: a non-null one fails its cast, a null one fails with an NPE
                if (it.next() != null) {
                    throw new ClassCastException();
                }
                throw new NullPointerException();
            }
            // After this, items is null, and any later access to items through this object fails.
            items = null;
        }
    }
}
