package support

/** Analytics settings; [extraParams] are added to every event sent by app.analytics.Analytics. */
class AnalyticsConfig {
    /**
     * Entries put here go on every later event.
     */
    var extraParams: MutableMap<String, Any>? = HashMap()
}
