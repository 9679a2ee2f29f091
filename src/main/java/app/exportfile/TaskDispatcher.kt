package app.exportfile

import app.callbacks.RealtimeKeypointsFragment
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import kotlin.jvm.internal.Ref

/**
 * Kind 10 of the merged dispatcher [ChooseAudioDialog], which runs every other kind: the realtime
 * keypoints answer is ready (DispatchCallback kind 2 posts it). ChooseAudioDialog's own kind 10
 * shows the answer in a TemplateDialog with a TemplateAction and a SimpleAction, none of which
 * exists under any name; its body is kept in ChooseAudioDialogUnusedKinds.kt, and this class shows
 * the answer directly.
 */
class TaskDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
    @JvmField val third: Any?,
) : Runnable {

    override fun run() {
        val fragment = first as RealtimeKeypointsFragment
        @Suppress("UNCHECKED_CAST")
        val answer = second as Ref.ObjectRef<String?>
        fragment.showKeypointsAnswer(answer.element ?: "", third as TemplateItem)
    }
}
