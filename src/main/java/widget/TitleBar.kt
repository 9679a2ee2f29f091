package widget

/**
 * Views of a screen's title row, looked up by the screen that owns it: the status-bar placeholder,
 * the back icon, the title and the right-hand action. [kind] tells the screens apart (9: the
 * PayPal page).
 */
class TitleBar(val kind: Int) {
    /**
     * The fields are typed Any, so each screen casts them to its own view types.
     */
    @JvmField
    var mStatusBar: Any? = null

    @JvmField
    var mIvLeft: Any? = null

    @JvmField
    var mTvTitle: Any? = null

    @JvmField
    var mTvRight: Any? = null
}
