/*
 * A single LiveDataStore under the key loginData, created when the class loads. getInstance,
 * getDataStore and getHolder all return that same object.
 */
package app.store;

public final class LoginDataStore extends LiveDataStore {
    public static final LoginDataStore INSTANCE = new LoginDataStore("loginData");
    /** The shared instance under the names other callers use. */
    public static LoginDataStore getInstance() {
        return INSTANCE;
    }

    public static LoginDataStore getDataStore() {
        return INSTANCE;
    }

    public static LoginDataStore getHolder() {
        return INSTANCE;
    }

    public LoginDataStore(String key) {
        super(key);
    }
}
