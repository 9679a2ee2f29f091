/*
 * Describes one speaker: voice, title, volume, optional icon, link and tag, a usage flag and
 * count; deepCopy makes a separate copy.
 */
package com.melvovan.reccloud.http.data.quavenia

import java.io.Serializable

data class Speakers(
    var speaker: String,
    var voice: String,
    var title: String = "",
    var volume: Float,
    var icon: String?,
    var url: String?,
    var isUsed: Boolean = false,
    var voiceTag: String?,
    var userNum: Int = 0
) : Serializable {

    /**
     * Nullable strings are rebuilt from their characters, so null stays null; other fields pass
     * through unchanged.
     */
    fun deepCopy() = Speakers(
        speaker, voice, title, volume, icon?.toCharArray()?.let {
            String(
                it
            )
        },
        url?.toCharArray()
            ?.let {
                String(
                    it
                )
            },
        isUsed,
        voiceTag?.toCharArray()?.let {
            String(
                it
            )
        },
        userNum
    )

}
