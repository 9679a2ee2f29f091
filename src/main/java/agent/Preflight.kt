/*
 * Holds the generate decision, its message and optional style, duration, ratio and resolution
 * settings.
 */
package agent

data class Preflight(val shouldGenerate: Boolean, val message: String, val style: String?, val duration: String?, val sceneDuration: Int?, val ratio: String?, val resolution: String?) : AgentEditRequest()
