/*
 * Builds the Expose_AiSubtitles_Result analytics event for a finished subtitle task. The stored
 * file record is looked up on the IO dispatcher to supply the model and target language. Duration,
 * uniqid, task_id and the joined subtitle texts are added, each text cut to at most 1000
 * characters.
 */
package app.history

import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reportSubtitleResult(
    localFile: LocalFileBean,
    subtitleHistory: SubtitleHistory,
    transSubtitles: List<Subtitle>,
    originSubtitles: List<Subtitle>?
) {
    // The AI-subtitle task stored for the file carries the chosen language.
    val fileBean = withContext(Dispatchers.IO, LocalFileTask(localFile))
    val params: MutableMap<String, Any?> = hashMapOf(
        "isSuccess" to "1",
    )
    // With no stored record, model and trans_lang are left out of the event.
    fileBean?.let {
        // Any language value containing an underscore is reported as Bilingual.
        params["model"] = if (it.language.contains("_")) {
            "Bilingual"
        } else {
            "single"
        }
        params["trans_lang"] = it.language
    }
    params["time"] = subtitleHistory.duration.toString()
    params["video_id"] = subtitleHistory.uniqid
    var clickText = ""
    transSubtitles.forEach {
        clickText += it.text
    }
    // The end index is min(1000, length), so shorter text passes whole and empty text gives an
    // empty string.
    params["trans_text"] = clickText.substring(0, 1000.coerceAtMost(clickText.length))
    var originText = ""
    // origin_text is sent only when original subtitles are given.
    if (originSubtitles != null) {
        originSubtitles.forEach {
            originText += it.text
        }
        params["origin_text"] = originText.substring(0, 1000.coerceAtMost(originText.length))
    }

    params["task_id"] = subtitleHistory.task_id
    Analytics.logEvent(
        "Expose_AiSubtitles_Result",
        params
    )
}
