package app.subtitle

import com.melvovan.reccloud.bean.FileBean

/**
 * Selection change reported by the cloud media list (MediaLibFragment.loadCallback) as
 * (file, checked). [kind] 0: SpeechMediaImportDialog keeps the checked file (none when unchecked)
 * and refreshes its buttons.
 */
class MediaLibCallback(private val target: Any, private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(file: Any?, checked: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = target as SpeechMediaImportDialog
                dialog.selectedFile = if (checked == true) file as FileBean? else null
                dialog.refreshButtons()
            }
        }
        return Unit
    }
}
