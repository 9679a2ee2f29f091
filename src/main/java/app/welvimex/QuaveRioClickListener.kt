/*
 * Handles clicks on the recreation screen, picking the behaviour from the action code given at
 * construction. Codes 1, 2, 3 and 6 do nothing while a task is in progress; the others drive the
 * preview player, dialogs and generation. The generate path, code 8, checks its input in a fixed
 * order, and each failed check shows a toast or dialog and stops. After that it pauses the
 * preview, saves settings, logs analytics and passes a copy of the reference list to the view
 * model.
 */
package app.welvimex

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.Analytics
import app.callbacks2.MultiCallback
import app.common.PermissionRequester
import app.download2.AppConfig2
import app.task.isTaskInProgress
import app.util.PrefsStore
import app.util.PolishSearchHelper as TermScanner
import app.util.ToastUtils
import app.quaverio.QuaveRioCallback
import com.blankj.utilcode.util.ToastUtils as r
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

internal class QuaveRioClickListener(
    private val activity: QuaveRioActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()

            // Requests media permission; the result goes to a MultiCallback bound to the activity.
            1 -> {
                val viewModel = activity.getViewModel()
                if (!isTaskInProgress(viewModel.progress.value)) {
                    PermissionRequester.requestMediaPermission(
                        activity,
                        1,
                        MultiCallback(activity, 8)
                    )
                }
            }

            2 -> {
                val viewModel = activity.getViewModel()
                if (!isTaskInProgress(viewModel.progress.value)) {
                    // Granted opens the reference-image picker; refused shows the permission tip.
                    val pickReference = QuaveRioCallback(activity)
                    PermissionRequester.requestMediaPermission(
                        activity,
                        0,
                        object : callback.ClickCallback {
                            override fun onPermissionGranted() = pickReference.onAddReference()

                            override fun onPermissionDenied() = pickReference.onPermissionDenied()
                        }
                    )
                }
            }

            3 -> {
                val viewModel = activity.getViewModel()
                // Clears the chosen source video: resets the view model, releases the player and
                // restores the upload placeholder, empty duration and zeroed seek bar, and makes
                // the card clickable again for a new pick.
                if (!isTaskInProgress(viewModel.progress.value)) {
                    viewModel.cancelAndReset()
                    activity.sourceVideo = null
                    activity.releasePlayer()
                    activity.binding.layoutSourceUploadContent.visibility = View.VISIBLE
                    activity.binding.layoutSourcePreviewContent.visibility = View.GONE
                    activity.binding.layoutSourceVideo.setBackgroundResource(R.drawable.bg_video_replica_dash_card)
                    activity.binding.layoutSourceVideo.isClickable = true
                    activity.binding.ivSourceVideoBg.alpha = 0.4f
                    activity.binding.ivSourceVideoBg.setImageResource(R.mipmap.bg_video_replica_upload)
                    activity.binding.tvSourceVideoTitle.setText(
                        activity.getString(R.string.key_video_replica_upload_video)
                    )
                    activity.binding.seekBar.progress = 0
                    activity.binding.tvSourceVideoDuration.setText("")
                    activity.binding.llProgress.visibility = View.VISIBLE
                    activity.updatePreviewPlayButton(false)
                }
            }

            // Toggles preview playback, creating the player from the source video on first use;
            // returns without playing if no player could be created, for example when no source is
            // set.
            4 -> {
                activity.showProgress(true)
                var player: ExoPlayer? = activity.player
                if (player == null) {
                    val sourceMedia = activity.sourceVideo
                    if (sourceMedia != null) {
                        activity.preparePlayer(sourceMedia)
                    }
                    player = activity.player
                    if (player == null) {
                        return
                    }
                }

                // Player.STATE_ENDED: a finished video is rewound so play() starts it again
                // instead of staying at the end.
                if (player.playbackState == 4) {
                    player.seekTo(0)
                }
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }

            // Only pauses; this action never resumes playback.
            5 -> {
                activity.showProgress(true)
                if (activity.player?.isPlaying == true) {
                    activity.player?.pause()
                }
            }

            6 -> {
                val viewModel = activity.getViewModel()
                if (!isTaskInProgress(viewModel.progress.value)) {
                    // The tag lookup keeps a quick double tap from stacking two settings dialogs.
                    if (activity.supportFragmentManager
                            .findFragmentByTag("QuaveRioGenerateSettingDialog") == null
                    ) {
                        val setting = activity.generateSettings
                        val dialog = GenerateSettingDialog()
                        dialog.setting = setting
                        dialog.callback = QuaveRioHandler(activity, 0)
                        dialog.show(activity.supportFragmentManager, "QuaveRioGenerateSettingDialog")
                    }
                }
            }

            7 -> activity.showIntroDialogIfNeeded()

            8 -> {
                val sourceMedia = activity.sourceVideo
                if (sourceMedia == null) {
                    r.showShort(
                        activity.getString(R.string.key_video_replica_upload_video_tips)
                    )
                    return
                }

                val duration = sourceMedia.duration
                // Accepts 5000 through 180000 ms inclusive: 4999 and 180001 are rejected, while
                // 180000 passes.
                if (duration < 5000L || duration >= 180001L) {
                    r.showShort(
                        activity.getString(R.string.key_video_replica_duration_limit)
                    )
                    return
                }

                val referenceImages = activity.referenceImageList
                if (referenceImages.isEmpty()) {
                    r.showShort(
                        activity.getString(R.string.key_video_replica_reference_required)
                    )
                    return
                }

                val promptText = activity.binding.etPrompt.text
                val normalizedPrompt = if (promptText != null) promptText.toString().trim() else ""
                // Any matched term stops the run, and the terms are shown in a dialog instead of
                // generating.
                val blacklistWords = TermScanner.extractTerms(normalizedPrompt)
                if (blacklistWords.isNotEmpty()) {
                    activity.uploadedImages = blacklistWords
                    activity.showProhibitedWordsDialog(blacklistWords)
                    return
                }

                val viewModel = activity.getViewModel()
                // Earlier checks still show their toasts while a task runs; only this later part
                // is skipped.
                if (isTaskInProgress(viewModel.progress.value)) {
                    return
                }

                val player = activity.player
                if (player != null) {
                    // Stops the preview and its progress ticker before generating, so the seek bar
                    // and button settle on the paused position.
                    player.playWhenReady = false
                    player.pause()
                    activity.handler.removeCallbacks(activity.progressUpdater)
                    activity.updateSeekBar()
                    activity.updatePreviewPlayButton(false)
                }

                val currentSetting = activity.generateSettings
                val propertiesUtils = PrefsStore.instance
                // Stores the chosen resolution and remove-audio flag in preferences under fixed
                // keys.
                val prefs = AppConfig2.prefsStore()
                prefs.putString("video_replica_generate_setting_resolution", currentSetting.resolution)
                prefs.putBoolean(
                    "OtherInfo",
                    "video_replica_generate_setting_remove_audio",
                    currentSetting.removeAudio
                )

                // Event parameters: the prompt falls back to an empty string, remove_audio is sent
                // as 1 or 0, and duration is in whole seconds, so 65432 ms is sent as 65.
                val promptData = LinkedHashMap<String, String?>()
                promptData.put("clickButton", "startRecreation")
                promptData.put("img_count", referenceImages.size.toString())
                val promptInputText = activity.binding.etPrompt.text
                val promptInputValue = if (promptInputText != null) promptInputText.toString().trim() else null
                promptData.put("prompt", promptInputValue ?: "")
                promptData.put("ratio", currentSetting.ratio)
                promptData.put("resolution", currentSetting.resolution)
                promptData.put("duration", (sourceMedia.duration / 1000L).toString())
                promptData.put("remove_audio", if (currentSetting.removeAudio) "1" else "0")
                Analytics.logEvent("Expose_VideoRecreation", promptData)

                activity.showLoadingDialog()

                // Joins the trimmed user prompt and a fixed appended instruction string with a
                // newline, dropping blank parts; an empty prompt leaves only the appended text.
                val generatedPrompt = listOf(
                    normalizedPrompt.trim(),
                    activity.getString(R.string.key_video_replica_prompt_no_text_append).trim()
                ).filter { item -> !item.isBlank() }
                    .joinToString("\n")
                val taskSetting = activity.generateSettings

                // referenceImages.toList() passes a new list, so later edits to the activity's
                // list do not change the images handed over here.
                viewModel.generate(
                    activity,
                    sourceMedia,
                    referenceImages.toList(),
                    generatedPrompt,
                    taskSetting
                )
            }

            else -> ToastUtils.showRemainPoints(activity, activity.startTimeMillis)
        }
    }
}
