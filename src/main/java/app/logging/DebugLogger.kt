/*
 * Drops any message ranked below Info by LogLevel's ordering and sends the rest, with this
 * logger's tag, to AndroidLogPipeline.
 */
package app.logging

internal class DebugLogger(
    val tag: String,
) {
    val pipeline: AndroidLogPipeline = AndroidLogPipeline
    /**
     * The threshold is fixed at Info, so Verbose and Debug calls are discarded if they rank below
     * it.
     */
    val level: LogLevel = LogLevel.Info

    /**
     * Inlined so the message lambda runs only after the level check passes, and filtered-out calls
     * never build their string.
     */
    inline fun logLazy(level: LogLevel, lazyMsg: () -> String) {
        if (level < this.level) return
        val msg = lazyMsg()
        pipeline.log(level, tag, msg)
    }

    fun log(level: LogLevel, msg: String) {
        if (level < this.level) return
        pipeline.log(level, tag, msg)
    }

    // Loggers are equal when they share a tag.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DebugLogger
        return tag == other.tag
    }

    override fun hashCode(): Int = tag.hashCode()

    override fun toString(): String = "Logger(tag='$tag', level=$level, pipeline=$pipeline)"
}
