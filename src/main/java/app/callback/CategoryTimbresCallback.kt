package app.callback

import android.util.Log
import app.subtitle.LoadingDialog
import callback.ResultCallback
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Timbre list of one voice category. [kind] 1: the translation voice LoadingDialog ([target]);
 * the list is cached under [category] and shown, and the current voice is selected again.
 */
class CategoryTimbresCallback(
    private val kind: Int,
    private val target: Any,
    private val category: String
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Kinds other than 1 ignore the result.
        when (kind) {
            1 -> {
                val dialog = target as LoadingDialog
                // A response of another type, or one without items, returns before the cache or
                // the shown list is touched.
                val items = (data as? ResponseTimbre)?.items ?: return
                // The cache gets its own copy, so clearing dialog.timbres below leaves the cached
                // list intact.
                val list = ArrayList<TimbreItem>(items)
                dialog.cacheTimbresMap[category] = list
                dialog.timbres.clear()
                dialog.timbres.addAll(list)
                dialog.multiTTSTimbreAdapter.setList(dialog.timbres)
                // This runs after setList, so the selection is made among the new rows.
                dialog.scrollToCurrentVoice()
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        // A failure is only logged, and the dialog keeps the list it showed before.
        Log.w("CategoryTimbres", "timbres of $category failed: $status $code $message")
    }
}
