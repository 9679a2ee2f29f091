/*
 * Routes a view click to one of many editor actions on QuaveNiaEditActivity, picked by the action
 * code fixed at construction, so each instance serves one behaviour. Each branch reads and writes
 * state shared through the activity, including the selected subtitle, listMode, previewMode,
 * jobInfo and the stored popup fields, then asks the activity to refresh its views. Popups and
 * dialogs opened here get their callbacks from helper objects that are likewise parameterised by
 * an action code. A popup stored on the activity is what the matching toggle branch checks or
 * dismisses on the next click. Any code outside 0..23 toggles between play and pause.
 */
package app.quavenia.ui

import android.content.Intent
import android.util.Log
import android.view.View
import app.log.UrlBuilder
import app.subtitle.ImportTypeDialog
import app.ui.HistoryOperatePopup
import app.ui.VtranLangSwitchPopup
import app.util.LanguageUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

class QuaveNiaEditClickListener(
    private val activity: QuaveNiaEditActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Unlike the default branch, this calls play() even if already playing. In preview
            // mode it also resets the switch label to the preview text.
            0 -> {
                activity.play()
                if (activity.previewMode) {
                    activity.trackEvent("play_preview")
                    activity.binding.tvChangePreview.text = activity.getString(R.string.vtran_edit_preview)
                } else {
                    activity.trackEvent("play_source")
                }
            }

            1 -> {
                // Precondition: currentIndex must be a valid index into subtitles, or the list
                // access throws.
                activity.selectSubtitle(
                    activity.subtitles[activity.currentIndex],
                    activity.currentIndex
                )
            }

            2 -> {
                activity.pause()
            }

            3 -> {
                // 双击编辑字幕
                val clickTime = System.currentTimeMillis()
                // Two clicks within doubleClickInterval ms open the editor: with an interval of
                // 300, clicks at 1000 and 1250 differ by 250 and trigger it. The timestamp is
                // stored after every click, so each quick click is measured against the one before
                // it.
                if (clickTime - activity.lastTextClickTime < activity.doubleClickInterval) {
                    activity.editSubtitle(
                        activity.subtitles[activity.currentIndex],
                        activity.currentIndex
                    )
                }
                activity.lastTextClickTime = clickTime
            }

            4 -> {
                activity.binding.llDownSuccess.visibility = View.GONE
            }

            5 -> {
                // 编辑
                val mul = activity.selectedSubtitle!!
                activity.editSubtitle(mul, activity.subtitles.indexOf(activity.selectedSubtitle))
            }

            6 -> {
                // 删除
                val mul = activity.selectedSubtitle
                // At least one subtitle must always remain; deleting the last one only shows a
                // toast.
                if (activity.subtitles.size > 1) {
                    activity.deleteSubtitle(activity.subtitles.indexOf(mul))
                } else {
                    ToastUtils.showOnMainThread(
                        activity, activity.getString(R.string.tv_del_item_empty_tips), false
                    )
                }
            }

            7 -> {
                // Playback is paused before the option dialog opens, and the dialog is preset to
                // the activity's selectedOption. Both steps are skipped if optionDialog is null.
                activity.pause()
                val optionDialog = activity.optionDialog
                optionDialog?.selectedIndex = activity.selectedOption
                optionDialog?.show()
            }

            8 -> {
                activity.refreshList(false)
                activity.binding.recVideoTimeLine.refresh()
            }

            9 -> {
                // 切换字幕列表和轨道
                activity.trackClick("edit_switch")
                // listMode is flipped first because the refresh calls below read it. When listMode
                // is true, the timeline container is shown, rvAddContent is hidden and the event
                // is "switch_track".
                activity.listMode = !activity.listMode
                activity.refreshList(false)
                activity.refreshTimeLine(false)
                activity.binding.recVideoTimeLine.refresh()
                activity.binding.rvAddContent.visibility = 
                    if (!activity.listMode) View.VISIBLE else View.GONE
                activity.binding.llTimeLine.visibility = 
                    if (activity.listMode) View.VISIBLE else View.GONE
                // Posted on the view's queue with a 50 ms delay rather than run now, so it runs
                // after this handler returns and after the visibility changes above.
                activity.binding.recVideoTimeLine.postDelayed(VideoLayoutUpdater(activity, 2), 50)
                activity.binding.tvTran.text = activity.getString(
                    if (activity.listMode) R.string.vtran_change_list
                    else R.string.vtran_change_time_line
                )
                activity.pause()
                activity.binding.rvAddContent.scrollToPosition(activity.currentIndex)
                activity.subtitleAdapter?.notifyDataSetChanged()
                activity.trackEvent(if (!activity.listMode) "switch_subtitle_list" else "switch_track")
            }

            10 -> {
                activity.trackClick("click_style")
                activity.hideOverlays()
                val styleDialog = activity.styleDialog
                if (styleDialog != null) {
                    // The style dialog is synced from isSubtitleEnabled before showing, both as
                    // its flag and as enable_subtitle set to 1 or 0 in its style.
                    styleDialog.subtitleEnabled = activity.isSubtitleEnabled
                    styleDialog.subtitleStyle.enable_subtitle = if (activity.isSubtitleEnabled) 1 else 0
                }
                activity.styleDialog?.show()
            }

            11 -> {
                // Code 11 hides the tips through refreshPreviewTips, while code 12 shows the small
                // tips icon and hides the merge tips panel directly.
                activity.showPreviewTips = false
                activity.refreshPreviewTips()
            }

            12 -> {
                activity.showPreviewTips = true
                activity.binding.ivShowPreviewTips.visibility = View.VISIBLE
                activity.binding.llPreviewMergeTips.visibility = View.GONE
            }

            13 -> {
                activity.trackEvent("click_Regenerate")
                activity.regenerateTask(false)
            }

            14 -> {
                // Without a network connection the mode is left unchanged and only a toast is
                // shown.
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtils.showStringResource(
                        activity.applicationContext,
                        R.string.toast_network_erro,
                        false
                    )
                } else {
                    activity.trackEvent("click_switch")
                    if (activity.previewMode) {
                        // 当前是预览模式，切换到源视频
                        activity.binding.tvChangePreview.text = activity.getString(R.string.vtran_edit_source)
                        // Going back to source resets the seek bar to 0 and restores full player
                        // volume. Both directions end paused after the reload.
                        activity.binding.seekBar.progress = 0
                        activity.mExoPlayer.volume = 1f
                        // previewMode is cleared before reloading, as reloadPlayer sets the
                        // volumes from it.
                        activity.previewMode = false
                        activity.reloadPlayer()
                        activity.pause()
                    } else {
                        // 当前是源视频，切换到预览模式
                        activity.previewMode = true
                        activity.binding.tvChangePreview.text = activity.getString(R.string.vtran_edit_preview)

                        activity.reloadPlayer()
                        activity.pause()
                    }
                }
            }

            15 -> {
                activity.hideOverlays()
                val info = activity.jobInfo
                val source = activity.sourceLang
                // Each language falls back to sourceLang when jobInfo or its field is null. A null
                // or empty result is shown as "None", not looked up.
                val tran = info?.translation_lang ?: source
                val ori = info?.origin_lang ?: source
                // The button's selected state records whether the popup is open, so a second click
                // dismisses it instead of opening another.
                if (activity.binding.ivLangShowSwitch.isSelected) {
                    activity.dismissLangSwitch()
                } else {
                    activity.binding.ivLangShowSwitch.isSelected = true
                    // With subtitles disabled, the popup is opened at row 0 instead of
                    // subtitleIndex.
                    val selectedIndex = if (activity.isSubtitleEnabled) {
                        activity.subtitleIndex
                    } else {
                        0
                    }
                    val popup = VtranLangSwitchPopup(
                        activity,
                        selectedIndex,
                        if (tran.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, tran)
                        },
                        if (ori.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, ori)
                        }
                    )
                    // The four options get codes 0 to 3 of the same task class. The popup is
                    // stored in langSwitchPopup so dismissLangSwitch can reach it later.
                    popup.onTranClick = QuaveNiaEditLangSwitchTask(activity, popup, 0)
                    popup.onSourceClick = QuaveNiaEditLangSwitchTask(activity, popup, 1)
                    popup.onSourceTranClick = QuaveNiaEditLangSwitchTask(activity, popup, 2)
                    popup.onEmptyClick = QuaveNiaEditLangSwitchTask(activity, popup, 3)
                    popup.setOnDismissListener(QuaveNiaEditDismissListener(activity, 0))
                    activity.langSwitchPopup = popup
                    popup.showBelowAnchor(activity.binding.ivLangShowSwitch)
                }
            }

            16 -> {
                activity.binding.llDownSuccess.visibility = View.GONE
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtils.showStringResource(
                        activity.applicationContext,
                        R.string.toast_network_erro,
                        false
                    )
                } else {
                    val info = activity.jobInfo
                    val source = activity.sourceLang
                    val targetLang = info?.translation_lang ?: source
                    val oriLang = info?.origin_lang ?: source
                    Log.d(activity.TAG, "targetLang:$targetLang")
                    Log.d(activity.TAG, "source:$oriLang")
                    val hasVideo = activity.hasVideo
                    // Voice export is offered only while the merge-audio panel is visible.
                    val hasVoice = activity.binding.rlMergeAudio.visibility == View.VISIBLE
                    val selectedIndex = if (activity.isSubtitleEnabled) {
                        activity.subtitleIndex
                    } else {
                        0
                    }
                    val dialog = ImportTypeDialog(
                        activity,
                        hasVideo,
                        hasVoice,
                        selectedIndex,
                        if (targetLang.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, targetLang)
                        },
                        if (oriLang.isNullOrEmpty()) {
                            "None"
                        } else {
                            LanguageUtils.getLanguageName(activity, oriLang)
                        }
                    )
                    // The dialog's single result is forwarded to QuaveNiaEditCallback with code 7.
                    dialog.callback = { QuaveNiaEditCallback(activity, 7)(it) }
                    dialog.show()
                }
            }

            17 -> {
                activity.trackEvent("click_export_result")
                val uri = activity.exportUri
                // Nothing happens until an export has produced a uri.
                if (uri != null) {
                    activity.binding.llDownSuccess.visibility = View.GONE
                    val filePath = activity.exportPath
                    val mimeType = activity.exportMimeType
                    Log.d(activity.TAG, "openFile")
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setDataAndType(uri, mimeType)
                    // The read grant lets the app that opens the file read the content uri.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // resolveActivity returns null when no installed app handles the mime type. In
                    // that case only a toast is shown, which includes the save path when
                    // exportPath is known.
                    if (i.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(i)
                    } else if (filePath == null) {
                        Logger.d("openFile", "uri:$uri,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            activity, activity.getString(R.string.save_media_success), false
                        )
                    } else {
                        Logger.d("openFile", "uri:$uri,filePath:$filePath,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.ai_st_output_type_sueecee) + ", " + activity.getString(
                                R.string.space_more_down_save
                            ) + ": " + filePath,
                            false
                        )
                    }
                }
            }

            18 -> {
                activity.hideOverlays()
                // The dynamic duration toggle works only while its icon is visible. As with the
                // language popup, the icon's selected state records whether the popup is open.
                if (activity.binding.ivDynamicDuration.visibility == View.VISIBLE) {
                    if (activity.binding.ivDynamicDuration.isSelected) {
                        activity.dynamicDurationPopup?.dismiss()
                        activity.dynamicDurationPopup = null
                        activity.binding.ivDynamicDuration.isSelected = false
                    } else {
                        activity.binding.ivDynamicDuration.isSelected = true
                        // The popup highlights the current setting: its "on" row (0) when
                        // video_slow_down is 1, its "off" row (1) otherwise.
                        val isCustomSpeed = activity.jobInfo?.video_slow_down == 1
                        val enabled = !isCustomSpeed
                        val url = activity.videoName
                        // Without a videoName no popup is created, and the icon is unselected
                        // again so it does not stay in the open state.
                        if (url == null) {
                            activity.binding.ivDynamicDuration.isSelected = false
                            return
                        }
                        val popup = HistoryOperatePopup(activity, if (enabled) 1 else 0)
                        // The two options get codes 0 and 1 with the same url. The dismiss
                        // listener uses code 1, matching this popup.
                        popup.primaryCallback = QuaveNiaEditRequestTask(url, activity, popup, 0)
                        popup.secondaryCallback = QuaveNiaEditRequestTask(url, activity, popup, 1)
                        popup.setOnDismissListener(QuaveNiaEditDismissListener(activity, 1))
                        activity.dynamicDurationPopup = popup
                        popup.showBelowAnchor(activity.binding.ivDynamicDuration)
                    }
                }
            }

            19 -> {
                // Clicks are ignored while taskStatus is 3.
                if (activity.taskStatus == 3) {
                    return
                }
                activity.pause()
                // Returns if jobInfo or its translation_lang is null, so startTask is never reached
                // without a target language.
                activity.jobInfo?.translation_lang ?: return
                activity.startTask()
            }

            20 -> {
                // 显示/隐藏播放控制栏，3秒后自动隐藏
                activity.handler.removeCallbacks(activity.hideControlsRunnable)
                if (activity.binding.llBottom.visibility == View.VISIBLE) {
                    activity.binding.ivPlay.visibility = View.GONE
                    activity.binding.ivPause.visibility = View.GONE
                    activity.binding.llBottom.visibility = View.GONE
                } else {
                    if (activity.mExoPlayer.isPlaying) {
                        activity.binding.ivPause.visibility = View.VISIBLE
                        activity.binding.ivPlay.visibility = View.GONE
                    } else {
                        activity.binding.ivPlay.visibility = View.VISIBLE
                        activity.binding.ivPause.visibility = View.GONE
                    }
                    activity.binding.llBottom.visibility = View.VISIBLE
                    activity.handler.postDelayed(activity.hideControlsRunnable, 3000)
                }
            }

            21 -> {
                // 返回
                activity.finish()
            }

            22 -> {
                // 重命名
                val bundle = androidx.core.os.bundleOf("name" to activity.binding.tvTitle.text.toString())
                val renameDialogFragment = UrlBuilder.newInstance(bundle)
                renameDialogFragment.confirmListener = { QuaveNiaEditCallback(activity, 6)(it) }
                renameDialogFragment.show(
                    activity.getSupportFragmentManager(), "rename"
                )
            }

            23 -> {
                val bundle = androidx.core.os.bundleOf("name" to activity.binding.tvTitle.text.toString())
                val renameDialogFragment = UrlBuilder.newInstance(bundle)
                // Same dialog as code 22; the only difference is that confirmation goes to
                // QuaveNiaEditCallback with code 5 instead of 6.
                renameDialogFragment.confirmListener = { QuaveNiaEditCallback(activity, 5)(it) }
                renameDialogFragment.show(activity.getSupportFragmentManager(), "rename")
            }

            else -> {
                // Fallback for unknown codes: toggles playback, with the same preview label reset
                // and tracking as code 0 when it starts playing.
                if (activity.mExoPlayer.isPlaying) {
                    activity.pause()
                } else {
                    activity.play()
                    if (activity.previewMode) {
                        activity.trackEvent("play_preview")
                        activity.binding.tvChangePreview.text = activity.getString(R.string.vtran_edit_preview)
                    } else {
                        activity.trackEvent("play_source")
                    }
                }
            }
        }
    }
}
