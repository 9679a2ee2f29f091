/*
 * Handles two-argument results for the subtitle edit activity, with kind choosing the branch. Kind
 * 0 takes an old and a new caption, makes the new one the selected caption and refreshes its list
 * row. Every other kind starts translation. With no task id it creates subtitles. Otherwise it
 * creates subtitles when no caption responses exist yet, or shows the generate dialog and asks the
 * server for a translation task, handing activity.resultCallback on through an UploadTaskCallback.
 */
package app.velvorio.callback

import app.api.SubtitlesApi
import app.history.ListIndexHolder
import app.upload.UploadTaskCallback
import kotlin.jvm.functions.Function2
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

// kind selects which of the activity's callbacks this instance handles
class VelvoRioResultCallback(
    private val activity: VelvoRioEditMulActivity,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val oldSubtitle = arg1 as CaptionsMul
                val captions = arg2 as CaptionsMul
                // The old caption in arg1 is not used; the row refreshed is found by searching
                // subtitleItems for the new caption.
                activity.selectedCaption = captions
                val adapter = activity.subtitleAdapter
                adapter?.notifyItemChanged(
                    activity.subtitleItems.indexOf(captions)
                )
                activity.updateProgressUi(false)
            }

            else -> {
                val needChange = arg1 as String
                val hasTwoLangNeedMerge = arg2 as Boolean
                VelvoRioEditMulActivity.trackEvent("start_translate_trans")
                ListIndexHolder.setRecentListIndex(3)
                // A null or empty uniqid means there is no server task to translate from, so
                // subtitles are created first; only a non-empty id reaches the branch below.
                if (activity.uniqid == null || activity.uniqid!!.length == 0) {
                    activity.createSubtitles()
                } else {
                    val uniqid = activity.uniqid!!
                    if (activity.selectedLocalFile != null) {
                        activity.selectedLocalFile!!.uploadStatus = 2
                    }

                    if (activity.generateDialog != null) {
                        activity.generateDialog!!.message =
                            activity.getString(R.string.vs_edit_create_tips)
                    }

                    // With a non-empty uniqid but no currentTask, only the file status and dialog
                    // message set above change, and no request is sent.
                    if (activity.currentTask != null) {
                        if (activity.captionsResponses.size <= 0) {
                            activity.createSubtitles()
                        } else {
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.loading = false
                            }
                            // The dialog is fully prepared before show: allowDismiss false keeps
                            // it open while the request runs, and its duration and cancel button
                            // come from the activity's duration and canCancel.
                            activity.showTranslationProgress()
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.allowDismiss = false
                            }
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.message =
                                    activity.getString(R.string.vs_edit_create_tips)
                            }
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.duration = activity.duration
                            }
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.showCancel = activity.canCancel
                            }
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.loading = false
                            }
                            if (activity.generateDialog != null) {
                                activity.generateDialog!!.show(
                                    activity.supportFragmentManager,
                                    "VTGenerateDialog"
                                )
                            }
                            Logger.d(
                                activity.TAG,
                                "走翻译流程：uniqid：" + uniqid +
                                    ",tranHandleCheck:needChange:" + needChange +
                                    ",hasTwoLangNeedMerge:" + hasTwoLangNeedMerge
                            )
                            // When hasTwoLangNeedMerge is true, the language argument is null and
                            // the callback's flag is false. When it is false, needChange is sent
                            // and the flag is true, so the two always take opposite cases.
                            SubtitlesApi.createTranslationTask(
                                activity,
                                uniqid,
                                if (hasTwoLangNeedMerge) null else needChange,
                                UploadTaskCallback(
                                    activity.resultCallback,
                                    !hasTwoLangNeedMerge,
                                    needChange,
                                    uniqid,
                                    0,
                                    activity
                                )
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
