package app.textvideo.ui

/**
 * Generation settings of text and image to video: resolution id, aspect ratio id, duration in
 * seconds and whether sound is generated. Kotlin form of TextVideoGenerateSetting.java (same
 * class), whose callers use it as a data class (named arguments, copy).
 */
data class TextVideoGenerateSetting(
    @JvmField val resolution: Int = 1,
    @JvmField val aspectRatio: Int = 1,
    @JvmField val durationSeconds: Int = 5,
    @JvmField val soundEnabled: Boolean = true,
) {

    /**
     * Resolutions 1, 2 and 3 are kept, any other becomes 1. Replica allows ratios 1 to 6, other
     * modes only 1, 2 and 3; a ratio not allowed falls back to 1. Duration is clamped to 3..15.
     */
    fun normalizedFor(isReplica: Boolean): TextVideoGenerateSetting {
        // For example, resolution 4, ratio 5 without replica and duration 20 give 1, 1 and 15.
        // soundEnabled is always kept.
        val normalizedResolution = if (resolution in 1..3) resolution else 1
        val allowedRatios = if (isReplica) setOf(1, 3, 2, 4, 5, 6) else setOf(1, 3, 2)
        val ratio = if (aspectRatio in allowedRatios) aspectRatio else 1
        // Duration is clamped, not reset: 2 becomes 3 and 16 becomes 15.
        return copy(
            resolution = normalizedResolution,
            aspectRatio = ratio,
            durationSeconds = durationSeconds.coerceIn(3, 15),
        )
    }

    /**
     * This is for Java callers without named arguments or copy. For example, keepMask 5 (1 + 4)
     * keeps resolution and duration and takes the new ratio and sound.
     */
    companion object {
        /** Bits 1, 2, 4 and 8 of [keepMask] keep the current resolution, aspectRatio, durationSeconds and soundEnabled. */
        @JvmStatic
        fun copyWith(
            setting: TextVideoGenerateSetting,
            resolution: Int,
            aspectRatio: Int,
            durationSeconds: Int,
            soundEnabled: Boolean,
            keepMask: Int,
        ): TextVideoGenerateSetting = TextVideoGenerateSetting(
            if (keepMask and 1 != 0) setting.resolution else resolution,
            if (keepMask and 2 != 0) setting.aspectRatio else aspectRatio,
            if (keepMask and 4 != 0) setting.durationSeconds else durationSeconds,
            if (keepMask and 8 != 0) setting.soundEnabled else soundEnabled,
        )
    }
}
