/*
 * Groups three mutable lists of STTTranslation entries, named origin, realtime_summary and
 * summary, in one Serializable holder.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealTimeSTTTranslations(
    var origin:MutableList<STTTranslation>,
    var realtime_summary:MutableList<STTTranslation>,
    var summary:MutableList<STTTranslation>,
): Serializable
