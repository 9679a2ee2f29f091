package agent

/**
 * The agent's video model scene. BASIC is the v1 pipeline (fixed 5S clips, 480P, all five ratios);
 * ADVANCED and SEEDANCE_2 are v2 scenes with per-second pricing, a choice of clip durations and
 * resolutions, and the three basic ratios only. The constant name is what gets stored.
 */
enum class AgentSessionInfo(
    val sceneKey: String,
    val videoModel: String,
    private val durationOptions: List<Int>,
    private val defaultSeconds: Int,
    private val resolutionOptions: List<String>,
    private val defaultRes: String,
) {
    BASIC("basic", "doubao-seedance-1-0-lite", listOf(5), 5, listOf("480P"), "480P"),
    /**
     * Each default is one of its own options, e.g. ADVANCED has 5 s of [5, 10] and 720P of three
     * resolutions.
     */
    ADVANCED("advanced", "doubao-seedance-1-5-pro-251215", listOf(5, 10), 5, listOf("480P", "720P", "1080P"), "720P"),
    /**
     * SEEDANCE_2 counts as configurable but has a single resolution. Only its duration (5, 10 or
     * 15 s) can change, and it gets the three-ratio list.
     */
    SEEDANCE_2("seedance2", "seedance_20", listOf(5, 10, 15), 5, listOf("480P"), "480P");

    /** True for the v2 scenes; the callers name this flag in several ways. */
    val isConfigurable: Boolean get() = this != BASIC
    val advancedMode: Boolean get() = isConfigurable
    val basicRatios: Boolean get() = isConfigurable
    val shortArgs: Boolean get() = isConfigurable
    val isLite: Boolean get() = isConfigurable
    /** v2 scenes create all clips in one batch request with per-clip durations. */
    val isBatchMode: Boolean get() = isConfigurable
    /** Seedance 2.0 clips carry their own generated speech, so no subtitles are burnt in. */
    val subtitleOff: Boolean get() = this == SEEDANCE_2
    /** Seedance 2 makes the videos straight from the storyboards (the chat's video-agent mode). */
    val isDirectVideo: Boolean get() = this == SEEDANCE_2
    val isAdvanced: Boolean get() = advancedMode

    /**
     * The property and function forms below all return the same data, e.g. BASIC gives [5], 5 and
     * "480P".
     */
    val supportedDurations: List<Int> get() = durationOptions
    val defaultDuration: Int get() = defaultSeconds
    val supportedResolutions: List<String> get() = resolutionOptions
    val defaultResolution: String get() = defaultRes

    fun supportedDurations(): List<Int> = durationOptions
    fun sceneDurations(): List<Int> = durationOptions
    fun eachScenesDurationOptions(): List<Int> = durationOptions
    fun defaultDuration(): Int = defaultSeconds
    fun defaultSceneDuration(): Int = defaultSeconds
    fun defaultEachScenesDuration(): Int = defaultSeconds
    fun duration(): Int = defaultSeconds
    fun durationSeconds(): Int = defaultSeconds
    fun resolutions(): List<String> = resolutionOptions
    fun defaultResolution(): String = defaultRes
    fun resolution(): String = defaultRes
    /**
     * BASIC offers five ratios and the other scenes offer three; "9:16" is first in both lists.
     */
    fun supportedRatios(): List<String> =
        if (isConfigurable) listOf("9:16", "16:9", "1:1") else listOf("9:16", "16:9", "1:1", "4:3", "3:4")
}
