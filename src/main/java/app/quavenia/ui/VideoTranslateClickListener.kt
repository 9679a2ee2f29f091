/*
 * Dispatches clicks for VideoTranslateActivity: each listener is built with a viewId, and onClick
 * branches on it to run one screen action. The actions are toggling erase mode and adding
 * selection boxes, picking the basic or advanced model, voice options, playback, language dialogs,
 * or starting translation. The listener holds no state of its own, so the activity's flags and
 * bindings decide what each click does. Starting translation checks the network, logs an analytics
 * event built from that state, shows a loading dialog and hands off to FileTaskUtils with success
 * and failure callbacks.
 */
package app.quavenia.ui

import app.subtitle.QuaveNiaSourceDialog
import app.analytics.Analytics
import app.database.CallbackDispatcher2
import app.ui.BoxType
import app.common.SettingManager
import app.upload.FileTaskUtils
import app.util.ToastUtils
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import java.util.ArrayList
import java.util.HashMap

/**
 * viewId selects the branch in onClick: values 0 to 21 have their own actions, and any other value
 * shows the remaining points.
 */
class VideoTranslateClickListener(val activity: VideoTranslateActivity, val viewId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                // A click while erase mode is on leaves it. Otherwise only a video enters erase
                // mode, and only within the duration limit; audio falls through to the view
                // refresh alone.
                if (activity.isRemovedWatermarkTxt) {
                    activity.exitEraseMode()
                } else if (activity.isVideo) {
                    val limitMinutes = activity.maxDurationMinutes
                    // maxDurationMinutes is turned into milliseconds to compare with
                    // videoDuration: a 10 minute limit gives 600000, so a 650000 ms video gets the
                    // over-limit toast instead.
                    if (activity.videoDuration > limitMinutes * 60 * 1000L) {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.key_remove_subtitle_over_limit, limitMinutes.toString()),
                            false
                        )
                    } else {
                        // Entering erase mode sets the flags and visibility first.
                        // DispatcherHolder work is then posted to svSetting and, 100 ms after the
                        // video is paused, to the player view.
                        activity.isRemovedWatermarkTxt = true
                        activity.needsResize = true
                        activity.binding.selectionBox.visibility = View.VISIBLE
                        activity.binding.ivSelectSubtitle.isSelected = true
                        activity.binding.llEraseAndModel.visibility = View.VISIBLE
                        activity.binding.svSetting.post(DispatcherHolder(activity, 1))
                        activity.pauseVideo()
                        activity.binding.styledPlayerView.postDelayed(DispatcherHolder(activity, 2), 100L)
                    }
                }
                // Runs on every path of this branch, including a non-video click that changed
                // nothing.
                activity.upadteView()
                activity.updateEraseView()
            }

            1 -> {
                // 点了 「去除水印」 按钮
                if (activity.isVideo) {
                    // With no selectionBoxView the limit check is skipped and the safe calls below
                    // do nothing.
                    val boxView = activity.selectionBoxView
                    if (boxView != null && boxView.isBoxLimitReached()) {
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_remove_watermark_over_count), false)
                    } else {
                        activity.selectionBoxView?.addWatermarkBox()
                        // The new box is the last one, so index boxCount - 1 selects it.
                        activity.selectionBoxView?.let { it.setSelectedIndex(it.boxCount - 1) }
                        // The watermark guide is shown only once, because both the persisted flag
                        // and the in-memory flag are cleared below.
                        if (SettingManager.showWatermarkGuide) {
                            val layoutParams = activity.binding.ivWatermarkRemoveGuideLine.layoutParams

                            // Margins are set only when the guide line sits in a LinearLayout.
                            // topMargin is the height flPlayer has beyond the player view plus
                            // dp_20 (1200 and 900 px give 300 px plus dp_20). marginEnd is the
                            // space the player leaves on each side of the screen width plus dp_50
                            // (1080 and 720 px give 180 px plus dp_50).
                            if (layoutParams is LinearLayout.LayoutParams) {
                                // 计算 ivWatermarkRemoveGuideLine 的 topMargin
                                val topMargin = (activity.binding.flPlayer.height - activity.binding.styledPlayerView.height) + activity.resources.getDimensionPixelSize(R.dimen.dp_20)
                                // 计算 ivWatermarkRemoveGuideLine 的 marginEnd
                                val marginEnd = ((Resources.getSystem().displayMetrics.widthPixels - activity.binding.styledPlayerView.width) / 2) + activity.resources.getDimensionPixelSize(R.dimen.dp_50)

                                layoutParams.topMargin = topMargin
                                layoutParams.marginEnd = marginEnd
                                // Assigning the params back makes the view apply the changed
                                // margins.
                                activity.binding.ivWatermarkRemoveGuideLine.layoutParams = layoutParams
                            }
                            activity.binding.rlGuideWatermarkRemove.apply {
                                visibility = View.VISIBLE
                            }
                            activity.binding.vGuideBg.apply {
                                visibility = View.VISIBLE
                            }
                            // Persists the shown state in settingsStore and clears the in-memory
                            // flag checked above.
                            SettingManager.settingsStore.putBoolean("OtherInfo", "watermarkRemoveGuideShown", true)
                            SettingManager.showWatermarkGuide = false
                        }
                    }
                }
            }

            2 -> {
                // Uses the same limit check as branch 1, but adds a subtitle box and shows no
                // guide.
                if (activity.isVideo) {
                    val boxView = activity.selectionBoxView
                    if (boxView != null && boxView.isBoxLimitReached()) {
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_remove_watermark_over_count), false)
                    } else {
                        activity.selectionBoxView?.addSubtitleBox()
                        activity.selectionBoxView?.let { it.setSelectedIndex(it.boxCount - 1) }
                    }
                }
            }

            3 -> {
                // Guides are dismissed only in erase mode; branch 15 does the same.
                if (activity.isRemovedWatermarkTxt) {
                    activity.hideGuide()
                    activity.hideWatermarkGuide()
                }
            }

            4 -> {
                activity.isBasic = true
                activity.updateModelSelectView()
                activity.upadteView()
            }

            5 -> {
                // Outside the mainland distribution, choosing advanced falls back to basic, so the
                // click behaves like branch 4.
                if (!AppConfig.distribution().isMainland()) {
                    activity.isBasic = true
                    activity.updateModelSelectView()
                    activity.upadteView()
                } else {
                    activity.isBasic = false
                    activity.updateModelSelectView()
                    activity.upadteView()

                    // 首次选择专业版
                    if (SettingManager.firstSelectAdvancedModel) {
                        SettingManager.settingsStore.putBoolean("first_info", "isFirstSelectAdvancedModelKey", false)
                        SettingManager.firstSelectAdvancedModel = false
                        activity.trackClick("comparisonPop")
                        WatermarkRemoveCompareDialog()
                            .show(activity.supportFragmentManager, "WatermarkRemoveCompare")
                    }
                }
            }

            6 -> {
                activity.hideWatermarkGuide()
            }

            7 -> {
                activity.showSubtitleMethodDialog()
            }

            8 -> {
                // Audio re-runs recognition directly. A video shows the method dialog only the
                // first time, outside OCR translation, and while the fragment manager can still
                // commit; in every other case it selects recognitionOcr with true.
                val isVideo = activity.isVideo
                if (!isVideo) {
                    activity.refreshRecognition()
                } else if (!activity.takeMethodDialogShown &&
                    !activity.isOcrTranslate &&
                    isVideo &&
                    SettingManager.firstShowSubtitlesTakeMethodDialog &&
                    !activity.supportFragmentManager.isStateSaved) {
                    activity.showSubtitleMethodDialog()
                } else {
                    activity.selectSource(activity.recognitionOcr, true)
                }
            }

            9 -> {
                // Opens the comparison dialog on demand, tracked with the same comparisonPop event
                // as branch 5.
                activity.trackClick("comparisonPop")
                WatermarkRemoveCompareDialog()
                    .show(activity.supportFragmentManager, "WatermarkRemoveCompare")
            }

            10 -> {
                // Selects source 0 with false, unlike the recognitionOcr and true used by branch
                // 8.
                activity.selectSource(0, false)
            }

            11 -> {
                // Branches 11 and 12 switch the clone-voice flag on or off, and
                // updateVoiceTypeView redraws from it.
                activity.isCloneVoice = true
                activity.updateVoiceTypeView()
            }

            12 -> {
                activity.isCloneVoice = false
                activity.updateVoiceTypeView()
            }

            13 -> {
                // When real voice is unavailable, the choice is forced off whatever its state.
                // Otherwise the checkbox toggles, realVoiceUsed is set, and the tips show only
                // while llRealVoice is visible.
                if (!activity.isRealVoiceAvailable()) {
                    activity.binding.ivChooseRealVoice.isSelected = false
                    activity.updateRealVoiceTips(false)
                    activity.upadteView()
                } else {
                    activity.realVoiceUsed = true
                    activity.binding.ivChooseRealVoice.isSelected = !activity.binding.ivChooseRealVoice.isSelected
                    activity.updateRealVoiceTips(activity.binding.llRealVoice.visibility == View.VISIBLE)
                    activity.upadteView()
                }
            }

            14 -> {
                // multiSpeakerLimit is treated as seconds: a limit of 7200 flags any video longer
                // than 7200000 ms, and the toast shows 7200 / 3600 = 2. Only switching
                // multi-speaker on is blocked; switching it off always goes through.
                val needRemind = activity.videoDuration > activity.multiSpeakerLimit * 1000
                if (!activity.binding.ivChooseMoreVoice.isSelected && needRemind) {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.vtran_more_voice_title) + ":" +
                                activity.getString(
                                    R.string.home_st_ai_content_time_tips, (activity.multiSpeakerLimit / 3600).toLong()
                                ),
                        false
                    )
                } else {
                    activity.binding.ivChooseMoreVoice.isSelected = !activity.binding.ivChooseMoreVoice.isSelected
                    activity.updateMoreVoiceStyle()
                    activity.pauseVideo()
                    activity.upadteView()
                }
            }

            15 -> {
                if (activity.isRemovedWatermarkTxt) {
                    activity.hideGuide()
                    activity.hideWatermarkGuide()
                }
            }

            16 -> {
                // The volume dialog opens only once a target language exists, and it takes its
                // volume from virtualHumanTim before showing; a null dialog skips both steps.
                if (activity.targetLanguage != null) {
                    activity.pauseVideo()
                    activity.volumeDialog?.volume = activity.virtualHumanTim?.volume
                    activity.volumeDialog?.show()
                }
            }

            17 -> {
                // Toggles playback. When starting, audio first gets the default image with
                // centerInside; then, for any file, the image is loaded again with centerCrop
                // after play starts, and the button shows the pause icon.
                if (activity.mExoPlayer.isPlaying) {
                    activity.pauseVideo()
                } else {
                    if (!activity.isVideo) {
                        Glide.with(activity)
                            .load(R.drawable.bg_audio_default)
                            .centerInside()
                            .into(activity.binding.ivAudio)
                    }
                    activity.mExoPlayer.play()
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                    Glide.with(activity)
                        .load(R.drawable.bg_audio_default)
                        .centerCrop()
                        .into(activity.binding.ivAudio)
                }
            }

            18 -> {
                activity.pauseVideo()
                // The target list is copied, so dropping its first entry leaves
                // activity.targetLanguageList untouched; an empty list is passed as it is.
                val bottomList = ArrayList(activity.targetLanguageList)
                if (bottomList.size > 0) {
                    bottomList.removeAt(0)
                }

                val bundle = Bundle()
                bundle.putSerializable("langList", bottomList)
                // The current target code goes in as languageCode, empty when no target is set.
                // The dialog is kept on the activity and answers through VideoTranslateCallback2
                // with id 4.
                bundle.putString("languageCode", activity.targetLanguage?.code ?: "")
                val dialog = QuaveNiaSourceDialog()
                dialog.arguments = bundle
                activity.targetLanDialog = dialog
                dialog.callback = VideoTranslateCallback2(activity, 4)
                dialog.show(activity.supportFragmentManager, "langTargetdialog")
            }

            19 -> {
                activity.pauseVideo()
                // OCR translation replaces the source picker with a confirm dialog. Otherwise the
                // picker opens with the full list, unlike branch 18, and only if the list is
                // non-empty and the fragment manager can still commit, since showing a
                // DialogFragment after state is saved throws IllegalStateException.
                if (activity.isOcrTranslate) {
                    activity.showOCRSubtitleConfirmDialog()
                } else if (!activity.supportFragmentManager.isStateSaved) {
                    val bottomList = ArrayList(activity.targetLanguageList)
                    if (bottomList.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putSerializable("langList", bottomList)
                        bundle.putString("languageCode", activity.sourceLanguage?.code ?: "")
                        val dialog = QuaveNiaSourceDialog()
                        dialog.arguments = bundle
                        activity.sourceLanDialog = dialog
                        dialog.callback = VideoTranslateCallback2(activity, 0)
                        dialog.show(activity.supportFragmentManager, "langMinedialog")
                    }
                }
            }

            20 -> {
                activity.pauseVideo()
                // 第一步：判断网络是否通畅
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtils.showStringResource(activity.applicationContext, R.string.toast_network_erro, false)
                } else {
                    // Points are calculated and retryStartTime is stamped before the request is
                    // made.
                    activity.calculateRequiredPoints()

                    activity.retryStartTime = System.currentTimeMillis()
                    // 埋点：WxBehaviorLog 在视频翻译页面点击开始翻译按钮
                    val data = HashMap<String, String>()
                    data["clickButton"] = "start_translate_trans"
                    // Missing language codes are logged as fixed placeholder text rather than left
                    // empty.
                    data["origin_lang"] = (activity.sourceLanguage?.code ?: "").ifEmpty { "源语言" }
                    data["trans_lang"] = activity.targetLanguage?.code ?: "源语言"

                    // Voice and volume are logged only in single-speaker mode.
                    if (!activity.binding.ivChooseMoreVoice.isSelected) {
                        data["trans_voice"] = activity.virtualHumanTim?.voice.orEmpty()
                        data["voice_volume"] = activity.virtualHumanTim?.volume!!.toString()
                    }
                    data["method"] = if (activity.isOcrTranslate) "ocr" else "asr"

                    data["clon"] = if (activity.isCloneVoice) "1" else "0"
                    // Clone voice logs whether real voice is both available and selected, and it
                    // overwrites trans_voice with an empty value.
                    if (activity.isCloneVoice) {
                        data["moreReal"] =
                            if (activity.isRealVoiceAvailable() && activity.binding.ivChooseRealVoice.isSelected)
                                "1"
                            else
                                "0"
                        data["trans_voice"] = ""
                    }

                    data["watermark"] = if (activity.isRemovedWatermarkTxt) "1" else "0"

                    // Box counts are capped at 5, so seven subtitle boxes log "5". quality is
                    // "best" only for the mainland distribution with the advanced model, and
                    // "fast" otherwise.
                    if (activity.isRemovedWatermarkTxt) {
                        val bmpRectList = activity.selectionBoxView?.allSelectionBoundsWithTypes.orEmpty()
                        data["subtitle"] = minOf(bmpRectList.count { it.second == BoxType.SUBTITLE }, 5).toString()
                        data["markLogo"] = minOf(bmpRectList.count { it.second == BoxType.WATERMARK }, 5).toString()
                        data["quality"] = if (AppConfig.distribution().isMainland() && !activity.isBasic) "best" else "fast"
                    }

                    data["videoTime"] = "1"
                    // Local files use their file path and title, and cloud files their player URL
                    // and title. A missing bean gives the text "null" to format detection.
                    val fullUri = if (activity.isLocalFile) {
                        activity.localFileBean?.filePath ?: "null"
                    } else {
                        "${activity.netFileBean?.filePlayerUrl}"
                    }
                    val fileTitle = if (activity.isLocalFile) {
                        activity.localFileBean?.title ?: "null"
                    } else {
                        activity.netFileBean?.title ?: "null"
                    }
                    data["format"] = if (activity.isLocalFile) {
                        VideoTranslateActivity.getFileFormatByUri(fullUri, fileTitle)
                    } else {
                        VideoTranslateActivity.getFileFormatByUri(fullUri, fileTitle)
                    }
                    data["filesize"] = if (activity.isLocalFile) {
                        VideoTranslateActivity.formateFileSizeByUnit(activity.localFileBean?.fileSize)
                    } else {
                        VideoTranslateActivity.formateFileSizeByUnit(activity.netFileBean?.size)
                    }
                    data["time"] = activity.mExoPlayer.duration.toString()
                    // A local file without an upload id logs placeholder text instead of an id.
                    data["video_id"] =
                            if (activity.isLocalFile) {
                                if (activity.localFileBean?.aliUniqidTemp.isNullOrEmpty())
                                    "本地文件未上传无id"
                                else
                                    "${activity.localFileBean?.aliUniqidTemp}"
                            } else {
                                "${activity.netFileBean?.uniqid}"
                            }
                    data["task_id"] = "还没开始任务"
                    data["model"] = if (activity.binding.ivChooseMoreVoice.isSelected) "mulit" else "single"

                    Log.d(activity.TAG, "WxBehaviorLog start_translate_trans $data")
                    Analytics.logEvent("Click_VideoTranslate", data)

                    if (activity.captionTaskId != null) {
                        activity.binding.ivChooseMoreVoice.isSelected
                    }

                    // The loading dialog is shown before the request. CallbackDispatcher2 gets the
                    // success callback (id 4), dispatcher id 9 and the failure callback (id 3),
                    // and the activity is passed twice to FileTaskUtils.
                    activity.showBaseLoadingDialog()

                    val failCallback = VideoTranslateCallback(activity, 3)
                    val successCallback = VideoTranslateCallback(activity, 4)
                    FileTaskUtils.requestWithActivity(
                        CallbackDispatcher2(activity, successCallback, 9, failCallback),
                        activity,
                        activity
                    )
                }
            }

            21 -> {
                activity.finish()
            }

            else -> {
                // Any viewId below 0 or above 21 lands here and shows the user's remaining points.
                ToastUtils.showRemainPoints(activity, activity.myPoints)
            }
        }
    }
}
