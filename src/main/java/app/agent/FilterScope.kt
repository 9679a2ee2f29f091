package app.agent

/** Which assets a material-library list shows: all of them, or one asset kind. */
enum class FilterScope {
    /**
     * ALL first, then one entry per asset kind; there is no STYLE entry here.
     */
    ALL,
    CHARACTER,
    SCENE,
    PROP,
}
