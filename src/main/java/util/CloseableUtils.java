package util;

/**
 * Login endpoint names of the third-party sign-in providers. Each is appended to "/v2/login/" on
 * the account host, so the last path segment equals the provider's name.
 */
public final class CloseableUtils {
    /**
     * Each value becomes the last segment of the login URL, so renaming one changes which endpoint
     * is called.
     */
    public static final String wechatLoginPath = "wechat";
    public static final String qqLoginPath = "qq";
    public static final String dingdingLoginPath = "dingding";
    public static final String googleLoginPath = "google";
    public static final String facebookLoginPath = "facebook";
    public static final String quickLoginPath = "quicklogin";

    /**
     * App id of the carrier one-key (ShanYan) SDK. The tree holds no value for it: the app sets it
     * before OneKeyUtil.initSDK; while it is null the SDK's init reports a failure.
     */
    public static String appId;

    /**
     * Constants holder; never instantiated.
     */
    private CloseableUtils() {
    }
}
