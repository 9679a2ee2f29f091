/*
 * Handles clicks on the scenes activity, with kind choosing the action: subtitle or speaker
 * dialogs, a conversation dialog, rename dialogs, video export, closing, saving back to the main
 * screen, or toggling playback. Each branch reads and changes fields of the shared activity, so
 * the listener keeps no state apart from the activity and kind.
 */
package app.textvideo

import android.content.Intent
import android.view.View
import app.callback.StringUtils2
import app.dialog2.TitleRenameDialog
import app.dialogs.ConversationDialogFragment
import app.history.ListIndexHolder
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

class ScenesActivityClickListener(
    val activity: TextLongVideoScenesActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.reportClick("SubstitlesStyle")
                // The null-checked call skips showing when the dialog field is still null.
                activity.subtileDialog?.show()
            }
            1 -> {
                activity.reportClick("Speaker")
                activity.playDialog?.show()
            }
            2 -> {
                val taskId = activity.taskId
                val args = android.os.Bundle().apply { putString("task_id", taskId) }
                args.putString("conversation_id", "")
                ConversationDialogFragment().apply {
                    arguments = args
                }.show(activity.getSupportFragmentManager(), "")
            }
            // Kinds 3 and 4 open the same rename dialog, prefilled with the current title, and
            // differ only in the callback kind (9 or 10) that handles the confirmed name.
            3 -> {
                activity.reportClick("rename")
                TitleRenameDialog.newInstance(
                    android.os.Bundle().apply { putString("name", activity.binding.tvTitle.text.toString()) },
                ).apply {
                    this.confirmListener = TextLongVideoScenesCallback(this@ScenesActivityClickListener.activity, 9)
                }.show(activity.getSupportFragmentManager(), "rename")
            }
            4 -> {
                activity.reportClick("rename")
                TitleRenameDialog.newInstance(
                    android.os.Bundle().apply { putString("name", activity.binding.tvTitle.text.toString()) },
                ).apply {
                    this.confirmListener = TextLongVideoScenesCallback(this@ScenesActivityClickListener.activity, 10)
                }.show(activity.getSupportFragmentManager(), "rename")
            }
            5 -> {
                // Export needs at least one scene and a non-empty task id; otherwise the click
                // does nothing.
                if (activity.sceneItems.isEmpty() || activity.taskId.isEmpty()) {
                    return
                }
                // A '*' in any scene subject blocks export with the prohibited-words toast, and
                // this runs before the state check.
                if (activity.sceneItems.any { StringUtils2.containsChar(it.subject, '*') }) {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.key_text_prohibited_words),
                        false,
                    )
                    return
                }
                // Export goes ahead only when every scene has a state of zero or more; a single
                // negative state shows the empty-scene tip instead.
                if (activity.sceneItems.all { it.state >= 0 }) {
                    activity.reportClickDetails("GenerateLongVideo")
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusPause)
                    activity.scenesViewModel.exportVideo(activity.taskId)
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.key_empty_scene_tips),
                        false,
                    )
                }
            }
            6 -> {
                activity.finish()
            }
            7 -> {
                // Submits pending edits, opens the main activity on tab 1 with the paused history
                // tab selected, then closes this screen.
                activity.reportClick("save")
                activity.submitUpdate()
                activity.startActivity(
                    Intent(activity, NewMainActivity::class.java).apply {
                        putExtra("tabType", 1)
                        putExtra("historyTabType", ListIndexHolder.statusPause)
                    },
                )
                activity.finish()
            }
            else -> {
                // Toggles playback. Starting swaps the icon, jumps to the scene for the current
                // time and posts the progress runnable. Pausing removes that same runnable, so
                // progress updates stop.
                if (!activity.isPlaying) {
                    activity.reportClick("Play")
                    activity.isPlaying = true
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                    // one scene per 5000 ms of playback time
                    val targetIndex = (activity.currentTimeMs / 5000L)
                        .toInt()
                        .coerceAtMost(activity.sceneItems.lastIndex)
                    // For example, currentTimeMs 12000 gives 12000 / 5000 = 2, which is index 2
                    // when there are at least three scenes; with two scenes it is capped at
                    // lastIndex 1.
                    activity.indexScene = targetIndex
                    // With no scenes lastIndex is -1, so the index becomes -1 and this range check
                    // skips selectScene.
                    if (targetIndex in activity.sceneItems.indices) {
                        activity.selectScene(activity.indexScene)
                    }
                    activity.mainHandler.post(activity.progressRunnable)
                } else {
                    activity.reportClick("Pause")
                    activity.isPlaying = false
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
                    activity.mainHandler.removeCallbacks(activity.progressRunnable)
                }
            }
        }
    }
}
