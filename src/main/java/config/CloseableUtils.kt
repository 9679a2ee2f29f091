package config

/**
 * App ids of the third-party sign-in SDKs (WeChat open platform, QQ connect, DingTalk). The tree holds no
 * value for them: the app sets them at start-up from its configuration. While one is null or
 * empty the matching login is not offered (QQ) or the SDK reports a failure (WeChat).
 */
object CloseableUtils {
    @JvmField
    var wxAppId: String? = null

    @JvmField
    var qqAppId: String? = null

    /** App id of the DingTalk share SDK used for DingTalk login. */
    @JvmField
    var dingTalkAppId: String? = null
}
