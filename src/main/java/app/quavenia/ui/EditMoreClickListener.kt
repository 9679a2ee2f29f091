/*
 * Routes a click to one of the edit screen's actions, chosen by the integer actionType fixed when
 * the listener is built, so one class serves many buttons of QuaveNiaEditMoreActivity. Each branch
 * reads and writes state held on the activity, such as the caption list and current index,
 * playback flags like isAudioMixEnabled and isTrackSource, open popups and the view binding.
 * Branches then call back into activity methods, or open dialogs and popups whose callbacks are
 * helper objects built from the same activity plus a numeric mode. An actionType outside the
 * listed constants only pauses playback.
 */
package app.quavenia.ui

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.ui.HistoryOperatePopup
import app.ui.VtranLangSwitchPopup
import app.subtitle.ImportTypeDialog
import app.util.ToastUtils
import app.util.LanguageUtils
import app.subtitle.ModifyVoiceDialog
import app.log.UrlBuilder

/**
 * Keeps no state of its own beyond the activity and actionType. Because the companion holding the
 * constants is private, code outside this class passes the raw number.
 */
class EditMoreClickListener(
    val activity: QuaveNiaEditMoreActivity,
    val actionType: Int
) : View.OnClickListener {

    /**
     * v is dereferenced only by the role branch, which asserts it is non-null. Every other branch
     * ignores the clicked view.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_TYPE_EDIT_AI_TRANS -> {
                activity.run {
                    // Opens the AI translation dialog for the caption at currentSubtitleIndex.
                    // That index must lie within captionList, or the list lookup throws.
                    showAiTransDialog(
                        captionList[currentSubtitleIndex],
                        currentSubtitleIndex
                    )
                }
            }

            ACTION_TYPE_EDIT_CONTENT -> {
                // A second click within debounceDelay opens the editor
                val currentTime = System.currentTimeMillis()
                // lastActionClickTime is overwritten on every click, whether or not the editor
                // opens. For example, with a debounceDelay of 300, clicks at 0 and 200 open the
                // editor but clicks at 0 and 400 do not, and a third click is measured from the
                // second.
                if (currentTime - activity.lastActionClickTime < activity.debounceDelay) {
                    activity.showEditDialog(
                        activity.captionList[activity.currentSubtitleIndex],
                        activity.currentSubtitleIndex
                    )
                }
                activity.lastActionClickTime = currentTime
            }

            ACTION_TYPE_EDIT_STYLE -> {
                with(activity) {
                    reportSimpleClick("click_style")
                    // The player is moved to the current subtitle and the timeline cursor is set
                    // to currentPlayPosition truncated to Int before the style panel is shown.
                    seekToCurrentSubtitle()
                    binding.recVideoTimeLine.setCurrentTime(currentPlayPosition.toInt())
                    // 字幕可见性改变
                    textUpdater?.subtitleOpen = isTextVisible
                    // enable_subtitle stores isTextVisible as 1 or 0 in the style data. All three
                    // textUpdater steps are skipped when textUpdater is null.
                    textUpdater?.styleData?.enable_subtitle = if (isTextVisible) 1 else 0
                    textUpdater?.show()
                }
            }


            ACTION_TYPE_EDIT_SUBTITLE_EDIT -> {
                // Unlike the content branch, this edits currentSubtitle and finds its position
                // with indexOf, which compares by equals and returns the first match.
                // currentSubtitle must be non-null here.
                activity.showEditDialog(
                    activity.currentSubtitle!!,
                    activity.captionList.indexOf(activity.currentSubtitle)
                )
            }


            ACTION_TYPE_EDIT_SUBTITLE_DELETE -> {
                // Deletion is refused while only one caption remains, so this button never empties
                // the list. With two or more captions the activity asks for confirmation, passing
                // indexOf(currentSubtitle), which is -1 if that caption is not in the list.
                if (activity.captionList.size > 1) {
                    activity.confirmDeleteSubtitle(
                        activity.captionList.indexOf(activity.currentSubtitle)
                    )
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.tv_del_item_empty_tips),
                        false
                    )
                }
            }

            ACTION_TYPE_EDIT_SUBTITLE_VOLUME -> {
                with(activity) {
                    // Playback pauses first. The bottom dialog is then preselected with volumeMode
                    // and shown, and both steps are skipped when bottomDialog is null.
                    pausePlayback()
                    bottomDialog?.selectedIndex = volumeMode
                    bottomDialog?.show()
                }
            }

            ACTION_TYPE_EDIT_SUBTITLE_ROLE -> {
                with(activity) {
                    pausePlayback()
                    val index = captionList.indexOf(currentSubtitle)
                    // The clicked view is the anchor for the role dialog, so this branch depends
                    // on onClick receiving a non-null view.
                    showRoleDialog(v!!, index, true)
                }
            }

            ACTION_TYPE_EDIT_SUBTITLE_CLOSE -> {
                activity.setTimeLineVisible(false)
                activity.binding.recVideoTimeLine.refresh()
            }

            ACTION_TYPE_EDIT_SUBTITLE_SWITCH -> {
                with(activity) {
                    reportSimpleClick("edit_switch")
                    // Flips between the timeline track and the subtitle list. When isTrackSource
                    // becomes true, rvAddContent is hidden, llTimeLine is shown, and tvTran gets
                    // the label for switching back to the list.
                    isTrackSource = !isTrackSource
                    setTimeLineVisible(false)
                    binding.recVideoTimeLine.refresh()
                    binding.rvAddContent.visibility =
                        if (isTrackSource) View.GONE else View.VISIBLE
                    binding.llTimeLine.visibility = if (isTrackSource) View.VISIBLE else View.GONE
                    // PlayerStateRunnable in mode 2 is queued on the timeline view 100 ms later,
                    // so it runs only after this click handler has finished.
                    binding.recVideoTimeLine.postDelayed(
                        PlayerStateRunnable(activity, 2),
                        100
                    )
                    binding.tvTran.text =
                        getString(if (isTrackSource) R.string.vtran_change_list else R.string.vtran_change_time_line)
                    pausePlayback()
                    // The list is scrolled to the current caption and fully rebound even in the
                    // case where it has just been hidden.
                    binding.rvAddContent.scrollToPosition(currentSubtitleIndex)
                    subtitleAdapter?.notifyDataSetChanged()
                    // The event name reflects the mode now in effect, after the toggle.
                    reportClickEvent(if (isTrackSource) "switch_track" else "switch_subtitle_list")
                }
            }


            ACTION_TYPE_PUBLIC_SHOW -> {
                // Clears isPreviewMergeShown before asking for the merge tips.
                // ACTION_TYPE_AUDIO_MERGE_SHOWN does the opposite, setting it true and updating
                // the tips directly.
                activity.isPreviewMergeShown = false
                activity.showPreviewMergeTips()
            }

            ACTION_TYPE_DOWN_SUCCESS_CLOSE -> {
                activity.binding.llDownSuccess.visibility = View.GONE
            }

            ACTION_TYPE_AUDIO_MERGE_SHOWN -> {
                activity.isPreviewMergeShown = true
                activity.updatePreviewTips(true, false)
            }

            ACTION_TYPE_AUDIO_MERGE_RETRY -> {
                activity.apply {
                    reportClickEvent("click_Regenerate")
                    // With edits pending, the merge restarts without asking. Otherwise the user
                    // must confirm spending needPoint points in a ModifyVoiceDialog.
                    if (isEditPending) {
                        startAudioMerge(false)
                    } else {
                        // The price text is the merge's point cost (needPoint, from the task's
                        // merge-audio equity) followed by a localized suffix; it is used both in
                        // the message and as the dialog's highlighted text.
                        val price = needPoint.toString() + getString(R.string.vt_impirt_point_info_agagin)
                        val string = getString(R.string.vt_impirt_free_point, price)
                        val lastPoint = needPoint
                        val canclBtn = getString(R.string.key_lv_cancle)
                        val btn = getString(R.string.rec_try_again)
                        ModifyVoiceDialog.newInstance(string, ContextCompat.getColor(activity, R.color.green_star_spla), null, null, canclBtn, lastPoint.toInt(), btn, price).apply {
                            // The confirm or cancel choice goes to a MoreActivityCallback wrapping
                            // the same activity, and the dialog is shown under the tag "point".
                            setDialogChoiceCallback(MoreActivityCallback(this@EditMoreClickListener.activity))
                            if (!isVisible) {
                                show(supportFragmentManager, "point")
                            }
                        }
                    }
                }
            }

            ACTION_TYPE_AUDIO_MERGE_SWITCH -> {
                with(activity) {
                    // Without a network connection only a toast appears, and the preview mode is
                    // left unchanged.
                    if (!NetWorkUtil.isConnectNet(activity)) {
                        ToastUtils.showStringResource(
                            activity.applicationContext,
                            R.string.toast_network_erro,
                            false
                        )
                    } else {
                        reportClickEvent("click_switch")
                        // Going from the mixed preview back to the source resets the seek bar's
                        // point to 0 and restores full player volume. Both directions rewind to
                        // the start and pause, so playback never carries across a switch.
                        if (isAudioMixEnabled) {
                            binding.tvChangePreview.text = getString(R.string.vtran_edit_source)
                            binding.seekBar.point = 0
                            mExoPlayer.volume = 1f
                            resetPlaybackToStart()
                            pausePlayback()
                            // The flag is cleared after the reset and pause, but set before them
                            // when enabling. Those two calls therefore see the new mode only when
                            // the mix is turned on.
                            isAudioMixEnabled = false
                        } else {
                            isAudioMixEnabled = true
                            binding.tvChangePreview.text = getString(R.string.vtran_edit_preview)
                            resetPlaybackToStart()
                            pausePlayback()
                        }
                    }
                }
            }

            ACTION_TYPE_AUDIO_MERGE_ROLE -> {
                activity.run {
                    seekToCurrentSubtitle()
                    // The button works only while ivDynamicDuration is visible. Its selected state
                    // doubles as the popup's open flag, so a second click dismisses the popup and
                    // drops operatePopup.
                    if (binding.ivDynamicDuration.visibility == View.VISIBLE) {
                        if (binding.ivDynamicDuration.isSelected) {
                            operatePopup?.dismiss()
                            operatePopup = null
                            binding.ivDynamicDuration.isSelected = false
                        } else {
                            binding.ivDynamicDuration.isSelected = true
                            // flag is true unless video_slow_down equals 1, which includes the
                            // case where taskJobInfo is null. flag picks popup mode 1 or 0.
                            val flag = taskJobInfo?.video_slow_down !=1
                            val taskId = taskId
                            // No popup can be built without a taskId, so the selection is undone.
                            if (taskId == null) {
                                binding.ivDynamicDuration.isSelected = false
                            } else {
                                val popup = HistoryOperatePopup(activity, if (flag) 1 else 0).apply {
                                    // Both popup options run QuaveNiaEditMoreRequestTask for the
                                    // same task, with option 0 or 1.
                                    // QuaveNiaEditMoreDismissListener in mode 0 is notified when
                                    // the popup closes.
                                    primaryCallback = QuaveNiaEditMoreRequestTask(taskId, activity, this, 0)
                                    secondaryCallback = QuaveNiaEditMoreRequestTask(taskId, activity, this, 1)
                                    setOnDismissListener(QuaveNiaEditMoreDismissListener(activity, 0))
                                }
                                operatePopup = popup
                                popup.showBelowAnchor(binding.ivDynamicDuration)
                            }
                        }
                    }
                }
            }

            ACTION_TYPE_AUDIO_MERGE_EXPORT -> {
                activity.run {
                    reportClickEvent("click_export_result")
                    // Export does nothing while mediaUri is null. pendingText serves as the saved
                    // file path and draftText as the MIME type of the ACTION_VIEW intent, which
                    // carries a read grant for the URI.
                    mediaUri?.let {
                        binding.llDownSuccess.visibility = View.GONE
                        val pendingFileName = pendingText
                        val pendingMimeType = draftText
                        val uri = it
                        Log.d(TAG, "openFile")
                        val intent = Intent(Intent.ACTION_VIEW)
                            .apply {
                                setDataAndType(uri, pendingMimeType)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        // resolveActivity checks that some app can view the file before starting
                        // it. If none can, the toast names where the file was saved, or only says
                        // saving succeeded when pendingText is null.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        } else {
                            pendingFileName?.let { filePath ->
                                Logger.d("openFile", "uri:$uri" + ",filePath:$filePath" + ",mimeType:$pendingMimeType")
                                val message = getString(R.string.ai_st_output_type_sueecee) + ", " + getString(R.string.space_more_down_save) + ": $filePath"
                                ToastUtils.showOnMainThread(activity, message, false)
                            } ?: run {
                                Logger.d("openFile", "uri:$uri" + ",mimeType:$pendingMimeType")
                                ToastUtils.showOnMainThread(
                                    activity,
                                    getString(R.string.save_media_success),
                                    false
                                )
                            }
                        }
                    }
                }
            }


            ACTION_TYPE_AUDIO_IMPORT -> {
                with(activity) {
                    if (!NetWorkUtil.isConnectNet(activity)) {
                        ToastUtils.showStringResource(
                            applicationContext,
                            R.string.toast_network_erro,
                            false
                        )
                    } else {
                        // Each language falls back to originLabel when taskJobInfo or its field is
                        // null. A null or empty result is shown as "None" rather than looked up.
                        val targetLanguage =
                            taskJobInfo?.translation_lang ?: originLabel
                        val sourceLanguage =
                            taskJobInfo?.origin_lang ?: originLabel
                        val defaultAudio =
                            isAudioDefault
                        val subtitleMergeVisible = binding.rlMergeAudio.visibility == View.VISIBLE
                        // displayMode is passed only while text is visible; otherwise 0 is passed.
                        val visible =
                            if (isTextVisible) displayMode else 0
                        val translatedLanguageName = if (targetLanguage.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, targetLanguage)
                        }
                        val sourceLanguageName = if (sourceLanguage.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, sourceLanguage)
                        }
                        ImportTypeDialog(
                            activity,
                            defaultAudio,
                            subtitleMergeVisible,
                            visible,
                            translatedLanguageName,
                            sourceLanguageName
                        ).apply {
                            // The chosen import type goes to a new EditMoreActionHandler in mode 5
                            // for this listener's activity, so a fresh handler is built for each
                            // callback.
                            callback = { EditMoreActionHandler(this@EditMoreClickListener.activity, 5)(it) }
                            show()
                        }
                    }
                }
            }

            ACTION_TYPE_SUBTITLE_DISPLAY -> {
                activity.apply {
                    seekToCurrentSubtitle()
                    val targetLanguage = taskJobInfo?.translation_lang ?: originLabel
                    val sourceLanguage = taskJobInfo?.origin_lang ?: originLabel
                    // The switch's selected state marks an open language popup. While it is
                    // selected, a click calls showTextPanel instead of building another popup.
                    if (binding.ivLangShowSwitch.isSelected) {
                        showTextPanel()
                    } else {
                        binding.ivLangShowSwitch.isSelected = true
                        VtranLangSwitchPopup(
                            activity,
                            if (isTextVisible) displayMode else 0,
                            if (targetLanguage.isNullOrEmpty()) "None" else LanguageUtils.getLanguageName(
                                activity,
                                targetLanguage
                            ),
                            if (sourceLanguage.isNullOrEmpty()) "None" else LanguageUtils.getLanguageName(
                                activity,
                                sourceLanguage
                            )
                        ).apply {
                            // The four choices share one task class, told apart by 0 to 3.
                            // QuaveNiaEditMoreDismissListener in mode 1 is notified when the popup
                            // closes.
                            onTranClick = QuaveNiaEditMoreLangSwitchTask(activity, this, 0)
                            onSourceClick = QuaveNiaEditMoreLangSwitchTask(activity, this, 1)
                            onSourceTranClick = QuaveNiaEditMoreLangSwitchTask(activity, this, 2)
                            onEmptyClick = QuaveNiaEditMoreLangSwitchTask(activity, this, 3)
                            setOnDismissListener(QuaveNiaEditMoreDismissListener(activity, 1))
                        }.also { it.showBelowAnchor(binding.ivLangShowSwitch) }
                    }
                }
            }


            ACTION_TYPE_PLAYER_CONTROL -> {
                with(activity) {
                    // Any pending auto-hide is cancelled first, so each tap that shows the
                    // controls starts a fresh 3000 ms timer rather than an earlier one hiding them
                    // sooner.
                    mainHandler.removeCallbacks(hideControlsTask)
                    if (binding.llBottom.visibility == View.VISIBLE) {
                        binding.llBottom.visibility = View.GONE
                        binding.ivPlay.visibility = View.GONE
                        binding.ivPause.visibility = View.GONE
                    } else {
                        // When the bar is shown, exactly one of play or pause is visible, matching
                        // mExoPlayer.isPlaying. Hiding the bar removes both.
                        if (mExoPlayer.isPlaying) {
                            binding.ivPause.visibility = View.VISIBLE
                            binding.ivPlay.visibility = View.GONE
                        } else {
                            binding.ivPlay.visibility = View.VISIBLE
                            binding.ivPause.visibility = View.GONE
                        }
                        binding.llBottom.visibility = View.VISIBLE
                        mainHandler.postDelayed(hideControlsTask, 3000)
                    }
                }
            }


            ACTION_TYPE_EDIT_BACK -> {
                activity.finish()
            }

            ACTION_TYPE_EDIT_NAME -> {
                // ACTION_TYPE_EDIT_NAME and ACTION_TYPE_EDIT_TITLE open the same rename dialog,
                // prefilled with the current title and tagged "rename". They differ only in the
                // handler mode used on confirm: 7 here and 6 for the title.
                UrlBuilder.newInstance(
                    androidx.core.os.bundleOf("name" to activity.binding.tvTitle.text.toString())
                ).apply {
                    confirmListener = { EditMoreActionHandler(this@EditMoreClickListener.activity, 7)(it) }
                }.run {
                    if (!isVisible) {
                        show(this@EditMoreClickListener.activity.supportFragmentManager, "rename")
                    }
                }
            }

            ACTION_TYPE_EDIT_TITLE -> {
                UrlBuilder.newInstance(
                    androidx.core.os.bundleOf("name" to activity.binding.tvTitle.text.toString())
                ).apply {
                    confirmListener = { EditMoreActionHandler(this@EditMoreClickListener.activity, 6)(it) }
                }.run {
                    if (!isVisible) {
                        show(this@EditMoreClickListener.activity.supportFragmentManager, "rename")
                    }
                }
            }

            ACTION_TYPE_PLAYBACK_CONTROL -> {
                activity.run {
                    // Works as a toggle: it pauses while playing, and otherwise starts playback
                    // and reports whether the preview or the source is playing.
                    if (mExoPlayer.isPlaying) {
                        pausePlayback()
                    } else {
                        startPlayback()
                        if (isAudioMixEnabled) {
                            reportClickEvent("play_preview")
                            binding.tvChangePreview.text = getString(R.string.vtran_edit_preview)
                        } else {
                            reportClickEvent("play_source")
                        }
                    }
                }
            }

            // Same start path as the toggle's start branch, but it never pauses.
            ACTION_TYPE_START_PLAYBACK -> {
                with(activity) {
                    startPlayback()
                    if (isAudioMixEnabled) {
                        reportClickEvent("play_preview")
                        binding.tvChangePreview.text = getString(R.string.vtran_edit_preview)
                    } else {
                        reportClickEvent("play_source")
                    }
                }
            }

            else -> {
                // Any action type not listed above falls through to a pause.
                activity.pausePlayback()
            }
        }

    }

    /**
     * Values accepted for actionType, covering 0 to 23 without gaps.
     */
    private companion object {
        const val ACTION_TYPE_EDIT_AI_TRANS = 0
        const val ACTION_TYPE_EDIT_CONTENT = 1
        const val ACTION_TYPE_EDIT_STYLE = 2
        const val ACTION_TYPE_EDIT_SUBTITLE_EDIT = 3
        const val ACTION_TYPE_EDIT_SUBTITLE_DELETE = 4
        const val ACTION_TYPE_EDIT_SUBTITLE_VOLUME = 5
        const val ACTION_TYPE_EDIT_SUBTITLE_ROLE = 6
        const val ACTION_TYPE_EDIT_SUBTITLE_CLOSE = 7
        const val ACTION_TYPE_EDIT_SUBTITLE_SWITCH = 8
        const val ACTION_TYPE_PUBLIC_SHOW = 9
        const val ACTION_TYPE_DOWN_SUCCESS_CLOSE = 10
        const val ACTION_TYPE_AUDIO_MERGE_SHOWN = 11
        const val ACTION_TYPE_AUDIO_MERGE_RETRY = 12
        const val ACTION_TYPE_AUDIO_MERGE_SWITCH = 13
        const val ACTION_TYPE_AUDIO_MERGE_ROLE = 14
        const val ACTION_TYPE_AUDIO_MERGE_EXPORT = 15
        const val ACTION_TYPE_AUDIO_IMPORT = 16
        const val ACTION_TYPE_SUBTITLE_DISPLAY = 17
        const val ACTION_TYPE_PLAYER_CONTROL = 18
        const val ACTION_TYPE_EDIT_BACK = 19
        const val ACTION_TYPE_EDIT_NAME = 20
        const val ACTION_TYPE_EDIT_TITLE = 21
        const val ACTION_TYPE_PLAYBACK_CONTROL = 22
        const val ACTION_TYPE_START_PLAYBACK = 23
    }
}
