package app.agent

/** Tabs of the material library; ALL shows every material, the others one asset kind each. */
enum class MaterialCategory {
    ALL,
    CHARACTER,
    SCENE,
    PROP,
    /**
     * STYLE has no matching FilterScope entry, so that tab has no filter scope.
     */
    STYLE,
}
