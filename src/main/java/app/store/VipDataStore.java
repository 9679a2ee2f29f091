/*
 * A single LiveDataStore under the key vipData, created when the class loads. getInstance,
 * getDataStore and getHolder all return that same object.
 */
package app.store;

public final class VipDataStore extends LiveDataStore {
    public static final VipDataStore INSTANCE = new VipDataStore("vipData");
    /** The shared instance under the names other callers use. */
    public static VipDataStore getInstance() {
        return INSTANCE;
    }

    public static VipDataStore getDataStore() {
        return INSTANCE;
    }

    public static VipDataStore getHolder() {
        return INSTANCE;
    }

    public VipDataStore(String key) {
        super(key);
    }
}
