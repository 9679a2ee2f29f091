package app.common

/**
 * The realtime key points' running flag, which AccountBanHandler clears when the account is
 * blocked. Written from that one caller: nothing else in the tree reads or sets it.
 */
object RealtimeKeyPointsFragment {
    /**
     * Starts false, so it reads not running before any write.
     */
    @JvmField
    var running = false
}
