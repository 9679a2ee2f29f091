package gesture

import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

/**
 * Observer body (through ObserverAdapter) told apart by [kind]:
 * 23 RecStartPageActivity key-points text (KeyPointsViewModel.keyPoints): the text is stored on
 * the recording's local file, which uploads it with the recording and is read back when the
 * recording is confirmed (RecStartClickListener kind 1).
 */
class KeyPointsChangeHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            23 -> {
                val activity = target as RecStartPageActivity
                activity.uploadTask?.localFile?.keyPoints = (value as? String) ?: ""
            }
            else -> {}
        }
        return Unit
    }
}
