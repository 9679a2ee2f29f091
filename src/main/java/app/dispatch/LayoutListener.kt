/*
 * Passes a container's measured height to its language-list adapter once layout has run. The
 * `kind` value chooses which owner `target` is cast to. Each active branch then reads its
 * `rlParent` height and stores it in the adapter's `parentHeight`. It calls `notifyDataSetChanged`
 * so rows rebind with that height, and finally unregisters this listener.
 */
package app.dispatch

import android.view.ViewTreeObserver
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView
import app.subtitle.QuaveNiaSourceDialog
import app.dialogs.LanguageSelectDialog
import app.dialog4.VideoSubLanguageDialog

/**
 * `target` is typed `Any`, so `kind` must match the real class of `target`; a mismatch throws
 * `ClassCastException` at the cast.
 */
class LayoutListener(
    val target: Any,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The height is read here because a view reports zero height until it has been laid out.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {} // constructed by no file; the original branch is in LayoutListenerUnusedKinds.kt
            1 -> {
                val dialog = target as QuaveNiaSourceDialog
                val height = dialog.binding.rlParent.height
                val adapter = dialog.langItemAdapter
                adapter.parentHeight = height
                adapter.notifyDataSetChanged()
                // Removing the listener after the first pass stops later layouts from resetting
                // `parentHeight` and rebinding the whole list again.
                dialog.binding.rlParent.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
            2 -> {
                val view = target as SubtitlesLangChooseView
                val height = view.binding.rlParent.height
                val adapter = view.langItemAdapter
                adapter.parentHeight = height
                adapter.notifyDataSetChanged()
                view.binding.rlParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            3 -> {} // constructed by no file; the original branch is in LayoutListenerUnusedKinds.kt
            4 -> {
                val dialog = target as LanguageSelectDialog
                val height = dialog.binding.rlParent.height
                val adapter = dialog.audioTextLangCreateItemAdapter
                adapter.parentHeight = height
                adapter.notifyDataSetChanged()
                dialog.binding.rlParent.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
            else -> {
                val dialog = target as VideoSubLanguageDialog
                val height = dialog.binding.langLayout.rlParent.height
                val adapter = dialog.langItemAdapter
                adapter.parentHeight = height
                adapter.notifyDataSetChanged()
                dialog.binding.langLayout.rlParent.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
    }
}
