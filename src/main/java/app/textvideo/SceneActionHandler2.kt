/*
 * Dispatches one action on the long-video scene screen, chosen by the kind fixed at construction.
 * For kinds 0 to 6 the two untyped arguments are cast to a scene position (Int) and a
 * VideoSceneItem; for any other kind they are cast to a TimbreItem and an Int volume, and a wrong
 * type throws ClassCastException. The image branches open RecreateScenesImgDialog with the scene,
 * a price and a state packed in a Bundle, and attach a SceneItemUpdater bound to the same position
 * so the dialog's result returns to the activity. The other branches change playback fields, open
 * the text editor, query scenes into LiveData or delete a scene after an optional confirmation,
 * and every branch reads or writes shared activity state.
 */
package app.textvideo

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.VideoGenerationApi
import app.dialog2.MulDelDialog
import app.dialog2.SceneContentEditDialog
import app.textvideo.ui.RecreateScenesImgDialog
import app.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import ui.main.UiTaskRunnable

/**
 * Each instance serves a single action, so the caller creates one handler per kind and passes it
 * where a (Any?, Any?) -> Unit callback is expected.
 */
class SceneActionHandler2(
    private val activity: TextLongVideoScenesActivity,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * The meaning of arg1 and arg2 depends entirely on kind, and nothing is checked before the
     * casts below.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {

            // ---------------------------------------------------------------
            // kind = 0  →  retry the scene image with the scene's own state
            // ---------------------------------------------------------------
            0 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                // The price falls back to 30 when equity, its price or text_to_image is null, and
                // the dialog receives it under the "price" key.
                val price = activity.equity?.price?.text_to_image ?: 30
                // The scene's current state is passed through here, unlike kind 3, which always
                // passes 0.
                val state = videoScene.state

                val fragment = app.textvideo.ui.RecreateScenesImgDialog()
                val bundle = android.os.Bundle()
                bundle.putSerializable("videoScene", videoScene)
                bundle.putInt("price", price)
                bundle.putInt("state", state)
                fragment.setArguments(bundle)
                // The third argument of SceneItemUpdater differs by branch (0 here, 2 for replace,
                // 3 for kind 6), so a single updater class handles results from each entry point.
                fragment.promptWatcher = app.textvideo.SceneItemUpdater(activity, index, 0)
                fragment.show(activity.supportFragmentManager, "changeSceneRetry")
            }

            // ---------------------------------------------------------------
            // kind = 1  →  a scene item was selected
            // ---------------------------------------------------------------
            1 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                Log.d(activity.TAG, "ItemSelectedListener ")
                val binding = activity.binding as ActivityTextLongVideoScenesBinding
                // Posting queues the task on the view's message queue, so it runs after the
                // current frame instead of inside this call.
                binding.reScene.post(
                    UiTaskRunnable(activity, 22)
                )

                activity.isPlaying = true
                // The second argument asks the pager to animate the change of page.
                activity.binding.vpImg.setCurrentItem(index, true)
                // Each scene lasts five seconds
                if (activity.isPaused) {
                    activity.selectedIndex = index
                    // The time is position times 5000 ms, for example position 3 gives 15000 ms;
                    // the trailing 1000L makes the product a Long.
                    activity.currentTimeMs = index * 5 * 1000L
                    activity.updateTimeLabels()
                }
            }

            // ---------------------------------------------------------------
            // kind = 2  →  edit the scene's text content
            // ---------------------------------------------------------------
            2 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                activity.reportClick("EditStart")

                val subject = videoScene.subject
                // The language falls back to "en" when scenes or its language is null.
                val language = activity.scenes?.language ?: "en"

                val args = android.os.Bundle().apply {
                    putString("content", subject)
                    putString("language", language)
                    putBoolean("unlimitedInput", false)
                }

                val fragment = app.dialog2.SceneContentEditDialog()
                fragment.setArguments(args)
                // SwitchLambda is wrapped in a (String) -> Unit lambda so it fits the dialog's
                // callback type, and the submitted text is forwarded to it unchanged.
                fragment.onTextSubmitted = androidx.room.support.SwitchLambda(videoScene, activity, index, 6)
                    .let { update -> { text: String -> update.invoke(text); Unit } }
                fragment.show(activity.supportFragmentManager, "scene_content_edit_dialog")
            }

            // ---------------------------------------------------------------
            // kind = 3  →  replace the scene image (state 0)
            // ---------------------------------------------------------------
            3 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                activity.reportClick("replacePic")

                val price = activity.equity?.price?.text_to_image ?: 30
                val fragment = app.textvideo.ui.RecreateScenesImgDialog()
                val bundle = android.os.Bundle()
                bundle.putSerializable("videoScene", videoScene)
                bundle.putInt("price", price)
                bundle.putInt("state", 0)
                fragment.setArguments(bundle)
                fragment.promptWatcher = app.textvideo.SceneItemUpdater(activity, index, 2)
                fragment.show(activity.supportFragmentManager, "changeScene")
            }

            // ---------------------------------------------------------------
            // kind = 4  →  copy the scene and add it
            // ---------------------------------------------------------------
            4 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                activity.reportClick("CopyAdd")

                // When isPaused is set, it is cleared, the play icon is shown and the pending
                // progressRunnable is removed, so the progress timer stops before the copy request
                // goes out.
                if (activity.isPaused) {
                    activity.isPaused = false
                    activity.binding.ivPausePlay
                        .setImageResource(R.mipmap.ic_player_land_play)
                    activity.mainHandler.removeCallbacks(activity.progressRunnable)
                }

                val liveData1 = MutableLiveData<Any?>()
                val liveData2 = MutableLiveData<com.zhy.http.okhttp.model.State>()
                val taskId = videoScene.task_id
                // The query writes its result into liveData1 and its request state into liveData2,
                // and the observers below react to each of them.
                VideoGenerationApi.instance.queryScenes(taskId, liveData1, liveData2)
                val scenesCallback = TextLongVideoScenesCallback(activity, 6)
                // Both observers are tied to the activity's lifecycle, so they receive values only
                // while it is active and are removed when it is destroyed.
                liveData2.observe(activity, FunctionObserver(1, scenesCallback))

                val sceneItemUpdater = SceneItemUpdater(activity, index, 1)
                // The query result reaches SceneItemUpdater together with the original position.
                liveData1.observe(activity, FunctionObserver(1, sceneItemUpdater))
            }

            // ---------------------------------------------------------------
            // kind = 5  →  delete the scene
            // ---------------------------------------------------------------
            5 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                // Deleting the last remaining scene is refused with a toast, so the list never
                // becomes empty through this path.
                if (activity.sceneItems.size == 1) {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.key_text_video_del_last_tips),
                        false
                    )
                } else {
                    val sharedPref = SPUtils.getInstance("")
                    // The flag defaults to false, so the confirmation dialog appears until the
                    // user has opted out once.
                    val noTips = sharedPref.getBoolean("sceneItemDelNoShowTips", false)
                    if (!noTips) {
                        val dialog = MulDelDialog()
                        dialog.setDialogChoiceCallback(object : BaseFragmentDialog.DialogChoiceCallback {
                            // Confirm reports the "don't ask again" tick: it is stored, then the
                            // scene is deleted.
                            override fun onChoice(choice: Any?) {
                                // Only a Boolean true stores the opt-out; any other choice value
                                // still deletes the scene but leaves the flag unset.
                                if (choice == true) sharedPref.put("sceneItemDelNoShowTips", true)
                                activity.deleteScene(index, videoScene)
                            }
                        })
                        dialog.show(activity.supportFragmentManager, "del")
                    } else {
                        // With the opt-out stored, the scene is deleted without a dialog.
                        activity.deleteScene(index, videoScene)
                    }
                }
            }

            // ---------------------------------------------------------------
            // kind = 6  →  retry the scene preview with the scene's own state
            // ---------------------------------------------------------------
            6 -> {
                val index = arg1 as Int
                val videoScene = arg2 as VideoSceneItem

                val price = activity.equity?.price?.text_to_image ?: 30
                val state = videoScene.state
                val fragment = app.textvideo.ui.RecreateScenesImgDialog()
                val bundle = android.os.Bundle()
                bundle.putSerializable("videoScene", videoScene)
                bundle.putInt("price", price)
                bundle.putInt("state", state)
                fragment.setArguments(bundle)
                // Apart from updater mode 3, this branch builds the same dialog as kind 0,
                // including the "changeSceneRetry" tag.
                fragment.promptWatcher = app.textvideo.SceneItemUpdater(activity, index, 3)
                fragment.show(activity.supportFragmentManager, "changeSceneRetry")
            }

            // ---------------------------------------------------------------
            // else  →  voice and volume changed
            // ---------------------------------------------------------------
            else -> {
                // This branch handles every kind outside 0 to 6, and its arguments have different
                // types from the other branches.
                val timbreItem = arg1 as TimbreItem
                val volume = arg2 as Int

                // Both assignments are safe calls, so when scenes is null nothing is stored but
                // submitUpdate still runs.
                activity.scenes?.voice = timbreItem.voice
                activity.scenes?.volume = volume
                activity.submitUpdate()
            }
        }
    }
}
