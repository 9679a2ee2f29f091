package app.textspeech

import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre

/**
 * Receives the voices of one category for SpeakerChooseDialog (kind 23, built by the dialog's
 * selectCategory and by AttendCallback kind 27 for the first category). The voices are cached
 * under [category] and shown when that category is still the selected one.
 */
class VoiceListCallback(
    private val kind: Int,
    private val dialog: SpeakerChooseDialog,
    private val category: String
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // No kind is matched on its own, so every kind takes this branch.
        when (kind) {
            else -> {
                // The cast has no check, so a result that is not a ResponseTimbre throws here.
                val items = (data as ResponseTimbre).items
                // The cache holds its own copy, so clearing timbres below does not empty it.
                dialog.timbresByLanguage[category] = ArrayList(items)
                // A late answer for a category the user has left is only cached.
                val selected = dialog.categories.getOrNull(dialog.selectedCategoryIndex)
                // A null selection, from an empty category list or an out-of-range index, also
                // shows these voices.
                if (selected == null || selected == category) {
                    dialog.timbres.clear()
                    // Refilled in place, so the adapter keeps the same list instance.
                    dialog.timbres.addAll(items)
                    dialog.timbreAdapter.setList(dialog.timbres)
                    dialog.scrollToSelectedTimbre()
                }
            }
        }
    }

    override fun onError(code: Int, subCode: Int, message: String) {
        // Only the code is shown; subCode and message are not used.
        ToastUtils.showErrorCode(dialog.activity, code, null)
    }
}
