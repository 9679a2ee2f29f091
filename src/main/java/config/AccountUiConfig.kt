package config

/**
 * Look of the account screens that the host app may set before opening them. [webStyle] is passed
 * along when an account screen opens a help web page (DialogHelper.openWebPage); null means the
 * page's default style.
 */
object AccountUiConfig {
    /**
     * Any type is accepted here; DialogHelper.openWebPage receives it as it is.
     */
    @JvmField
    var webStyle: Any? = null
}
