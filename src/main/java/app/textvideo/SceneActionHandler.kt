/*
 * Dispatches scene-list actions on the long-video detail screen, and the constructor's type
 * chooses which action runs on the two untyped arguments. Types 0 to 4 take a position and a
 * VideoSceneItem and select, edit, recreate, copy or delete that scene. Their dialog results go to
 * SwitchLambda or SceneUpdateCallback. Any other type takes a voice item and a volume instead.
 * Each branch casts its arguments, so a caller passing other types gets a ClassCastException.
 */
package app.textvideo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.room.support.SwitchLambda
import androidx.lifecycle.MutableLiveData
import app.api.VideoGenerationApi as VideoApiClient
import app.dialog2.MulDelDialog
import app.dialog2.SceneContentEditDialog
import app.textvideo.ui.RecreateScenesDialog
import app.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.zhy.http.okhttp.model.State

class SceneActionHandler(
    private val activity: TextLongVideoDetailActivity,
    private val type: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.selectScene(position, false)
            }
            1 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.reportButtonClick("EditStart")
                // The edit dialog opens on the scene's subject text. The language falls back to
                // "en" when the activity has no generation data or that data has no language.
                SceneContentEditDialog().apply {
                    arguments = bundleOf(
                        "content" to item.subject,
                        "language" to (this@SceneActionHandler.activity.generationScenes?.language ?: "en"),
                        "unlimitedInput" to false
                    )
                    // The saved text goes to the server and into the scene at this position
                    // (SwitchLambda kind 5).
                    val update = SwitchLambda(item, this@SceneActionHandler.activity, position, 5)
                    onTextSubmitted = { text: String -> update.invoke(text); Unit }
                }.show(activity.supportFragmentManager, "scene_content_edit_dialog")
            }
            2 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                // The analytics label follows the scene's media: a non-empty video_url reports
                // replaceVideo, otherwise replacePic.
                if (item.video_url.isNotEmpty()) {
                    activity.reportButtonClick("replaceVideo")
                } else {
                    activity.reportButtonClick("replacePic")
                }
                RecreateScenesDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("videoScene", item)
                        putInt("price", this@SceneActionHandler.activity.price)
                        putInt("state", item.state)
                    }
                    // The recreated scene replaces the one at this position in place
                    // (SceneUpdateCallback kind 0).
                    callback = SceneUpdateCallback(this@SceneActionHandler.activity, position, 0)
                }.show(activity.supportFragmentManager, "change_scene_video_dialog")
            }
            3 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.reportButtonClick("CopyAdd")
                // Playback is paused before the copy request starts, but only when it is running.
                if (activity.isPlaying) {
                    activity.pausePlayback()
                }
                val errorLiveData = MutableLiveData<Any>()
                val successLiveData = MutableLiveData<State>()
                // The request reports through these two LiveData objects. The observers below are
                // bound to the activity's lifecycle, so they stop when it is destroyed.
                VideoApiClient.queryScenes(item.task_id, errorLiveData, successLiveData)
                
                successLiveData.observe(activity, FunctionObserver(0, TextLongVideoDetailCallback(activity, 0)))
                errorLiveData.observe(activity, FunctionObserver(0, SceneUpdateCallback(activity, position, 1)))
            }
            4 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                // A list with one scene is never emptied through this path; the user gets a toast
                // instead.
                if (activity.sceneList.size == 1) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_text_video_del_last_tips), false)
                } else {
                    // Once the user has ticked "don't ask again", the stored flag makes later
                    // deletions skip the confirm dialog.
                    val hasShown = SPUtils.getInstance("").getBoolean("sceneItemDelNoShowTips", false)
                    if (hasShown) {
                        activity.deleteScene(position, item)
                    } else {
                        MulDelDialog().apply {
                            setDialogChoiceCallback(object : BaseFragmentDialog.DialogChoiceCallback {
                                // Confirm reports the "don't ask again" tick: it is stored, then
                                // the scene is deleted.
                                override fun onChoice(choice: Any?) {
                                    if (choice == true) SPUtils.getInstance("").put("sceneItemDelNoShowTips", true)
                                    this@SceneActionHandler.activity.deleteScene(position, item)
                                }
                            })
                        }.show(activity.supportFragmentManager, "del")
                    }
                }
            }
            else -> {
                // Other kinds carry a voice and a volume. Both are stored on the generation data,
                // which is skipped when null, and submitUpdate runs either way.
                val voice = p1 as TimbreItem
                val volume = p2 as Int
                activity.generationScenes?.voice = voice.voice
                activity.generationScenes?.volume = volume
                activity.submitUpdate()
            }
        }
    }
}
