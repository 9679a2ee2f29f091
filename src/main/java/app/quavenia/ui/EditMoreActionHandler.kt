/*
 * Routes one callback entry point to several editing-screen actions, chosen by the action code
 * fixed at construction. Each action works directly on the activity's player, binding and caption
 * state. Codes 0 and 1 handle seek-bar moves, 2 focuses a caption, 3 saves after a track drag, 4
 * opens the edit dialog, 5 starts export, and 6 or any other code renames the task. Each branch
 * casts the argument to the type it expects, so a caller must pair the code with the matching
 * argument type or the cast throws.
 */
package app.quavenia.ui

import androidx.media3.exoplayer.SeekParameters
import app.api.QuaveNiaApi
import app.callback2.CallbackDispatcher
import app.common.PermissionRequester
import app.common.VipManager
import app.dialog.DialogFactory
import app.textvideo.MultiCallback
import app.ui.ActionDispatcher
import app.util.ToastUtils
import app.callback.Callback2
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class EditMoreActionHandler(
    val activity: QuaveNiaEditMoreActivity,
    val action: Int,
) : Callback2 {
    /**
     * Every branch returns Unit, so callers get no result value.
     */
    override fun invoke(p0: Any?): Any {
        when (action) {
            0 -> {
                val progress = p0 as Int
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    activity.pausePlayback()
                }
                // Keyframe-snapping seek is faster but may land away from the requested time; case
                // 1 repeats these same steps with EXACT for precise positioning.
                player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                activity.binding.tvCurrentTime.text =
                    QuaveNiaEditMoreActivity.formatTime(progress.toLong())
                activity.seekPlayers(progress.toLong())
                activity.binding.seekBar.progress = progress
                // Stores the player's reported position, rather than the raw progress value, as
                // the activity's current position.
                activity.currentPlayPosition = player.currentPosition
                activity.updateCurrentSubtitle(false)
                return Unit
            }

            1 -> {
                val progress = p0 as Int
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    activity.pausePlayback()
                }
                player.setSeekParameters(SeekParameters.EXACT)
                activity.binding.tvCurrentTime.text =
                    QuaveNiaEditMoreActivity.formatTime(progress.toLong())
                activity.seekPlayers(progress.toLong())
                activity.binding.seekBar.progress = progress
                activity.currentPlayPosition = player.currentPosition
                activity.updateCurrentSubtitle(false)
                return Unit
            }

            2 -> {
                val captionsMul = p0 as CaptionsMul
                val player = activity.mExoPlayer
                if (player.isPlaying) {
                    activity.pausePlayback()
                }
                player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                // Keep the playhead inside the selected caption's time range
                if (activity.currentPlayPosition > captionsMul.end) {
                    // Clamps the playhead to 20 ms inside the caption: with start 5000 and end
                    // 8000, a position of 9000 becomes 7980, and a position of 1000 becomes 5020
                    // at the next check.
                    activity.currentPlayPosition = (captionsMul.end - 20).toLong()
                    activity.seekPlayers(activity.currentPlayPosition)
                }
                if (activity.currentPlayPosition < captionsMul.start) {
                    activity.currentPlayPosition = 20 + captionsMul.start.toLong()
                    activity.seekPlayers(activity.currentPlayPosition)
                }
                // Switches to exact seeking and seeks again to the stored position, so the player
                // lands precisely even when no clamping happened.
                player.setSeekParameters(SeekParameters.EXACT)
                player.seekTo(activity.currentPlayPosition)
                activity.currentSubtitle = captionsMul
                val binding = activity.binding as ActivityQuaveNiaEditMoreBinding
                binding.tvCurrentTime.text = QuaveNiaEditMoreActivity.formatTime(activity.currentPlayPosition)
                activity.updateCurrentSubtitle(false)
                binding.recVideoTimeLine.setCurrentTime(activity.currentPlayPosition.toInt())
                activity.setTimeLineVisible(true)
                return Unit
            }

            3 -> {
                val captionsMul = p0 as CaptionsMul
                activity.reportClickEvent("drag_track")
                val captions = activity.captionList
                activity.hideMergeAudioView()
                // The merge audio view is hidden first, then the whole caption list is saved with
                // mode 1; the dispatcher with code 29 runs only from the save's completion lambda.
                activity.saveSubtitles(captions, 1) { ActionDispatcher(29, activity, captions)() }
                return Unit
            }

            4 -> {
                val subtitle = p0 as CaptionsMul
                // indexOf relies on CaptionsMul equality, and a caption not in the list opens no
                // dialog.
                val index = activity.captionList.indexOf(subtitle)
                if (index != -1) {
                    activity.showEditDialog(subtitle, index)
                }
                return Unit
            }

            5 -> {
                val i = p0 as Int
                activity.reportClickEvent("click_export_button")
                if (VipManager.isVip) {
                    // The equity request goes out before any network or permission check, so it is
                    // sent even on the offline path below.
                    QuaveNiaApi.getTaskEquity(
                        activity.taskId,
                        CallbackDispatcher(activity, 11),
                        activity
                    )
                    // The argument is kept as pendingCount and decides the branch below.
                    activity.pendingCount = i
                    activity.pausePlayback()
                    val mProgressDialog = activity.progressDialog
                    if (mProgressDialog != null && !mProgressDialog.isShowing) {
                        mProgressDialog.show()
                    }
                    // A count of 2 skips the network check and requests media permission with
                    // follow-up code 4; other counts need a connection and use code 6.
                    if (activity.pendingCount == 2) {
                        activity.pausePlayback()
                        PermissionRequester.requestMediaPermission(activity, 3, PermissionCallback(activity, QuaveNiaEditMoreCallback(activity, 4)))
                    } else if (!NetWorkUtil.isConnectNet(activity)) {
                        // When offline, the progress dialog shown just above is dismissed and an
                        // import-failed message is shown as a toast.
                        activity.dismissProgressDialog()
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.vtran_import_false), false)
                    } else {
                        activity.pausePlayback()
                        PermissionRequester.requestMediaPermission(activity, 3, PermissionCallback(activity, QuaveNiaEditMoreCallback(activity, 6)))
                    }
                } else {
                    // Non-VIP users get only the upgrade dialog; nothing is paused or requested.
                    val vipPurchaseDialog =
                        DialogFactory.createVipTipDialog(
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
                    vipPurchaseDialog.show(
                        activity.supportFragmentManager,
                        "VideoTranslate_Download_NotVip"
                    )
                }
                return Unit
            }

            6 -> {
                val title = p0 as String
                // taskId!! throws if the activity has no task id, and the new title is also handed
                // to the completion callback.
                QuaveNiaApi.updateTitle(
                    activity,
                    activity.taskId!!,
                    title,
                    MultiCallback(25, activity, title)
                )
                return Unit
            }

            else -> {
                val title = p0 as String
                // Sends the same rename request as code 6, for any code not matched above.
                QuaveNiaApi.updateTitle(
                    activity,
                    activity.taskId!!,
                    title,
                    MultiCallback(25, activity, title)
                )
                return Unit
            }
        }
    }
}
