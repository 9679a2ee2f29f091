/*
 * Dispatches one step of the video translation flow on VideoTranslateActivity, chosen by the
 * integer action, and reads and writes all its state (points, trial mode, progress dialog,
 * translate task) on that activity. Action 0 decides trial mode and starts translating, action 4
 * gates generation on network, VIP status and points, and action 5 shows the progress dialog and
 * then either queries an existing caption task or fills the translate task and hands it to
 * FileUploadTaskManager. Action 5 wires actions 6 to 9 as the progress dialog's fail, success,
 * cancel and dismiss callbacks. Action 7 retries through FileTaskUtils with actions 4 and 3 as
 * callbacks, and action 9 reopens an import dialog whose upload callbacks are actions 10 and 11.
 */
package app.quavenia.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.api.QuaveNiaApi
import app.common.FileUploadTaskManager
import app.common.SettingManager
import app.database.CallbackDispatcher2
import app.dialog.DialogFactory
import app.dialog2.MergeTipsDialog
import app.history.ListIndexHolder
import app.subtitle.SpeechMediaImportDialog
import app.subtitle.SpeechTextMediaImportDialog
import app.subtitle.QuaveNiaProgressDialog
import app.textvideo.CallbackDispatcher
import app.textvideo.MultiCallback
import app.ui.BoxType
import app.upload.FileTaskUtils
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.google.gson.Gson
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import kotlinx.coroutines.launch

/**
 * Each instance carries one action code for its whole life, so a new instance is created per role,
 * as in the progress dialog and retry wiring below; codes not matched in invoke, including 11,
 * fall to the else branch and finish the activity.
 */
class VideoTranslateCallback(
    val activity: VideoTranslateActivity,
    val action: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                // Points are recalculated first because the trial decision below compares
                // requiredPoints against userPoints.
                activity.calculateRequiredPoints()
                // True when the video fits inside the trial length, e.g. a 240000 video against a
                // 300000 trial.
                val isMinuteNotEnough = activity.videoDuration <= activity.trialDuration
                // Equivalent to trial chance AND (short video OR too few points): a 600000 video
                // against a 300000 trial with 20 points required and 10 owned still enters trial
                // mode if a trial chance remains.
                activity.isTrialMode = activity.hasTrialChance &&
                    (isMinuteNotEnough || (!isMinuteNotEnough && activity.requiredPoints > activity.userPoints))
                activity.startTranslate()
            }

            1 -> {
                // Closes the page only when the activity has not been told to stay on it.
                if (!activity.stayOnPage) {
                    activity.finish()
                }
            }

            2 -> {
                ToastUtils.showOnMainThread(
                    activity,
                    activity.getString(R.string.key_remove_watermark_over_count),
                    false,
                )
            }

            3 -> {
                // Used as the second callback given to CallbackDispatcher2 in the retry path of
                // action 7.
                activity.hideBaseLoadingDialog()
            }

            4 -> {
                // Recomputed here as well, since the point check below may run after the user
                // changed settings since action 0.
                activity.calculateRequiredPoints()
                // The whole gate runs only when user info is loaded; with null user info nothing
                // happens here.
                activity.userInfo?.let {
                    // Built up front but invoked only in the two branches that proceed to
                    // generation.
                    val resultTask = ResultTask(0, activity, it)
                    if (!NetWorkUtil.isConnectNet(activity)) {
                        Log.d(activity.TAG, "tranMergeHandle")
                        activity.hideBaseLoadingDialog()
                        ToastUtils.showStringResource(
                            activity.applicationContext,
                            R.string.toast_network_erro,
                            false,
                        )
                    } else if (activity.isVip && !activity.isEraseSubtitle) {
                        // VIP users skip the points check unless subtitle erasing is on; with
                        // erasing on, even VIP users go through the points comparison below.
                        resultTask.invoke()
                    } else if (activity.requiredPoints > activity.userPoints) {
                        // Short of points in trial mode without erasing, the user sees trial tips
                        // instead of a purchase prompt.
                        if (activity.isTrialMode && !activity.isEraseSubtitle) {
                            Log.d(activity.TAG, "tranMergeHandle")
                            activity.hideBaseLoadingDialog()
                            // trialDuration / 60000 turns the trial length into minutes for the
                            // message, e.g. 300000 becomes 5.
                            val dialog = DialogFactory.createTipsDialog(
                                activity.getString(
                                    R.string.key_v_tran_trail_tips,
                                    activity.trialDuration / 60000,
                                ),
                                null,
                                null,
                                0L,
                                false,
                                "Function",
                                "VideoTrans",
                                "generate",
                                "credit_insufficient",
                                29,
                            )
                            dialog.show(activity.supportFragmentManager, "VideoTranslate_NotEnough")
                        } else {
                            Log.d(activity.TAG, "tranMergeHandle")
                            activity.hideBaseLoadingDialog()
                            // Outside trial mode, or when erasing, the purchase dialog shows the
                            // current balance with cancel and activate buttons.
                            val myPoint = activity.userPoints
                            val title = activity.getString(R.string.point_not_enough)
                            val btnLeftStr = activity.getString(R.string.key_lv_cancle)
                            val btnRightStr = activity.getString(R.string.mine_vip_active_now)
                            val arguments = Bundle().apply {
                                putLong("myPoint", myPoint)
                                putBoolean("closeShow", false)
                                putBoolean("showTips", true)
                                putString("title", title)
                                putString("btnLeftStr", btnLeftStr)
                                putString("btnRightStr", btnRightStr)
                            }
                            MergeTipsDialog().apply {
                                setArguments(arguments)
                                // The dialog's button choice is routed to CallbackDispatcher with
                                // code 17 on the same activity.
                                setDialogChoiceCallback(CallbackDispatcher(this@VideoTranslateCallback.activity, 17))
                                show(this@VideoTranslateCallback.activity.supportFragmentManager, "vt")
                            }
                        }
                    } else {
                        // Enough points: generation proceeds exactly as for VIP users.
                        resultTask.invoke()
                    }
                }
            }

            5 -> {
                activity.hideBaseLoadingDialog()
                // The progress dialog is created once and kept on the activity, so later calls
                // reuse it together with its four wired callbacks.
                if (activity.progressDialog == null) {

                    // Local files take their own duration, and a missing local file gives 0;
                    // otherwise the activity's videoDuration is passed.
                    val duration = if (activity.isLocalFile) activity.localFile?.duration
                        ?: 0L else activity.videoDuration
                    val hasSubtitle = activity.isEraseSubtitle
                    val arguments = Bundle().apply {
                        putLong("videoDuration", duration)
                        putBoolean("hasSubtitle", hasSubtitle)
                    }
                    activity.progressDialog = QuaveNiaProgressDialog().apply {
                        setArguments(arguments)
                        // onFail maps to 6 (go to history), onSuccess to 7 (retry), onCancel to 8
                        // (finish) and onDismiss to 9 (reopen import).
                        onFailCallback = VideoTranslateCallback(this@VideoTranslateCallback.activity, 6)
                        onSuccessCallback = VideoTranslateCallback(this@VideoTranslateCallback.activity, 7)
                        onCancelCallback = VideoTranslateCallback(this@VideoTranslateCallback.activity, 8)
                        onDismissCallback = VideoTranslateCallback(this@VideoTranslateCallback.activity, 9)
                    }
                }
                // 先判断 dialog 是否已经 show 过，然后再判断 dialog 是否是 visible
                val shouldShowDialog = activity.progressDialog?.isAdded == false
                // A dialog not yet attached is shown; an attached one is reset by clearing its
                // failed state and hiding the go-bottom option instead of being shown twice.
                if (shouldShowDialog) {
                    activity.progressDialog?.apply {
                        show(
                            this@VideoTranslateCallback.activity.supportFragmentManager,
                            "VTGenerateDialog",
                        )
                    }
                } else {
                    activity.progressDialog?.setProcessFailed(false)
                    activity.progressDialog?.setShowGoBottom(false)
                }
                // Throws if the target language or its code is null; the code is stored both in
                // the settings store and in SettingManager.vtranLang.
                val targetLangCode = activity.targetLang!!.code!!
                SettingManager.settingsStore.putString(
                    "isVtranLangKey",
                    targetLangCode,
                )
                SettingManager.vtranLang = targetLangCode
                activity.saveLangSelection()
                activity.saveVoiceSelection()
                activity.progressDialog?.apply {
                    setReplaceMode(false)
                }

                // The tips text is stored on the dialog even when its view is not ready, and the
                // binding is touched only while the dialog is added.
                val visible = activity.progressDialog?.isVisible == true
                if (visible) {
                    activity.progressDialog?.apply {
                        val tipsText = this@VideoTranslateCallback.activity.getString(R.string.vtran_tran_process)
                        tipsMainText = tipsText
                        if (isAdded) {
                            binding.tvTipsMain.text = tipsText
                        }
                    }
                }

                ListIndexHolder.setRecentListIndex(2)

                // An existing caption task is queried with MultiCallback code 26 instead of
                // building and submitting a new translate task.
                if (!activity.captionTaskId.isNullOrEmpty()) {
                    activity.captionTaskId?.let {
                        QuaveNiaApi.getTaskInfo(
                            it,
                            MultiCallback(
                                26,
                                it,
                                activity,
                            ),
                            activity
                        )
                    }
                } else {
                    // 核心数据初始化
                    val task = activity.translateTask
                    // Missing languages are sent as empty strings rather than null.
                    task.originLang = activity.originLang?.code ?: ""
                    task.targetLang = activity.targetLang?.code ?: ""
                    // Clone voice or multi-voice mode sends an empty voice; otherwise the
                    // configured voice is used, or empty when that is null.
                    task.voice = if (activity.isCloneVoice || activity.binding.ivChooseMoreVoice.isSelected) ""
                    else activity.voiceConfig.voice ?: ""
                    task.volume = activity.voiceConfig.volume
                    task.speechRate = 1.0f
                    task.recognitionType = if (activity.useRecognitionType) activity.recognitionType else 0
                    task.voiceType = if (activity.isCloneVoice) 1 else 0
                    // cloneLevel is 1 only when clone voice is on, real voice is allowed and the
                    // real-voice option is selected.
                    task.cloneLevel = if (activity.isCloneVoice && activity.canUseRealVoice() &&
                        activity.binding.ivChooseRealVoice.isSelected
                    ) 1 else 0
                    task.isTruncationTime = 0
                    // Clone voice maps to 3, multi-voice to 1, and a single voice to 0.
                    task.speakerIdentification = if (activity.isCloneVoice) 3
                    else if (activity.binding.ivChooseMoreVoice.isSelected) 1 else 0
                    task.videoSlowDown = 1
                    task.subtitleElimination = if (activity.isEraseSubtitle) 1 else 0

                    // 处理视频去除字幕的框选设置
                    if (activity.isEraseSubtitle) {
                        // 获取所有框的坐标和类型
                        val selectionBoundsWithTypes =
                            activity.selectionBoxView?.getAllSelectionBoundsWithTypes() ?: emptyList()
                        Log.d("SelectionBox", "setSelectionBoxToTask: 框数量=${selectionBoundsWithTypes.size}")
                        val displayWidth = activity.binding.styledPlayerView.width
                        val displayHeight = activity.binding.styledPlayerView.height
                        Log.d("SelectionBox", "播放器显示区域: displayWidth=$displayWidth, displayHeight=$displayHeight")
                        // A player not laid out yet (zero size) or no drawn boxes yields an empty
                        // box list, so no scaling by zero happens.
                        if (displayWidth <= 0 || displayHeight <= 0 || selectionBoundsWithTypes.isEmpty()) {
                            Log.d("SelectionBox", "提前返回: display 无效或无框, eliminationBoxs=\"\"")
                            task.eliminationBoxs = ""
                        } else {
                            val videoWidth = activity.videoWidth
                            val videoHeight = activity.videoHeight
                            Log.d("SelectionBox", "原视频尺寸: videoWidth=$videoWidth, videoHeight=$videoHeight")
                            // Without a known video size the boxes cannot be scaled, so the box
                            // string is cleared as well.
                            if (videoWidth <= 0 || videoHeight <= 0) {
                                Log.d("SelectionBox", "提前返回: 原视频尺寸无效, eliminationBoxs=\"\"")
                                task.eliminationBoxs = ""
                            } else {
                                // Each box is scaled from player pixels to video pixels by its
                                // fraction of the player, truncated by toInt: in a 1080x608 player
                                // over a 1920x1080 video, a box at left 108, top 500, 864x60
                                // becomes x 192, y 888, 1536x106.
                                val subtitleBoxes = selectionBoundsWithTypes.mapIndexed { index, (rect, boxType) ->
                                    val relX = rect.left / displayWidth.toFloat()
                                    val relY = rect.top / displayHeight.toFloat()
                                    val relW = rect.width() / displayWidth.toFloat()
                                    val relH = rect.height() / displayHeight.toFloat()
                                    val x = (relX * videoWidth).toInt()
                                    val y = (relY * videoHeight).toInt()
                                    val width = (relW * videoWidth).toInt()
                                    val height = (relH * videoHeight).toInt()
                                    // Only SUBTITLE boxes map to 0; every other box type maps to
                                    // 1.
                                    val typeInt = if (boxType == BoxType.SUBTITLE) 0 else 1
                                    Log.d("SelectionBox", "框[$index] 显示坐标: left=${rect.left}, top=${rect.top}, width=${rect.width()}, height=${rect.height()}, type=$boxType")
                                    Log.d("SelectionBox", "框[$index] 比例: relX=$relX, relY=$relY, relW=$relW, relH=$relH")
                                    Log.d("SelectionBox", "框[$index] 原视频坐标: x=$x, y=$y, width=$width, height=$height, typeInt=$typeInt")
                                    SubtitleBox(x, y, width, height, typeInt)
                                }
                                // The list is serialized by Gson into one JSON array string stored
                                // on the task.
                                val json = Gson().toJson(subtitleBoxes)
                                task.eliminationBoxs = json
                                Log.d("SelectionBox", "eliminationBoxs JSON: ${task.eliminationBoxs}")
                            }
                        }

                        // The erase model type is 1 only for the mainland distribution when the
                        // activity has not disabled it; otherwise 0.
                        val modelType =
                            if (AppConfig.distribution().isMainland && !activity.disableModelType) 1 else 0
                        task.modelType = modelType
                    } else {
                        // Without erasing, both erase fields are reset so values from an earlier
                        // run are not sent.
                        task.eliminationBoxs = ""
                        task.modelType = 0
                    }

                    // The task is only submitted when a local file exists; with no local file the
                    // task is filled but nothing is sent.
                    activity.localFile?.let { fileInfo ->

                        val dialogShow = activity.progressDialog?.isVisible == true
                        if (dialogShow) {
                            activity.progressDialog?.apply {
                                val tipsText = this@VideoTranslateCallback.activity.getString(R.string.vtran_tran_process)
                                tipsMainText = tipsText
                                if (isAdded) {
                                    binding.tvTipsMain.text = tipsText
                                }
                            }
                        }
                        // The task is linked to the uploaded file by id, and the file is flagged
                        // as having a task.
                        task.fileId = fileInfo.id
                        fileInfo.createTask = 1
                        // Task creation runs asynchronously on the manager's scope, so the local
                        // updates below happen without waiting for it.
                        FileUploadTaskManager.scope.launch {
                            FileUploadTaskManager.createQuaveNiaTask(task)
                        }
                        FileUploadTaskManager.updateLocalFile(fileInfo)
                        // Also flags the entry in the manager's task list whose local file has the
                        // same id, if one exists, then notifies listeners with the file.
                        FileUploadTaskManager.tasks.find {
                            it.localFile.id == fileInfo.id
                        }?.localFile?.createTask = 1
                        FileUploadTaskManager.notifyTaskChanged(fileInfo)
                    }
                }
            }

            6 -> {
                // Fail path: logs the event, opens NewMainActivity on tab 1 with history tab 2,
                // and closes this page.
                activity.logEvent("click_later")
                val background = Intent(activity, NewMainActivity::class.java)
                background.putExtra("tabType", 1)
                background.putExtra("historyTabType", 2)
                activity.startActivity(background)
                activity.finish()
            }

            7 -> {
                // Retry needs a network connection; without one only a toast is shown and nothing
                // is requested.
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtils.showStringResource(
                        activity,
                        R.string.toast_network_erro,
                        false,
                    )
                } else {
                    activity.logEvent("click_retry_translate")
                    // The retry start time is recorded before the loading dialog and request; on
                    // completion action 4 reruns the point gate and action 3 hides the loading
                    // dialog.
                    activity.retryStartTime = System.currentTimeMillis()
                    activity.showBaseLoadingDialog()
                    FileTaskUtils.requestWithActivity(
                        CallbackDispatcher2(activity, VideoTranslateCallback(activity, 4), 9, VideoTranslateCallback(activity, 3)),
                        activity,
                        activity
                    )
                }
            }

            8 -> {
                // Cancel simply closes the page.
                activity.finish()
            }

            9 -> {
                // Dismiss reopens an import dialog, chosen by whether the current video is a local
                // file, but only with a network connection.
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtils.showStringResource(
                        activity,
                        R.string.toast_network_erro,
                        false,
                    )
                } else {
                    if (activity.isLocalFile) {
                        val arguments = Bundle().apply {
                            putLong("maxDuration", 0L) // 没有指定最大时长
                            // maxDuration 0 means no duration limit, and maxSize 4294967296 bytes
                            // is 2^32, i.e. 4 GiB.
                            putLong("maxSize", 4294967296L)
                        }
                        SpeechTextMediaImportDialog().apply {
                            setArguments(arguments)

                            // Imports go to VideoTranslateBiCallback action 1, and the upload task
                            // uses action 11, which reaches the else branch and finishes the page.
                            importCallback = { file, checked -> VideoTranslateBiCallback(this@VideoTranslateCallback.activity, 1).invoke(file, checked) }
                            uploadTask = VideoTranslateCallback(this@VideoTranslateCallback.activity, 11)
                            show(this@VideoTranslateCallback.activity.supportFragmentManager, "vtMediaImportShow")
                        }
                    } else {
                        val arguments = Bundle().apply {
                            putLong("maxDuration", 0L)
                            putLong("maxSize", 4294967296L)
                        }
                        SpeechMediaImportDialog().apply {
                            setArguments(arguments)

                            // Confirmed files go to VideoTranslateBiCallback action 0.
                            onConfirmCallback = { file, checked -> VideoTranslateBiCallback(this@VideoTranslateCallback.activity, 0).invoke(file, checked) }
                            // prepareImport is called before the dialog is shown so the this@VideoTranslateCallback.activity
                            // is ready when the confirm callback fires.
                            this@VideoTranslateCallback.activity.prepareImport()
                            // Action 10 finishes the activity once upload is triggered from this
                            // dialog.
                            uploadCallback = VideoTranslateCallback(this@VideoTranslateCallback.activity, 10)
                            show(this@VideoTranslateCallback.activity.supportFragmentManager, "vtRecMediaImportShow")
                        }
                    }
                }
            }

            10 -> {
                activity.finish()
            }

            else -> {
                // Catches action 11 and any unknown code by closing the page.
                activity.finish()
            }
        }
    }
}
