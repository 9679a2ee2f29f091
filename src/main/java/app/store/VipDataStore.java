package app.store;

public final class VipDataStore extends LiveDataStore {
    /**
     * Shared instance stored under the key "vipData".
     */
    public static final VipDataStore INSTANCE = new VipDataStore("vipData");
    public VipDataStore(String key) {
        super(key);
    }
}
