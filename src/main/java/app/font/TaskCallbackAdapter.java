/*
 * Base class for task callbacks, whose subclasses handle the start, a result object and an e1_2
 * error.
 */
package app.font;

import com.google.android.gms.common.api.internal.e1_2;

public abstract class TaskCallbackAdapter {
    public abstract void onError(e1_2 error);

    public abstract void onResult(Object obj);

    public abstract void onStart();
}
