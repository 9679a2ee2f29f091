package app.subtitle

import callback.ResultCallback
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre

/**
 * Timbre list of one voice category for [VoiceSettingDialog]: the list is cached under
 * [category] and shown, with the speaker's current voice selected.
 */
class TaskCallback2(
    private val category: String,
    private val dialog: VoiceSettingDialog
) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // Any other result type, or a null item list, is ignored and leaves both the cache and the
        // shown list unchanged.
        val items = (data as? ResponseTimbre)?.items ?: return
        val list = ArrayList(items)
        // The cached list is its own copy, so clearing timbres below does not empty the cache
        // entry.
        dialog.timbreCache[category] = list
        dialog.timbres.clear()
        dialog.timbres.addAll(list)
        dialog.multiTTSTimbreAdapter.setList(dialog.timbres)
        // This must run after timbres is refilled, because the selection is looked up by index in
        // the new list.
        dialog.selectCurrentTimbre()
    }
}
