package app.analytics

/** Event reporting entry used by the video screens; events go through [Analytics]. */
object EventTracker {
    /**
     * Params may be null and are passed to Analytics unchanged.
     */
    @JvmStatic
    fun logEvent(name: String, params: Map<out String?, *>?) = Analytics.logEvent(name, params)
}
