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
                activity.getPendingRequest()?.show()
            }
            1 -> {
                activity.reportClick("Speaker")
                activity.getPlayer()?.show()
            }
            2 -> {
                val taskId = activity.getTaskId()
                // Bundle carries the task id under "task_id" and an empty conversation_id.
                val args = androidx.compose.runtime.changelist.a_2.d(taskId, "taskId", "task_id", taskId)
                args.putString("conversation_id", "")
                ConversationDialogFragment().apply {
                    arguments = args
                }.show(activity.getSupportFragmentManager(), "")
            }
            3 -> {
                activity.reportClick("rename")
                TitleRenameDialog.newInstance(
                    androidx.recyclerview.widget.a_2.h("name", activity.binding.tvTitle.text.toString()),
                ).apply {
                    this.confirmListener = TextLongVideoScenesCallback(activity, 9)
                }.show(activity.getSupportFragmentManager(), "rename")
            }
            4 -> {
                activity.reportClick("rename")
                TitleRenameDialog.newInstance(
                    androidx.recyclerview.widget.a_2.h("name", activity.binding.tvTitle.text.toString()),
                ).apply {
                    this.confirmListener = TextLongVideoScenesCallback(activity, 10)
                }.show(activity.getSupportFragmentManager(), "rename")
            }
            5 -> {
                // Generation needs at least one scene and a task id.
                if (activity.getSceneItems().isEmpty() || activity.getTaskId().isEmpty()) {
                    return
                }
                // A "*" in any scene subject blocks generation with the prohibited-words toast.
                if (activity.getSceneItems().any { StringUtils2.containsChar(it.subject, '*') }) {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.key_text_prohibited_words),
                        false,
                    )
                    return
                }
                // Generation only runs when every scene state is 0 or more; otherwise the
                // empty-scene toast is shown.
                if (activity.getSceneItems().all { it.state >= 0 }) {
                    activity.reportClickDetails("GenerateLongVideo")
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusPause)
                    activity.getScenesViewModel().generateVideo(activity.getTaskId())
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
                activity.reportClick("save")
                // Saves before opening the main screen on the history tab at the paused list.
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
                // Toggles playback; play starts the progress runnable, pause removes it.
                if (!activity.getIsPlaying()) {
                    activity.reportClick("Play")
                    activity.setIsPlaying(true)
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                    // one scene per 5000 ms of playback time
                    val targetIndex = (activity.getCurrentTimeMs() / 5000L)
                        .toInt()
                        .coerceAtMost(activity.getSceneItems().lastIndex)
                    activity.setSelectedIndex(targetIndex)
                    // With no scenes lastIndex is -1, so the index is out of range and no scene is
                    // selected.
                    if (targetIndex in activity.getSceneItems().indices) {
                        activity.selectScene(activity.getSelectedIndex())
                    }
                    activity.getMainHandler().post(activity.getProgressRunnable())
                } else {
                    activity.reportClick("Pause")
                    activity.setIsPlaying(false)
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
                    activity.getMainHandler().removeCallbacks(activity.getProgressRunnable())
                }
            }
        }
    }
}
