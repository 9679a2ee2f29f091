/*
 * Holds the prohibited words and the optional trigger count and limit that are read from a
 * sensitive-content failure response.
 */
package app.api

data class SensitiveFailure(
    @JvmField val triggerCount: Int?,
    @JvmField val triggerLimit: Int?,
    @JvmField val prohibitedWords: List<String>
) {
    override fun toString(): String {
        return "AIVideoSensitiveFailure(prohibitedWords=" + this.prohibitedWords + ", triggerCount=" + this.triggerCount + ", triggerLimit=" + this.triggerLimit + ")"
    }
}
