package app.export

/**
 * Languages a realtime transcript is exported in; [ddDocAppType] is the language code the export
 * request sends (KeypointsViewModel.getTranslateResultSync).
 */
enum class Languages(val ddDocAppType: String) {
    /**
     * The export request sends "en" for English.
     */
    English("en")
}
