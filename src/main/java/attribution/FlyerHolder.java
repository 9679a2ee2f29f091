/*
 * Provides the single FlyerHelper instance, created when this class loads.
 */
package attribution;

public abstract class FlyerHolder {
    public static final FlyerHelper shared = new FlyerHelper();
}
