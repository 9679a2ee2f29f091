/*
 * Turns one request's outcome into updates on an edit screen. On success, kind 24 replaces the
 * timbre list, fills blank speaker and caption fields from it, makes the adapter once and
 * refreshes it, then hides the progress dialog; kind 15 runs the task. On failure, kind 24 hides
 * the progress and shows a toast, while kind 15 makes the clear tab clickable again and shows the
 * error code.
 */
package app.textspeech

import app.adapter.MultiStyleAdapter2
import app.quavenia.ui.QuaveNiaEditMoreItemListener
import app.util.ToastUtils
import app.velvorio.callback.SubtitlesActionTask
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * Request results of the two edit screens, chosen by [kind] (both built by [MultiCallback]):
 * - 24: the target-language timbre list of a QuaveNiaEditMoreActivity ([target]; [extra] is the
 *   task's more-info job). The voices fill the screen's timbre list, and each speaker without a
 *   title or icon takes those of its voice; the subtitle list is then built (rows with their
 *   speaker, QuaveNiaEditMoreItemListener for row and button taps).
 * - 15: deleting every subtitle of one language on VelvoRioEditMulActivity ([extra]); [target] is
 *   the SubtitlesActionTask that removes that language locally once the server confirms.
 */
class EditRequestCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            24 -> {
                val activity = target as QuaveNiaEditMoreActivity
                // data must be a ResponseTimbre; its items replace the screen's list.
                val timbres = (data as ResponseTimbre).items
                activity.timbreList.clear()
                activity.timbreList.addAll(timbres)
                for (speaker in activity.speakerList) {
                    // The first voice with the same id is used; a speaker whose voice is not in
                    // the list keeps its fields.
                    val item: TimbreItem = timbres.firstOrNull { it.voice == speaker.voice } ?: continue
                    // Only blank fields are filled, so values already set stay: a speaker titled
                    // "Host" keeps that title, while an empty icon takes the voice's icon.
                    if (speaker.title.isEmpty()) speaker.title = item.title
                    if (speaker.icon.isNullOrEmpty()) speaker.icon = item.icon
                    if (speaker.url.isNullOrEmpty()) speaker.url = item.url
                }
                // The job info is only kept for the caption voices: each caption shows its
                // speaker's voice title and icon.
                (extra as ResponseVTCreateTaskJobInfoMore?)?.let {
                    // Runs only when extra holds the job info.
                    for (caption in activity.captionList) {
                        val item = timbres.firstOrNull { t -> t.voice == caption.voice } ?: continue
                        if (caption.voiceName.isEmpty()) caption.voiceName = item.title
                        if (caption.icon.isEmpty()) caption.icon = item.icon
                    }
                }
                // The adapter is made once; later successes just refresh it.
                if (activity.subtitleAdapter == null) {
                    @Suppress("UNCHECKED_CAST")
                    activity.subtitleAdapter = MultiStyleAdapter2(activity, activity.captionList as ArrayList<Any>).apply {
                        // Item clicks and child clicks each get their own instance of the same
                        // listener class.
                        setOnItemClickListener(QuaveNiaEditMoreItemListener(activity))
                        setOnItemChildClickListener(QuaveNiaEditMoreItemListener(activity))
                    }
                    activity.binding.rvAddContent.adapter = activity.subtitleAdapter
                }
                // Refreshed after the back-fill so the rows show the new titles and icons.
                activity.subtitleAdapter?.notifyDataSetChanged()
                dismissProgress(activity)
            }

            15 -> {
                (target as SubtitlesActionTask).invoke()
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            24 -> {
                val activity = target as QuaveNiaEditMoreActivity
                dismissProgress(activity)
                ToastUtils.showStringResource(activity.applicationContext, R.string.toast_network_erro, false)
            }

            15 -> {
                // Here extra holds the screen, unlike success, which only uses target.
                val activity = extra as VelvoRioEditMulActivity
                // onDeleteAll made the clear tab unclickable; a failed request gives it back.
                activity.binding.llTabClear.isClickable = true
                ToastUtils.showErrorCode(activity, status, code)
            }
        }
    }

    private fun dismissProgress(activity: QuaveNiaEditMoreActivity) {
        val dialog = activity.playProgressDialog
        // Dismissed only while it is visible.
        if (dialog.isVisible) {
            dialog.dismiss()
        }
    }
}
