package app.store;

public final class LoginDataStore extends LiveDataStore {
    /**
     * Shared instance stored under the key "loginData".
     */
    public static final LoginDataStore INSTANCE = new LoginDataStore("loginData");
    public LoginDataStore(String key) {
        super(key);
    }
}
