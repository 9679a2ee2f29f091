/*
 * Handles the click actions of TextLongVideoDetailActivity, choosing one by the integer action
 * given at construction. Most branches log a button report first, then act through the activity's
 * public state: sceneList, taskId, the display indexes, player and binding. Dialogs are wired back
 * through TextLongVideoDetailCallback, with the action code that decides how their result is
 * handled. Branch 0 exports the video, 7 toggles playback, 8 closes, and the fallback saves and
 * returns to the main screen.
 */
package app.textvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog2.TitleRenameDialog
import app.dialogs.ConversationDialogFragment
import app.history.ListIndexHolder
import app.textvideo.ui.RecreateScenesDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

class TextLongVideoDetailClickListener(
   private val activity: TextLongVideoDetailActivity,private val action:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){

            // The guards are checked in order and only the first failure shows its toast. Export
            // runs only when scenes exist, taskId is non-empty, no subject contains '*' and no
            // scene state is negative.
            0->{
                if (activity.sceneList.isEmpty()) {
                    ToastUtils.showOnMainThread(activity, "\u6682\u65e0\u5206\u955c\u6570\u636e", false)
                } else if (activity.taskId.isEmpty()) {
                    ToastUtils.showOnMainThread(activity, "\u4efb\u52a1ID\u4e3a\u7a7a", false)
                } else if (activity.sceneList.any { it.subject.contains('*') }) {
                    // 含有被屏蔽词的分镜不能生成
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_text_prohibited_words), false)
                } else if (activity.sceneList.any { it.state < 0 }) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_empty_scene_tips), false)
                } else {
                    activity.reportDetailedButtonClick("GenerateLongVideo")
                    // The recent list index is set to the paused status before export starts.
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusPause)
                    activity.viewModel.exportVideo(activity.taskId)
                }
            }
            1->{
                activity.reportButtonClick("SubstitlesStyle")
                // If listener or loadingDialog is null, the click only sends its report.
                activity.listener?.show()
            }
            2->{
                // 弹出配音音色选择
                activity.reportButtonClick("Speaker")
                activity.loadingDialog?.show()
            }
            // Opens the same rename dialog as action 5, prefilled with the current title, but its
            // callback uses action 7 instead of 1.
            3->{
                activity.reportButtonClick("rename")
                val args = Bundle()
                args.putString("name", activity.binding.tvTitle.text.toString())
                val dialog = TitleRenameDialog()
                dialog.arguments = args
                dialog.confirmListener = TextLongVideoDetailCallback(activity,7)
                dialog.show(activity.supportFragmentManager, "rename")
            }
            4->{
                // The conversation opens with the task id and an empty conversation id.
                val taskId = activity.taskId
                val bundle = Bundle()
                bundle.putString("task_id", taskId)
                bundle.putString("conversation_id", "")

                val conversationFragment = ConversationDialogFragment()
                conversationFragment.arguments = bundle
                conversationFragment.show(activity.supportFragmentManager, "")
            }
            5->{
                activity.reportButtonClick("rename")
                val args = Bundle()
                args.putString("name", activity.binding.tvTitle.text.toString())
                val dialog = TitleRenameDialog()
                dialog.arguments = args
                dialog.confirmListener = TextLongVideoDetailCallback(activity,1)
                dialog.show(activity.supportFragmentManager, "rename")

            }
            6->{
                val displaySceneIndex = activity.displaySceneIndex

                // An out-of-range display index, including -1, makes the click do nothing.
                if (displaySceneIndex >= 0 && displaySceneIndex < activity.sceneList.size) {
                    val videoScene = activity.sceneList[activity.displaySceneIndex]
                    val price = activity.price
                    val state = videoScene.state
                    val rebuildDialog = RecreateScenesDialog()
                    val args = Bundle()
                    // The scene, price and its current state are passed to the recreate dialog,
                    // whose result returns through callback action 6.
                    args.putSerializable("videoScene", videoScene)
                    args.putInt("price", price)
                    args.putInt("state", state)
                    rebuildDialog.arguments = args
                    rebuildDialog.callback = TextLongVideoDetailCallback(activity,6)
                    rebuildDialog.show(activity.supportFragmentManager, "change_scene_video_retry_dialog")
                }
            }
            7->{
                if (activity. isPlaying) {
                    activity.reportButtonClick("Pause")
                    activity.pausePlayback()
                } else {
                    activity.reportButtonClick("Play")
                    activity. isPlaying = true
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)

                    // 5 秒切一镜，根据当前播放位置计算对应片段
                    val index = ((activity.currentPositionMs / 5000L).toInt())
                    activity.currentIndex = if (index > activity.sceneList.size - 1) activity.sceneList.size - 1 else index

                    // Syncs displaySceneIndex with the played scene, so action 6 targets that
                    // scene.
                    activity.displaySceneIndex = activity.currentIndex
                    activity.player?.play()
                    // 重置并定时更新进度
                    activity.handler.post(activity. progressRunnable)

                }
            }
            8->{
                activity.finish()
            }
            else->{
                // Submits pending edits, then opens NewMainActivity on tab 1 with the history tab
                // set to the paused status, and closes this screen.
                activity.reportButtonClick("save")
                activity.submitUpdate()
                val intent = Intent(activity, NewMainActivity::class.java)
                intent.putExtra("tabType", 1)
                intent.putExtra("historyTabType", ListIndexHolder.statusPause)
                activity.startActivity(intent)
                activity.finish()
            }

        }
    }
}
