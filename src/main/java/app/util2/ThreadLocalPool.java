/*
 * The static initializer creates four empty ThreadLocal objects in a local array; DEFAULT is zero.
 */
package app.util2;

public abstract class ThreadLocalPool {
    public static final int DEFAULT = 0;

    static {
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal<>();
        }
    }

}
