/*
 * Holds shared static values: an Integer boxing helper, a default callback built once at class
 * load, and a mutable lastResult slot that starts as null.
 */
package coroutines;

import app.database.QuaveNiaCallback;

public abstract class Defaults {
    public static final Integer boxInteger(int i) {
        // The Integer constructor always creates a new object, unlike Integer.valueOf.
        return new Integer(i);
    }

    public static final QuaveNiaCallback defaultCallback = new QuaveNiaCallback(null, null, 10, null);

    public static QuaveNiaCallback lastResult = null;
}
