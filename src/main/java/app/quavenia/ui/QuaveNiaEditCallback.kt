/*
 * Dispatches on the constructor's type code to one of eight branches for the edit screen. Each
 * branch casts its one argument to the type that branch expects (CaptionsMul, Int or String) and
 * returns Unit. Every branch works directly on the activity's shared state: the player, the
 * binding views, playPosition, selectedCaption, exportType and taskId. Seeking branches pause
 * playback, set the seek parameters, move the player and then mirror the position into the time
 * label and controls. The export branch checks VIP status first, then the requested source and the
 * network, before asking for permission.
 */
package app.quavenia.ui

import androidx.media3.exoplayer.SeekParameters
import app.api.QuaveNiaApi
import app.common.PermissionRequester
import app.common.PermissionHelper
import app.common.VipManager
import app.dialog.DialogFactory
import app.textspeech.ActionCallback
import app.ui.ActionDispatcher
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Callbacks of [QuaveNiaEditActivity], selected by [type]: subtitle clicks, seeking,
 * subtitle selection and dragging, title updates and export.
 */
class QuaveNiaEditCallback(
    private val activity: QuaveNiaEditActivity,
    private val type: Int
) : (Any?) -> Any? {

    /**
     * An argument of the wrong type for the chosen code throws ClassCastException at the cast, and
     * any code outside 0 to 6 falls to the export branch.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val item = p1 as CaptionsMul
            // indexOf compares with equals, so a caption not in the list (-1) selects nothing, and
            // a duplicate selects its first match.
            activity.subtitleList.indexOf(item).takeIf { it != -1 }?.let { activity.selectSubtitle(item, it) }
            Unit
        }

        1 -> {
            val pos = p1 as Int
            if (activity.mExoPlayer.isPlaying) activity.pausePlayer()
            // CLOSEST_SYNC lets the player land on the nearest sync frame rather than the exact
            // millisecond, while the label and seek bar still show pos.
            activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
            activity.binding.tvCurrentTime.text = QuaveNiaEditActivity.formatTime(pos.toLong())
            activity.seekPlayerTo(pos.toLong())
            activity.binding.seekBar.progress = pos
            activity.playPosition = activity.mExoPlayer.currentPosition
            activity.updatePlayState(false)
            Unit
        }

        2 -> {
            val position = p1 as Int
            if (activity.mExoPlayer.isPlaying) activity.pausePlayer()
            // Same steps as code 1, but EXACT makes the player land on the requested position
            // itself.
            activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
            activity.binding.tvCurrentTime.text = QuaveNiaEditActivity.formatTime(position.toLong())
            activity.seekPlayerTo(position.toLong())
            activity.binding.seekBar.progress = position
            activity.playPosition = activity.mExoPlayer.currentPosition
            activity.updatePlayState(false)
            Unit
        }

        3 -> {
            val caption = p1 as CaptionsMul
            if (activity.mExoPlayer.isPlaying) activity.pausePlayer()
            activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
            // Keep the play position inside the selected caption
            if (activity.playPosition > caption.end) {
                // A 20 ms margin puts the position inside the caption: with a caption of 1000 to
                // 3000, 5000 becomes 2980 and 500 becomes 1020.
                activity.playPosition = caption.end - 20
                activity.seekPlayerTo(activity.playPosition)
            }
            if (activity.playPosition < caption.start) {
                activity.playPosition = caption.start + 20
                activity.seekPlayerTo(activity.playPosition)
            }
            // After clamping, the player seeks again with EXACT so that the final frame matches
            // playPosition.
            activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
            activity.mExoPlayer.seekTo(activity.playPosition)
            activity.selectedCaption = caption

            activity.binding.tvCurrentTime.text = QuaveNiaEditActivity.formatTime(activity.playPosition)
            activity.updatePlayState(false)
            // The timeline, label and play state all take the clamped playPosition, not the
            // earlier player position.
            activity.binding.recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
            activity.setCaptionEditing(true)
            Unit
        }

        4 -> {
            val it = p1 as CaptionsMul
            activity.logEvent("drag_track")
            val subtitles = activity.subtitleList
            // beforeSubtitleChange runs first, then the activity's own list goes back to
            // updateSubtitles together with an ActionDispatcher holding code 28 and the same list.
            activity.beforeSubtitleChange()
            activity.updateSubtitles(subtitles, 1, ActionDispatcher(28, activity, subtitles))
            Unit
        }

        5 -> {
            val title = p1 as String
            // taskId!! throws NullPointerException when no task id is set, before any request is
            // sent, and the callback receives the new title.
            QuaveNiaApi.updateTitle(
                activity,
                activity.taskId!!,
                title,
                ActionCallback(22, activity, title)
            )
            Unit
        }

        6 -> {
            val notNullTitle = p1 as String
            // Codes 5 and 6 run the same title update.
            QuaveNiaApi.updateTitle(
                activity,
                activity.taskId!!,
                notNullTitle,
                ActionCallback(22, activity, notNullTitle)
            )
            Unit
        }

        else -> {
            val source = p1 as Int
            activity.logEvent("click_export_button")
            // Users without VIP only get a tip dialog, and the equity lookup and export run only
            // for VIP.
            if (VipManager.isVip) {
                QuaveNiaApi.getTaskEquity(
                    activity.taskId,
                    // The equity answer feeds the export click event (exportType 0).
                    ExportClickTracker(activity, 0),
                    activity
                )
                // exportType is stored after the equity request starts, and the source picks the
                // path: 2 skips the network check, while other values need a connection.
                activity.exportType = source
                activity.pausePlayer()
                if (activity.exportType == 2) {
                    // The loading dialog is shown only if it exists and is not already showing.
                    activity.loadingDialog?.let {
                        if (!it.isShowing) {
                            activity.loadingDialog?.show()
                        }
                    }
                    activity.pausePlayer()
                    val splitStar = QuaveNiaEditAction(activity, 5)
                    PermissionHelper.request(
                        activity, 3,
                        ActionCallback(21, activity, splitStar)
                    )
                } else if (!NetWorkUtil.isConnectNet(activity)) {
                    // When offline, any loading dialog is dismissed and a toast is shown instead
                    // of exporting.
                    activity.dismissLoading()
                    ToastUtils.showOnMainThread(
                        activity, activity.getString(
                            R.string.vtran_import_false
                        ), false
                    )
                } else {
                    activity.pausePlayer()
                    // Online exports other than source 2 run action 4 behind the same permission
                    // request code 3 that action 5 uses.
                    val splitStar = QuaveNiaEditAction(activity, 4)
                    PermissionHelper.request(
                        activity, 3,
                        ActionCallback(21, activity, splitStar)
                    )
                }
            } else {
                val downloadTip = DialogFactory.createTipsDialog(
                    activity.getString(R.string.key_download_vip_tips),
                    null,
                    null,
                    0L,
                    false,
                    "Function",
                    "VideoTrans",
                    "download",
                    "vip_locked"
                )
                // The dialog is shown under a fixed fragment tag in the activity's fragment
                // manager.
                downloadTip.show(
                    activity.supportFragmentManager,
                    "VideoTranslate_Download_NotVip"
                )
            }
            Unit
        }
    }
}
