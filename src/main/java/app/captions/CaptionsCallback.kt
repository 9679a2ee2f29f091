package app.captions

import androidx.lifecycle.lifecycleScope
import app.history.SubtitleHistoryFragment
import app.history.reportSubtitleResult
import callback.ResultCallback
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Receives the captions of a subtitle task that has just finished. Kind 7 (subtitle history
 * polling) reports the result event for a local task; [subtitles] keeps the translated subtitles
 * that were picked, so the caller can read them once the request is done.
 */
class CaptionsCallback(
    private val target: Any?,
    private val item: Any?,
    private val kind: Int,
    private val subtitles: Ref.ObjectRef<List<Subtitle>?>
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            7 -> {
                val fragment = target as SubtitleHistoryFragment
                val history = item as SubtitleHistory
                // Data that is not a list returns here. A list without ResponseSaveCaptions
                // becomes empty and returns at transSubtitles below.
                val captions = (data as? List<*>)?.filterIsInstance<ResponseSaveCaptions>() ?: return
                // "origin" holds the recognised text; any other language is a translation. A task
                // without a translation reports its original text as the result and no origin text.
                val origin = captions.firstOrNull { it.lang == "origin" }
                val translated = captions.firstOrNull { it.lang != "origin" }
                val transSubtitles = (translated ?: origin)?.subtitles ?: return
                // The origin text goes out only beside a translation; without one it already is
                // the result.
                val originSubtitles = if (translated != null) origin?.subtitles else null
                // Set before the local-file check, so server-only histories still hand their
                // subtitles to the caller.
                subtitles.element = transSubtitles
                // Only tasks started on this device carry the local file whose stored settings
                // the event reads; server-only histories are not reported here.
                val localFile = history.localFileBean ?: return
                // A detached fragment reports nothing, since the launch runs in its lifecycle
                // scope.
                if (!fragment.isAdded) return
                fragment.lifecycleScope.launch {
                    reportSubtitleResult(localFile, history, transSubtitles, originSubtitles)
                }
            }

            else -> {}
        }
    }
}
