package app.almevo

import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity

/**
 * Shared callback; [kind] selects what [target] is and what the value means. The one kind the app
 * creates is 8: NewQuaveRioActivity's reference-image list, where the value is the adapter
 * position whose remove button was tapped (see ReferenceImageAdapter and ClickDispatcher kind 24).
 */
class CardStyleRenderer(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any other kind does nothing.
        when (kind) {
            8 -> {
                val activity = target as NewQuaveRioActivity
                // The value must be an Int. Any other type throws ClassCastException.
                val index = p1 as Int
                // An out-of-range index is ignored, so a stale click after a removal cannot throw.
                if (index in 0 until activity.referenceImages.size) {
                    activity.referenceImages.removeAt(index)
                    // The list is changed before the adapter is notified, so the adapter's count
                    // matches its data when it rebinds.
                    activity.referenceImageAdapter.notifyItemRemoved(index)
                }
            }
        }
    }
}
