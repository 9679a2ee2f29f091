package app.textvideo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.api.VideoGenerationApi as VideoApiClient
import app.dialog2.MulDelDialog
import app.dialog2.SceneContentEditDialog
import app.textvideo.ui.RecreateScenesDialog
import app.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.common.api.internal.e1_2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

/**
 * Dispatches scene list and voice actions for the detail screen, with the branch fixed by type: 0
 * selects, 1 edits text, 2 replaces media, 3 copies, 4 deletes, and any other value applies a
 * voice and volume. Arguments are cast unchecked, so a caller passing the wrong types fails with
 * ClassCastException.
 */
class SceneActionHandler(
    private val activity: TextLongVideoDetailActivity,
    private val type: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // For types 0 to 4, p1 must be the adapter position and p2 the scene at that
                // position.
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.selectScene(position, false)
            }
            1 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.reportButtonClick("EditStart")
                SceneContentEditDialog().apply {
                    arguments = bundleOf(
                        "content" to item.subject,
                        "language" to (activity.generationScenes?.language ?: "en"),
                        "unlimitedInput" to false
                    )
                    onSave = { newContent ->
                        if (newContent != item.subject) {
                            item.subject = newContent
                            // Edited text invalidates the scene image, so its image state is reset
                            // to 1.
                            item.image_state = 1
                            activity.sceneAdapter.notifyItemChanged(position)
                            // The preview is refreshed only when the edited scene is the one on
                            // screen.
                            if (activity.displaySceneIndex == position) {
                                activity.selectScene(position, false)
                            }
                            // Edits are keyed by id, falling back to chinese_text. A scene with
                            // neither key is not recorded.
                            val key = item.id ?: item.chinese_text
                            if (key.isNotEmpty()) {
                                activity.sceneEditMap[key] = item
                            }
                        }
                    }
                }.show(activity.supportFragmentManager, "scene_content_edit_dialog")
            }
            2 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                // A non-empty video_url marks the scene as a video, so the event reported differs
                // from the one for a picture.
                if (item.video_url.isNotEmpty()) {
                    activity.reportButtonClick("replaceVideo")
                } else {
                    activity.reportButtonClick("replacePic")
                }
                RecreateScenesDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("videoScene", item)
                        putInt("price", activity.price)
                        putInt("state", item.state)
                    }
                    // Type 0 makes the dialog's result replace the scene in place at this
                    // position.
                    callback = SceneUpdateCallback(activity, position, 0)
                }.show(activity.supportFragmentManager, "change_scene_video_dialog")
            }
            3 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                activity.reportButtonClick("CopyAdd")
                // Playback is paused so that the copied scene is not inserted while playing.
                if (activity.isPlaying) {
                    activity.pausePlayback()
                }
                val errorLiveData = MutableLiveData<Any>()
                val successLiveData = MutableLiveData<Any>()
                // The LiveData pair is created per call and observed with the activity as owner,
                // so the observers end with the activity.
                VideoApiClient.queryScenes(item.task_id, errorLiveData, successLiveData)
                
                successLiveData.observe(activity, FunctionObserver(0, TextLongVideoDetailCallback(activity, 0)))
                // An error from the query goes to SceneUpdateCallback type 1, which inserts the
                // copied scene after this position.
                errorLiveData.observe(activity, FunctionObserver(0, SceneUpdateCallback(activity, position, 1)))
            }
            4 -> {
                val position = p1 as Int
                val item = p2 as VideoSceneItem
                // The last scene cannot be deleted. Only a toast is shown.
                if (activity.sceneList.size == 1) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_text_video_del_last_tips), false)
                } else {
                    // When the stored flag is set, the confirmation dialog is skipped and the
                    // scene is deleted at once.
                    val hasShown = SPUtils.getInstance("").getBoolean("sceneItemDelNoShowTips", false)
                    if (hasShown) {
                        activity.deleteScene(position, item)
                    } else {
                        MulDelDialog().apply {
                            setDialogChoiceCallback(e1_2(activity, position, item, 5))
                        }.show(activity.supportFragmentManager, "del")
                    }
                }
            }
            else -> {
                // In the default branch p1 is a TimbreItem and p2 a volume Int. Both values are
                // applied only when generationScenes is non-null, but the update is always
                // submitted.
                val voice = p1 as TimbreItem
                val volume = p2 as Int
                activity.generationScenes?.voice = voice.voice
                activity.generationScenes?.volume = volume
                activity.submitUpdate()
            }
        }
    }
}
