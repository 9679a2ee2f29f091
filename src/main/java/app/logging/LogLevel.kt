package app.logging

/**
 * Log levels from the most to the least verbose; a logger drops messages below its threshold, so
 * the order of the entries is significant.
 */
enum class LogLevel {
    /**
     * Ordinal comparisons follow this order, so inserting or moving an entry shifts every
     * threshold.
     */
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    TerribleFailure,
}
