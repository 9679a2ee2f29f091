/*
 * Saves or republishes caption style when a dialog closes, with the work picked by kind. Kinds 0
 * and 1 push a storyboard dialog's style data back into its view model, kinds 2 and 3 call
 * submitUpdate on a text video screen, and kinds 4 and up send the style through the subtitles or
 * captions API. The target is cast to the class its kind expects, so a kind paired with the wrong
 * target throws ClassCastException.
 */
package app.agent

import android.content.DialogInterface
import app.api.SubtitlesApi
import app.api.QuaveNiaApi
import app.quavenia.ui.ExportClickTracker
import account.MultiCallback
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class DismissHandler(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val instance = target as StoryboardEditDialog2
                instance.getViewModel().style.value = instance.styleData
            }

            1 -> {
                val instance = target as StoryboardEditDialog
                instance.getViewModel().style.value = instance.styleData
            }

            2 -> {
                val instance = target as TextLongVideoDetailActivity
                instance.submitUpdate()
            }

            3 -> {
                val instance = target as TextLongVideoScenesActivity
                instance.submitUpdate()
            }

            4 -> {
                val instance = target as VelvoRioEditMulActivity
                // Kind 4 saves only when a task id is set, and then the style data must be
                // non-null or the !! throws.
                instance.taskId?.let { id ->
                    SubtitlesApi.postSaveCaptionsStyleMul(
                        id,
                        instance.styleData!!,
                        { },
                        instance
                    )
                }
            }

            5 -> {
                val instance = target as QuaveNiaEditActivity
                // The task id and style data must both be set before the dialog closes, since
                // either !! throws NullPointerException when it is null.
                QuaveNiaApi.saveCaptionsStyle(
                    instance.taskId!!,
                    instance.styleData!!,
                    ExportClickTracker(instance, 1),
                    instance
                )
                instance.captionList.forEachIndexed { _, _ -> }
            }

            else -> {
                val instance = target as QuaveNiaEditMoreActivity
                QuaveNiaApi.saveCaptionsStyle(
                    instance.taskId!!,
                    instance.captionStyle!!,
                    MultiCallback(instance, 9),
                    instance
                )
            }
        }
    }
}
