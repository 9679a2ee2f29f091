/*
 * Maps each LogLevel to the matching android.util.Log call and writes the tag and message to the
 * Android system log, never attaching a throwable.
 */
package app.logging

import android.util.Log

data object AndroidLogPipeline {
    fun log(level: LogLevel, tag: String, msg: String) {
        when (level) {
            LogLevel.Verbose -> Log.v(tag, msg, null)
            LogLevel.Debug -> Log.d(tag, msg, null)
            LogLevel.Info -> Log.i(tag, msg, null)
            LogLevel.Warn -> Log.w(tag, msg, null)
            LogLevel.Error -> Log.e(tag, msg, null)
            LogLevel.TerribleFailure -> Log.wtf(tag, msg, null)
        }
    }
}
