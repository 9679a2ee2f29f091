/*
 * Routes the results of network requests, dialogs and permission prompts back to many screens,
 * including text-to-speech, video translation, subtitle editing, history lists and dance-style
 * picking, picking one branch by the integer `kind` fixed at construction. Each interface method
 * switches on `kind` and casts `target` and `payload` to the types that branch expects, so a
 * `kind` paired with the wrong objects throws a cast exception only when that callback fires.
 * Success branches mostly copy response fields into the host screen, refresh its views, and then
 * start follow-up requests whose results go to other dispatcher objects such as
 * CallbackDispatcher, DispatchCallback, EditRequestCallback, CarrierLogin and ActionDispatcher.
 * The same `kind` number can mean different things in different methods, and each `else` branch
 * assumes its own host type.
 */
package app.textspeech

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem

import com.pelnemex.common.oss.upload.CompleteHandler
import com.melvovan.reccloud.R
import callback.IntelligentCallback
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import app.upload.SpeechTaskHelper
import app.auth2.DialogFactory
import app.subtitle.TaskCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

import ralmevex.ActionDispatcher
import app.analytics.Analytics
import app.api.ApiResponseHandler
import app.api.SubtitlesApi
import app.api.QuaveNiaApi
import app.callback.Callback2
import app.callback.ClickCallback
import app.callback.DialogCallback
import app.callback.DialogChoiceCallback
import callback.ResultCallback
import app.callback4.CarrierLogin
import app.common.FileUploadTaskManager
import app.dance.choose.ChooseDanceStyleAction
import app.dialog2.BuyQuotaDialog
import app.dialog2.SpeakerChooseDialog
import app.dialog4.MediaImportDialog2
import app.dialog4.SubtitleImportTypeDialog
import app.filemanager.FileManager
import app.history.DeleteTaskOutcome
import app.history.SpeechTextHistoryFragment
import app.history.SubtitleMediaFragment
import app.history.QuaveNiaHistoryFragment
import app.home.HomeFragment
import app.http.HttpClient
import api.http.LiveDataCallback
import com.zhy.http.okhttp.model.State
import app.utils2.CollectionUtils
import app.subtitle.HomeOptionDialog
import app.subtitle.ImportTypeDialog
import app.subtitle.LoadingDialog
import app.textvideo.CallbackDispatcher
import app.api.SecondaryResponseHandlerAdapter
import app.upload.DispatchCallback
import app.upload.SpeechTaskManager
import app.upload.TranscribeCallback
import app.upload.UploadCallback
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import app.velvorio.callback.SubtitlesActionTask
import app.quavenia.ui.VideoTranslateBiCallback


import okhttp3.FormBody

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] and [payload] carry the objects it acts on.
 */
class MultiCallback : ResultCallback, DialogChoiceCallback,
    CompleteHandler, ClickCallback, DialogCallback, callback.UploadDownCheckDialogCallback {
    /**
     * Selects the branch in every `when` below. A value with no explicit case falls into that
     * method's `else`, which expects VideoTranslateActivity in onSuccess and onFailed,
     * VelvoRioEditMulActivity in close and onConfirm, and HomeFragment in the permission and
     * import callbacks.
     */
    val kind: Int
    /**
     * Main object a branch acts on, usually an activity, fragment, dialog or another callback. Its
     * required type depends on both `kind` and the method being called.
     */
    var target: Any? = null
    /**
     * Second object a branch needs, such as a task id String, a request item, a dialog or a result
     * callback. Some kinds, such as 26 in onFailed, put the host screen here instead of in
     * `target`.
     */
    var payload: Any? = null

    /**
     * With this constructor `target` and `payload` stay null until assigned, so any branch that
     * casts them with `as` throws unless they are set afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Delegates to the one-argument constructor first, so `kind` is fixed before the two objects
     * are stored.
     */
    constructor(kind: Int, target: Any?, payload: Any?) : this(kind) {
        this.target = target
        this.payload = payload
    }

    // kind 8 constructor (RequestInfo, ResponseCallback): no caller; moved to MultiCallbackUnusedKinds.kt

    /**
     * Fills a QuaveNiaEditMoreActivity from a more-info job response. [payload] must be the task
     * id String. A response missing its duration, its uniqid or its video URL closes the screen,
     * because every later step depends on them.
     */
    private fun applyMoreInfo(res: Any?) {
        // The unchecked cast throws if the response is of another type, so only the more-info job
        // request may route here through kind 25.
        val taskInfo = res as ResponseVTCreateTaskJobInfoMore
        val activity = target as QuaveNiaEditMoreActivity
        // This guard is what makes the later `taskInfo.duration!!` and `vod_url` uses non-null for this
        // response.
        if (taskInfo.duration == null || taskInfo.uniqid == null || taskInfo.uniqid!!.isEmpty()
            || taskInfo.vod_url == null || taskInfo.vod_url!!.isEmpty()) {
            // Returning right after finish() leaves every activity field untouched and starts no
            // requests or players.
            activity.finish()
            return
        }
        activity.taskJobInfo = taskInfo
        activity.displayMode = taskInfo.subtitle_type
        activity.bgmType = taskInfo.bgm_type
        activity.duration = taskInfo.duration!!
        // resource_type 0 marks a video task, and any other value is treated as audio only. This
        // flag later drives the audio icon, the player view and the timeline's default frame.
        activity.isVideo = taskInfo.resource_type == 0
        activity.chooseTitle = taskInfo.title ?: ""

        val taskId = payload as String
        // Equity data is fetched in parallel with the rest of this setup, and its result is
        // handled by CallbackDispatcher kind 16 on the same activity.
        QuaveNiaApi.getTaskEquity(
            taskId,
            CallbackDispatcher(activity, 16),
            activity
        )

        // Subtitle language follows the display mode. Mode 1 uses the origin language, and any
        // other mode uses the translation language, with "en" when that field is null.
        val videoTaskLang =
            if (activity.displayMode == 1) activity.taskJobInfo?.origin_lang ?: "en"
            else activity.taskJobInfo?.translation_lang ?: "en"
        // "tw" and "zh", compared ignoring case, set the default caption font to 11, and every
        // other language sets it to 22. For example, translation_lang "ZH" with display mode 2
        // gives 11.
        val fontSize = if (videoTaskLang.equals("tw", true) || videoTaskLang.equals("zh", true)) {
            activity.defaultCaptionStyle.font = 11
            11
        } else {
            activity.defaultCaptionStyle.font = 22
            22
        }

        // A server font of 30 or more, or 10 or less, is replaced by the default just chosen. For
        // example, font 35 for "en" becomes 22. Missing styles give 22, which passes the range
        // check, so a "zh" task without styles still ends up with 22.
        var currentFontSize = activity.taskJobInfo?.subtitle_styles?.font ?: 22
        if (currentFontSize >= 30 || currentFontSize <= 10) {
            currentFontSize = activity.defaultCaptionStyle.font
        }

        // Writes the clamped value back into the response so later readers of subtitle_styles see
        // the same size that was sent to the view model.
        activity.taskJobInfo?.subtitle_styles?.font = currentFontSize
        activity.viewModel.updateFontSize(currentFontSize, videoTaskLang)

        val binding = activity.binding
        val info = activity.taskJobInfo!!
        binding.tvTitle.text = info.title
        // INVISIBLE on the player keeps its layout space for audio-only tasks, while the audio
        // icon is shown only in that case.
        binding.ivAudio.visibility = if (!activity.isVideo) View.VISIBLE else View.GONE
        binding.styledPlayerView.visibility = if (activity.isVideo) View.VISIBLE else View.INVISIBLE
        val slowDownAudioUrl = activity.taskJobInfo?.slow_down_audio_url
        // The dynamic-duration icon appears only when a slowed-down audio URL exists and is not
        // blank, whether or not slow-down is currently switched on.
        binding.ivDynamicDuration.visibility =
            if (slowDownAudioUrl != null && !slowDownAudioUrl.isBlank()) View.VISIBLE else View.GONE

        // Only translation_task_type 1 gets a non-zero value, which is the duration multiplied by
        // 1000. For example, 12 becomes 12000, and any other type stores 0.
        activity.translationDurationMs =
            if (info.translation_task_type != null && info.translation_task_type == 1) info.duration!! * 1000L else 0L
        if (info.translation_task_type != null && info.translation_task_type == 1) {
            info.duration!!
        }
        // 选择音频URL
        val audioUrl = if (taskInfo.video_slow_down == 1 && taskInfo.slow_down_audio_url != null && !taskInfo.slow_down_audio_url!!.isBlank()) {
            // The slowed audio is chosen only when video_slow_down is 1 and its URL is non-blank.
            // In every other case the plain audio_url is used.
            taskInfo.slow_down_audio_url
        } else {
            taskInfo.audio_url
        }
        // 准备音频
        audioUrl?.let {
            // When both URLs are null, the audio player is left without a media item.
            activity.mAudioExoPlayer.apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(it)))
                prepare()
            }
        }
        // A non-empty background-music URL prepares the second player. The control row is shown
        // only when bgm_setting_enabled is 1, so music can play with its controls hidden.
        if (taskInfo.bgm_url != null && taskInfo.bgm_url!!.isNotEmpty()) {

            binding.llBgControl.visibility = if (taskInfo.bgm_setting_enabled == 1) View.VISIBLE else View.GONE
            activity.bgmAudioExoPlayer.apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(taskInfo.bgm_url)))
                prepare()
            }

        } else {
            // isNoBgm is only ever set to true here. An empty or null bgm_url hides the control
            // row regardless of the setting flag.
            activity.isNoBgm = true
            binding.llBgControl.visibility = View.GONE
        }

        // vod_url was already checked to be non-empty at the top, so this branch always runs for
        // responses that reach this point.
        val videoUrl = taskInfo.vod_url
        if (videoUrl != null) {
            // The timeline uses the same duration as the guard, so `!!` cannot fail here.
            binding.recVideoTimeLine.setUpVideo(taskInfo.duration!!, videoUrl, false)
            binding.recVideoTimeLine.loadDefaultFrame(activity.isVideo)
            activity.mExoPlayer.apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                prepare()

                // Only slowed tasks change the speed, to slow_down_rate. Otherwise the player
                // keeps whatever speed it already had, whereas kind 23 resets it to 1.
                if (taskInfo.video_slow_down == 1) {
                    setPlaybackSpeed(taskInfo.slow_down_rate)
                }
            }
            // Pausing right after prepare keeps playback from starting before the user presses
            // play.
            activity.pausePlayback()
        }

        // bgmType 0 selects the no-background title, and any other value selects the background
        // label.
        binding.tvBgSetting.text = activity.getString(if (activity.bgmType == 0) R.string.vt_impirt_no_bg_title else R.string.vt_impirt_bg)
        // The caption overlay is shown for any display mode above 0, so 0 means no subtitles are
        // rendered.
        binding.rlText.visibility = if (activity.displayMode > 0) View.VISIBLE else View.GONE
        //弹框
        val bgDialog = HomeOptionDialog(activity, 0)
        // The option dialog opens with the current background choice selected. A new choice is
        // handled by ActionDispatcher kind 14, which gets the activity and the task id.
        bgDialog.selectedIndex = activity.bgmType
        activity.bottomDialog = bgDialog
        bgDialog.onSelectedCallback = ActionDispatcher(14, activity, taskId)
        val changedInfo = activity.taskJobInfo!!
        // subtitle_changed 1 loads the user-edited subtitles, and any other value loads the
        // generated ones.
        if (changedInfo.subtitle_changed == 1) {
            activity.loadChangedSubtitles()
        } else {
            activity.loadSubtitles()
        }

        val captionStyle = changedInfo.subtitle_styles
        if (captionStyle != null) {
            // Vertical position is capped at 100, so 120 becomes 100. Lower values, including
            // negative ones, pass unchanged.
            if (captionStyle.vertical_position > 100) {
                captionStyle.vertical_position = 100
            }

            // An empty colour string means unset and takes the default style's colour. A null
            // value is not replaced by this check.
            if (captionStyle.font_color == "") captionStyle.font_color =
                activity.defaultCaptionStyle.font_color

            if (captionStyle.stroke_color == "") captionStyle.stroke_color =
                activity.defaultCaptionStyle.stroke_color

            if (captionStyle.backcolor == "") captionStyle.backcolor =
                activity.defaultCaptionStyle.backcolor

            // Same bounds as the earlier font clamp, so a font already written back above is
            // normally left as is here.
            if (captionStyle.font <= 10 || captionStyle.font >= 30) captionStyle.font =
                activity.defaultCaptionStyle.font

            activity.captionStyle = captionStyle
        }

        // When the server sent no style, the default style object itself is used and the flag
        // records that it was not user-chosen.
        if (activity.captionStyle == null) {
            activity.useDefaultStyle = true
            activity.captionStyle = activity.defaultCaptionStyle
        }
        // 字幕
        binding.llText.removeAllViews()
        // The view list is cleared together with the container so captionViews keeps matching the
        // children of llText, which currently holds exactly one view.
        activity.captionViews.clear()
        // 主语言文本
        val tvshow = StrokeTextViewOut(activity, null)
        // One hidden caption view is created at 40 px with no font padding. It stays GONE until
        // playback code shows text in it.
        tvshow.gravity = Gravity.CENTER
        tvshow.setTextColor(Color.WHITE)
        tvshow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
        tvshow.visibility = View.GONE
        tvshow.includeFontPadding = false
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding.llText.addView(
            tvshow,
            params
        )
        activity.captionViews.add(tvshow)

        // The edit preview text uses the same centring, colour and 40 px size as the caption view
        // so both render alike.
        binding.tvEditShowContent.gravity = Gravity.CENTER
        binding.tvEditShowContent.setTextColor(Color.WHITE)
        binding.tvEditShowContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)

        val speakerInfo = activity.taskJobInfo!!

        // LinkedHashSet keeps first-seen order while filtering duplicates, so speakers are added
        // in the order the response lists them.
        val uniqueKeys = LinkedHashSet<String?>()

        // Server speakers are used when present. A repeated speaker key keeps only its first
        // entry, so later entries with different voices are dropped.
        if (speakerInfo.speakers != null && speakerInfo.speakers!!.isNotEmpty()) {
            speakerInfo.speakers?.let { speakersList ->
                for (speaker in speakersList) {
                    if (!uniqueKeys.contains(speaker.speaker)) {
                        uniqueKeys.add(speaker.speaker)
                        activity.speakerList.add(speaker)
                    }
                }
            }
        } else {
            // Without a speaker list, one Speakers entry is built per distinct subtitle speaker,
            // taking voice and volume from that speaker's first subtitle line. The remaining
            // fields are empty strings or true.
            activity.taskJobInfo?.translation_subtitles?.let { subtitlesList ->
                for (subtitle in subtitlesList) {
                    if (!uniqueKeys.contains(subtitle.speaker)) {
                        uniqueKeys.add(subtitle.speaker)
                        activity.speakerList.add(
                            Speakers(
                                subtitle.speaker,
                                subtitle.voice,
                                "",
                                subtitle.volume.toFloat(),
                                "",
                                "",
                                true,
                                "",
                            )
                        )
                    }
                }
            }
        }

        // userNum is the number of translated subtitle lines per speaker. For example, lines
        // spoken by A, B, A give A 2 and B 1, and with no subtitles every count is 0.
        activity.speakerList.forEachIndexed { _, item ->
            item.userNum = activity.taskJobInfo?.translation_subtitles?.count { it.speaker == item.speaker } ?: 0
        }

        Log.d(activity.TAG, "contentMatchCharactersList-chushi:${activity.speakerList}")

        // Sorting is skipped for a single speaker. Kotlin's in-place sort is stable, so speakers
        // with equal counts keep their first-seen order.
        if (activity.speakerList.size > 1) {
            activity.speakerList.sortByDescending { it.userNum }
        }

        val moreInfo = activity.taskJobInfo!!
        // The timbre request requires a non-null translation language, and a null throws here
        // after the views are already set up.
        val targetLangCode = activity.taskJobInfo!!.translation_lang!!
        // The progress dialog is shown only if it is not already visible, which avoids adding the
        // same fragment twice under the "process" tag.
        activity.playProgressDialog.let {
            if (!it.isVisible) {
                it.show(activity.supportFragmentManager, "process")
            }
        }
        // Timbres are requested with type 1 for this screen, and the result goes to
        // EditRequestCallback kind 24 together with the job info.
        QuaveNiaApi.getTimbreList(
            RequestTimbre(
                targetLangCode,
                type = 1
            ),
            EditRequestCallback(24, activity, moreInfo),
            activity
        )

        // CPS settings are updated last, after the job info, speakers and players are in place on
        // the activity.
        QuaveNiaEditMoreActivity.updateCpsSettings(activity)
    }


    /** Request observers (ErrorObserver) report a failure through ResultCallback.onError. */
    override fun onError(status: Int, code: Int, message: String?) = onFailed(status, code, message.orEmpty())

    /**
     * Every branch receives the request's main code, a subcode and a message. Some branches pass
     * the subcode on to the error toast, while others pass null so only the main code is shown.
     */
    override fun onFailed(code: Int, subcode: Int, msg: String) {
        when (kind) {
            // The loading dialog is hidden before the toast so the scenes screen does not stay
            // blocked after a failed file lookup.
            1 -> {
                val activity = target as TextLongVideoScenesActivity
                activity.hideBaseLoadingDialog()
                ToastUtils.showErrorCode(activity, code, null)
            }

            3 -> Unit // unconstructed kind; branch moved verbatim to MultiCallbackUnusedKinds.kt

            // Kind 4: MultiTextSpeechFragment's merge request (restored from MultiCallbackUnusedKinds.kt).
            4 -> {
                // A fixed prefix is prepended to the server message before it reaches the
                // fragment's task-failed handler.
                val message = "创建匹配任务请求失败" + msg
                val callback = target as IntelligentCallback
                // Server code 19916 is reported as -8, the same code the success path uses for
                // prohibited words. Every other code is passed through unchanged.
                if (code == 19916) {
                    callback.onTaskFailed(-8, subcode, message, null)
                } else {
                    callback.onTaskFailed(code, subcode, message, null)
                }
            }

            // The retry failure is forwarded to the transcription callback with a prefixed
            // message, and the subcode is kept.
            6 -> (target as TranscribeCallback).onFailed(code, subcode, "任务重试请求失败" + msg)
            // The caller's own result callback in `payload` hears about the failure first, and
            // then the floating windows are refreshed.
            9 -> {
                (payload as app.callback.ResultCallback<*>).onFailed(code, subcode, msg)
                FileManager.refreshFxWindows()
            }

            // History list failures only show a toast. Kinds 10, 12, 13, 14 and 17 include the
            // subcode, while 15 and 20 pass null.
            10 -> ToastUtils.showErrorCode((target as SpeechTextHistoryFragment).requireActivity(), code, subcode)

            12 -> ToastUtils.showErrorCode((target as TextSpeechHistoryListFragment).activity, code, subcode)

            13 -> ToastUtils.showErrorCode((target as TextVideoHistoryFragment).activity, code, subcode)

            14 -> ToastUtils.showErrorCode((target as QuaveNiaHistoryFragment).requireActivity(), code, subcode)

            15 -> ToastUtils.showErrorCode((target as app.history.QuaveRioHistoryFragment).requireActivity(), code, null)

            17 -> ToastUtils.showErrorCode(target as VelvoRioEditMulActivity, code, subcode)

            20 -> ToastUtils.showErrorCode((target as SpeakerChooseDialog).hostActivity, code, null)

            // Timbre loading for the edit screen shows a generic network toast, whatever the code.
            22 -> ToastUtils.showStringResource(
                (target as QuaveNiaEditActivity).applicationContext,
                R.string.toast_network_erro,
                false
            )

            // Failing to load the job info leaves the editor unusable, so the progress dialog is
            // dismissed if showing and the screen is closed.
            23 -> {
                (target as QuaveNiaEditActivity).apply {
                    if (processDialog.isVisible) {

                        processDialog.dismiss()
                    }

                    finish()
                }
            }

            24 -> ToastUtils.showStringResource(
                (target as QuaveNiaEditMoreActivity).applicationContext,
                R.string.toast_network_erro,
                false
            )

            // Same handling as kind 23 for the more-info editor, using its own progress dialog
            // field.
            25 -> {
                (target as QuaveNiaEditMoreActivity).apply {
                    if (playProgressDialog.isVisible) {

                        playProgressDialog.dismiss()
                    }

                    finish()
                }
            }

            // Unlike the other kinds, the activity here comes from `payload`.
            26 -> {
                ToastUtils.showErrorCode(payload as QuaveNiaEditMoreActivity, code, subcode)
            }

            else -> {
                // The timbre-loaded flag is set on failure too, so code waiting on it does not
                // keep treating the load as pending.
                val activity = target as VideoTranslateActivity
                activity.isTimbreLoaded = true
                for (lang in activity.targetLangs) {
                    if (lang.code == (payload as LangBeanVT).code) {
                        break
                    }
                }

                // The progress dialog is dismissed only when the activity is processing and the
                // dialog is visible. Otherwise it is left as it is.
                ToastUtils.showErrorCode(activity, code, null)
                if (activity.isProcessing) {
                    if (activity.processDialog.isVisible) {
                        activity.processDialog.dismiss()
                    }
                }

            }
        }
    }

    // showQuotaDialog() (dance purchase prompt): no file calls showQuotaDialog(); moved verbatim to
    // MultiCallbackUnusedKinds.kt.

    override fun close() {
        // Kind 2 ignores close. Every other kind re-enables the clear tab that onDeleteAll
        // disabled.
        when (kind) {
            2 -> {
            }

            else -> {
                (target as VelvoRioEditMulActivity).binding.llTabClear.isEnabled = true
            }
        }
    }


    // launchLogin(): no file calls launchLogin(); moved verbatim to MultiCallbackUnusedKinds.kt.

    override fun onDeleteAll(item: Any?) {
        // Kind 2 runs the function stored in `payload`. The else branch removes a subtitle
        // language through a direct POST request.
        when (kind) {
            2 -> {
                (payload as Function0<*>).invoke()
            }

            else -> {
                val activity = target as VelvoRioEditMulActivity
                Log.d(activity.TAG, "isSingleLang:" + activity.isSingleLang)
                // Clicks on the clear tab are blocked while the request runs. When taskId is null
                // no request is sent and nothing here makes the tab clickable again.
                activity.binding.llTabClear.isClickable = false
                VelvoRioEditMulActivity.trackEvent("click_delete_all")
                // The language to remove comes from `payload`, which must be a LanguageBeanCreate.
                val code = (payload as LanguageBeanCreate).code
                // The request result is wrapped twice: EditRequestCallback kind 15 holds a
                // SubtitlesActionTask mode 7 and the activity.
                val callbackQ = SubtitlesActionTask(activity, 7)
                val taskId = activity.taskId
                if (taskId != null) {
                    val callback = EditRequestCallback(15, callbackQ, activity)
                    val api = SubtitlesApi
                    val requestParams = linkedMapOf("lang" to code)
                    val successData = MutableLiveData<Any?>()
                    val errorData = MutableLiveData<State>()
                    // For example, task id "abc" gives the path
                    // "/ai/av/subtitles/videos/abc/languages", which is appended to the API host.
                    val path = "/ai/av/subtitles/videos/" + taskId + "/languages"
                    val url = StringBuilder().append(api.getHostUrl()).append(path).toString()
                    val request = HttpClient.post()
                    request.url = url
                    request.headers = api.getHeader()
                    // The map returned by combineParams is what gets sent, each entry becoming one
                    // form field in a url-encoded body.
                    val combinedParams = api.combineParams(requestParams)
                    val builder = FormBody.Builder()
                    for ((key, value) in combinedParams) {
                        builder.add(key, value)
                    }
                    request.body = builder.build()
                    // The response is expected to parse as a Boolean. The outcome comes back
                    // through the two LiveData objects observed below rather than directly.
                    request.build().enqueue(
                        LiveDataCallback(
                            successData,
                            errorData,
                            Boolean::class.javaObjectType,
                            SecondaryResponseHandlerAdapter(api, 1)
                        )
                    )
                    // Both observers are bound to the activity's lifecycle, so results arriving
                    // after it is destroyed are not delivered.
                    successData.observe(activity) { callback.onSuccess(it) }
                    errorData.observe(activity) { failure ->
                        if (failure is State.Error) {
                            // Only State.Error values are forwarded. Any other State posted to
                            // errorData is ignored.
                            callback.onFailed(failure.status, failure.httpResponseCode, failure.errorMessage)
                        }
                    }
                }
            }

        }
    }

    /**
     * 申请权限被拒绝
     */
    override fun onPermissionDenied() {
        // Kind 11 shows the denial toast from a SubtitleMediaFragment, and the else branch shows
        // the same string resource from a HomeFragment.
        when (kind) {
            7 -> Unit // unconstructed kind; branch moved verbatim to MultiCallbackUnusedKinds.kt

            11 -> {
                with(target as SubtitleMediaFragment) {
                    ToastUtils.showOnMainThread(
                        activity,
                        getString(R.string.permiss_confuse_again_save),
                        false
                    )
                }
            }

            else -> {
                (target as HomeFragment).let {
                    ToastUtils.showOnMainThread(
                        it.requireActivity(),
                        it.getString(R.string.permiss_confuse_again_save),
                        false
                    )
                }
            }
        }
    }

    /**
     * 申请权限被拒绝,需要显示自定义权限说明,然后再次申请
     */
    override fun onPermissionRationale() {
        // Only kind 11 shows a message when a rationale is needed. Every other kind, including the
        // else branch, does nothing.
        when (kind) {
            7 -> Unit // unconstructed kind; branch moved verbatim to MultiCallbackUnusedKinds.kt

            11 -> {
                with(target as SubtitleMediaFragment) {
                    ToastUtils.showOnMainThread(activity, getString(R.string.question_no), false)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Regardless of kind, closing re-enables the photo picker row of the dance style screen.
     * onDismiss and onNextStep do the same.
     */
    override fun onClose() {
        with(target as ChooseDanceStyleActivity) {
            with(binding) {
                llChoosePhoto.isClickable = true
            }
        }
    }

    /**
     * Completion needs no action for any kind.
     */
    override fun onComplete() {
    }

    override fun onDismiss() {
        with(target as ChooseDanceStyleActivity) {
            with(binding) {
                llChoosePhoto.isClickable = true
            }
        }
    }

    /**
     * Regardless of kind, the failed file's path from `payload` is passed to the UploadCallback in
     * `target`. Only the path reaches that callback.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        val path = payload as String
        (target as UploadCallback).onError(path)
    }

    /**
     * Each branch casts `data` to the response type of the request it was created for, so a branch
     * receiving another type throws before any state changes.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            1 -> {
                val item = data as ResponseFileBaseInfoItem
                val activity = target as TextLongVideoScenesActivity
                // The loading dialog is hidden first so it does not outlive the activity, which
                // finishes at the end of this branch.
                activity.hideBaseLoadingDialog()
                val scenes = payload as ResponseVideoGenerationScenes
                val taskid = scenes.uniqid
                // All analytics values are sent as strings. scene_count is 0 when the activity has
                // no scenes or no scene list.
                val keysize = item.size
                val duration = item.duration
                val scene = activity.taskId
                val editcount = activity.scenes?.list?.size ?: 0
                val map = linkedMapOf(
                    "isSuccess" to "1",
                    "task_id" to scene,
                    "filesize" to "$keysize",
                    "time" to "$duration",
                    "scene_count" to "$editcount",
                )
                Analytics.logEvent("Expose_EditScenes", map)
                val fileBean = FileBean(
                    scenes.uniqid ?: "",
                    "",
                    0L,
                    0L,
                    scenes.video_url.replace("\\u0026", "&"),
                    item.permission,
                    "",
                    0,
                    1,
                    0L,
                    scenes.video_url,
                    -1,
                    source = 21
                )
                // After the player screen starts, the scenes screen finishes so Back does not
                // return to it.
                val intent = Intent(activity, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", fileBean)
                intent.putExtra("playFrom", "textVideo")
                activity.startActivity(intent)
                activity.finish()
            }

            3 -> Unit // unconstructed kind; branch moved verbatim to MultiCallbackUnusedKinds.kt

            // Kind 4: MultiTextSpeechFragment's merge request (restored from MultiCallbackUnusedKinds.kt).
            4 -> {
                val it = data as ResponseSTCommon
                val callback = target as IntelligentCallback
                val speechFragment = payload as MultiTextSpeechFragment

                // Three cases apply. A non-empty prohibited-word list fails the task with -8 and
                // shows a tips dialog. An empty list starts polling only when task_id is
                // non-empty. A missing list starts polling unconditionally.
                if (it.prohibited_words != null) {
                    if (it.prohibited_words!!.isNotEmpty()) {
                        callback.onTaskFailed(-8, -1, "Sensitive information", null)
                        val prohibitedWords = it.prohibited_words
                        if (prohibitedWords != null) {
                            // The dialog is hosted by the fragment that the IntelligentCallback
                            // holds, not by the fragment in `payload`.
                            val source = callback.fragment as MultiTextSpeechFragment
                            val content = source.binding.edContent.text.toString()
                            // Counts how many prohibited words appear in the editor text, ignoring
                            // case. For example, words ["a","b"] in text "A x" give 1.
                            val jinCount =
                                prohibitedWords.count { word ->
                                    content.contains(word, ignoreCase = true)
                                }
                            val jinStrings =
                                prohibitedWords.joinToString(separator = "、")
                            var isSuccessBtn = prohibitedWords[0] == "*"
                            val title = source.getString(R.string.ts_content)
                            val redColor = ContextCompat.getColor(
                                source.requireContext(),
                                R.color.erro_grey
                            )
                            // The flag is raised before the dialog is shown so the fragment knows
                            // a tips dialog is up.
                            source.isTipsShowing = true
                            val tips = source.getString(R.string.ts_tips)
                            val negativeText = source.getString(R.string.key_lv_cancle)
                            val positiveText = source.getString(R.string.key_lv_sure)
                            DialogFactory.createTipsDialog(
                                tips,
                                title,
                                negativeText,
                                positiveText,
                                title,
                                redColor,
                                true,
                                256
                            ).apply {
                                // Choices in the tips dialog go to TaskCallback kind 26, which
                                // receives the fragment and the prohibited words.
                                setDialogChoiceCallback(
                                    TaskCallback(
                                        26,
                                        source,
                                        prohibitedWords
                                    )
                                )

                            }.show(source.childFragmentManager, "tips")
                        }
                    } else if (it.task_id != "") {
                        // Polling uses the same IntelligentCallback and the fragment from
                        // `payload`, so status updates reach the screen that sent the merge
                        // request.
                        SpeechTaskHelper.queryTaskStatus(
                            it.task_id,
                            callback,
                            speechFragment
                        )
                    }
                } else {
                    SpeechTaskHelper.queryTaskStatus(
                        it.task_id,
                        callback,
                        speechFragment
                    )
                }
            }

            6 -> {
                (target as TranscribeCallback).let {
                    val item = data as ResponseARTaskIdCommon
                    // Progress is reset to 0 before the new task id is reported, and polling is
                    // tied to the LifecycleOwner in `payload`.
                    it.onProgress(0f)
                    it.onUploaded(item.task_id)
                    SpeechTaskManager.queryTaskResultDefault(
                        item.task_id, it, payload as LifecycleOwner)
                }
            }

            9 -> {
                // `target` is the FileBean being edited. Its playback URL is updated only after
                // the caller's callback has run, so that callback still sees the old value.
                with(target as FileBean) {
                    val item = data as ResponseVideoEdit
                    Log.d("FileManager", "name" + title)
                    (payload as app.callback.ResultCallback<Any?>).onSuccess(
                        item
                    )
                    filePlayerUrl = item.video_open_url

                    // Floating windows are refreshed on both success and failure of this edit.
                    FileManager.refreshFxWindows()
                }
            }

            10 -> {
                // The cast only requires `data` to be a Quota. The branch itself works from the
                // DeleteTaskOutcome in `payload`.
                val kv = data as Quota
                with(target as SpeechTextHistoryFragment) {
                    val item = (payload as DeleteTaskOutcome).item
                    // The pending upload task is removed by the item's local file id before the
                    // item leaves the view model, so a deleted entry cannot be resumed.
                    FileUploadTaskManager.removeSpeechTextTask(item.localFileBean.id)
                    historyViewModel.removeItem(item)
                    if (loadingFooter != null) {
                        historyViewModel.totalLive.value
                    }
                    // A full refresh is used because removeItem does not report which position
                    // changed.
                    adapter?.notifyDataSetChanged()
                    Unit
                }
            }

            12 -> {
                (data as Boolean).let {
                    with(target as TextSpeechHistoryListFragment) {
                        // The success toast is shown first. Then pendingCount drops by the number
                        // of deleted items, so 3 selected items subtract 3 and a null payload
                        // subtracts 0.
                        ToastUtils.showOnMainThread(
                            context,
                            getString(R.string.respuest_file_tips_common_yes),
                            false
                        )
                        pendingCount -=
                            (payload as java.util.ArrayList<*>?)?.size ?: 0
                        (payload as java.util.ArrayList<*>?)?.let {
                            // Each payload element must be an ItemSTMul, and the cast throws
                            // otherwise. Items not present in the list are simply skipped by
                            // remove.
                            for (item in it) {
                                items.remove(item as ItemSTMul)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        // Leaving batch mode resets the history host's multi-select button label.
                        multiSelectHelper?.helper?.setBatchMode(false)
                    }

                }
            }

            // The text-to-video batch delete (cf.CallbackDispatcher): the fragment's view model
            // reloads the list (it keeps no total of its own), and the fragment has no
            // multi-select helper to reset.
            13 -> {
                (data as Boolean).let {
                    with(target as TextVideoHistoryFragment) {
                        ToastUtils.showOnMainThread(
                            context,
                            getString(R.string.respuest_file_tips_common_yes),
                            false
                        )
                        // loadData(true) reloads the list from the server instead of removing rows
                        // locally.
                        viewModel.loadData(true)
                    }

                }
            }

            14 -> {
                // The fetched job info is kept on the fragment for later use by the import
                // dialog's follow-up actions.
                val item = data as ResponseVTCreateTaskJobInfoMore
                val fragment = target as QuaveNiaHistoryFragment
                fragment.jobInfo = item
                val activity = fragment.requireActivity()
                val vtItem = payload as VTItem

                // resource_type 0 enables the video option. Any non-zero subtitle_changed shows
                // the edited-subtitles tip.
                val resource_type = vtItem.resource_type == 0
                val subtitlesChanged = vtItem.subtitle_changed != 0
                val subtitleType = vtItem.subtitle_type

                // An empty or null language code shows "None". Otherwise the code is turned into a
                // display name for the current activity.
                val targetLang =
                    if ((vtItem.target_lang == null) || (vtItem.target_lang!!.length == 0)) {
                        "None"

                    } else {
                        LanguageUtils.getLanguageName(fragment.requireActivity(), vtItem.target_lang ?: "origin")
                    }
                val originLang =
                    if ((vtItem.source_lang == null) || (vtItem.source_lang!!.length == 0)) {
                        "None"

                    } else {
                        LanguageUtils.getLanguageName(fragment.requireActivity(), vtItem.source_lang ?: "origin")
                    }

                // The dialog's choice goes to ActionDispatcher kind 9 with the fragment and the
                // history item.
                ImportTypeDialog(
                    activity,
                    showVideo = resource_type,
                    showTips = subtitlesChanged,
                    subtitleMode = subtitleType,
                    audioName = targetLang,
                    srtName = originLang
                ).apply {
                    callback = ActionDispatcher(9, fragment, vtItem)
                    show()
                }
            }

            15 -> {
                // The file's permission value is passed as the key when the fragment builds the
                // FileBean for the player.
                val item = data as ResponseFileBaseInfoItem
                val key = item.permission
                val info = payload as com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
                val fragment = target as app.history.QuaveRioHistoryFragment
                val fileBean = fragment.createFileBean(key, info)
                // The player is started through the fragment, and the history screen stays open
                // underneath.
                fragment.requireActivity().let {
                    val intent =
                        Intent(it, FilePlayerActivity::class.java)
                    intent.putExtra("fileBean", fileBean)
                    fragment.startActivity(intent)
                }
            }


            17 -> {
                // The cast only checks the response type. The new title comes from `payload` and
                // is applied only after the rename succeeds.
                data as ResponseVideoEdit
                (target as VelvoRioEditMulActivity).binding.tvTitle.text = payload as String
                VelvoRioEditMulActivity.trackEvent("rename")
            }

            20 -> {
                data as ResponseTimbre
                // A fresh list is built, so a null items field gives an empty list rather than a
                // null.
                val newTimbres = ArrayList<TimbreItem>().apply {
                    addAll(data.items ?: ArrayList<TimbreItem>())
                }

                (target as SpeakerChooseDialog).apply {
                    // Results are cached per category key taken from `payload`. The qualified name
                    // makes it resolve to this callback's field inside the dialog's apply scope.
                    timbresByCategory[this@MultiCallback.payload as String] = newTimbres

                    // 更新显示列表
                    timbres.clear()
                    // The displayed list is replaced in full with the new category's timbres
                    // before the adapter is given it.
                    timbres.addAll(newTimbres)
                    multiTTSTimbreAdapter.submitList(timbres)

                    // Highlighting runs after the list is replaced so the current selection is
                    // marked among the new items.
                    highlightSelectedTimbre()
                }
            }


            // Kind 22 (QuaveNiaEditRequestTask mode 0): slow-down is recorded locally only after
            // the server confirms it. The popup is then closed.
            22 -> {
                data as Boolean
                val activity = target as QuaveNiaEditActivity
                activity.jobInfo?.let {
                    it.video_slow_down = 1
                }
                // Playback switches to the slowed audio only after the server confirmed the
                // change, and the click is tracked before the popup closes.
                QuaveNiaEditActivity.playSlowDownAudio(activity, true)
                activity.trackClick("switch_video_duration")
                (payload as app.ui.HistoryOperatePopup).dismiss()
            }

            23 -> {
                val data = data as ResponseVTCreateTaskJobInfo
                val activity = target as QuaveNiaEditActivity

                // Unlike the kind 25 path, nothing here checks duration first, so a null duration
                // throws before any field is set.
                activity.duration = data.duration!!
                activity.taskInfo = data
                // State is reset after the new task info is stored and before the remaining fields
                // are filled, so the fields set below are not wiped.
                activity.resetState()
                activity.isVideo = data.resource_type == 0
                activity.bgmType = data.bgm_type
                activity.subtitleType = data.subtitle_type
                activity.chooseTitle = data.title ?: ""

                // Same language rule as the more-info path: subtitle type 1 uses the origin
                // language, and everything else uses the translation language, with "en" as
                // fallback.
                val videoTaskLang =
                    if (activity.subtitleType == 1) activity.taskInfo?.origin_lang ?: "en"
                    else activity.taskInfo?.translation_lang ?: "en"

                // "tw" or "zh", ignoring case, sets the default style font to 11, and everything
                // else sets it to 22.
                val fontSize = if (videoTaskLang.equals("tw", true) || videoTaskLang.equals("zh", true)) {
                    activity.defaultStyle.font = 11
                    11
                } else {
                    activity.defaultStyle.font = 22
                    22
                }

                // Fonts of 30 or more, or 10 or less, fall back to the default. For example, 8
                // becomes 11 for a "zh" task, while missing styles keep 22.
                var currentFontSize = activity.taskInfo?.subtitle_styles?.font ?: 22
                if (currentFontSize >= 30 || currentFontSize <= 10) {
                    currentFontSize = activity.defaultStyle.font
                }

                activity.taskInfo?.subtitle_styles?.font = currentFontSize
                activity.fontViewModel.updateFontSize(currentFontSize, videoTaskLang)

                val taskId = payload as String
                // Equity data for this screen is handled by DispatchCallback kind 12.
                QuaveNiaApi.getTaskEquity(
                    taskId,
                    DispatchCallback(activity, 12),
                    activity
                )

                val binding = activity.binding
                val info = activity.taskInfo!!
                binding.tvTitle.text = info.title
                binding.ivAudio.visibility = if (!activity.isVideo) View.VISIBLE else View.GONE
                binding.styledPlayerView.visibility = if (activity.isVideo) View.VISIBLE else View.INVISIBLE
                val slowDownAudioUrl = activity.taskInfo?.slow_down_audio_url
                binding.ivDynamicDuration.visibility =
                    if (slowDownAudioUrl != null && !slowDownAudioUrl.isBlank()) View.VISIBLE else View.GONE
                Log.d(activity.TAG, "getShowVideoAudioInfo,t.translation_task_type:${info.translation_task_type}")
                info.duration!!

                val mediaInfo = activity.taskInfo!!
                // With background music, the control row visibility follows bgm_setting_enabled.
                // Without it, isNoBgm is set and the row is hidden.
                if (mediaInfo.bgm_url != null && mediaInfo.bgm_url!!.isNotEmpty()) {

                    binding.llBgControl.visibility = if (mediaInfo.bgm_setting_enabled == 1) View.VISIBLE else View.GONE
                    activity.bgmAudioExoPlayer.apply {
                        setMediaItem(MediaItem.fromUri(Uri.parse(mediaInfo.bgm_url)))
                        prepare()
                    }

                } else {
                    activity.isNoBgm = true
                    binding.llBgControl.visibility = View.GONE
                }

                // 选择音频URL
                val audioUrl = if (mediaInfo.video_slow_down == 1 && mediaInfo.slow_down_audio_url != null && !mediaInfo.slow_down_audio_url!!.isBlank()) {
                    // Slowed audio is used only when slow-down is on and its URL is non-blank, and
                    // otherwise audio_url is used. A null choice leaves the audio player
                    // unprepared.
                    mediaInfo.slow_down_audio_url
                } else {
                    mediaInfo.audio_url
                }
                // 准备音频
                audioUrl?.let {
                    activity.mAudioExoPlayer.apply {
                        setMediaItem(MediaItem.fromUri(Uri.parse(it)))
                        prepare()
                    }
                }

                val videoUrl = mediaInfo.vod_url
                if (videoUrl != null) {
                    binding.recVideoTimeLine.setUpVideo(mediaInfo.duration!!, videoUrl, false)
                    binding.recVideoTimeLine.loadDefaultFrame(activity.isVideo)
                    activity.mExoPlayer.apply {
                        setMediaItem(MediaItem.fromUri(videoUrl))
                        // Speed is always set here, to slow_down_rate when slowed and 1 otherwise,
                        // so a reused player does not keep an old rate.
                        setPlaybackSpeed(if (mediaInfo.video_slow_down == 1) mediaInfo.slow_down_rate else 1f)
                        prepare()
                    }

                    activity.pausePlayback()
                }

                // A bgmType of 0 shows the no-background label, and any other value shows the
                // background label.
                binding.tvBgSetting.text = activity.getString(if (activity.bgmType == 0) R.string.vt_impirt_no_bg_title else R.string.vt_impirt_bg)
                binding.rlText.visibility = if (activity.subtitleType > 0) View.VISIBLE else View.GONE
                //弹框
                val bgDialog = HomeOptionDialog(activity, 0)
                bgDialog.selectedIndex = activity.bgmType
                activity.optionDialog = bgDialog
                // The background choice dialog reports back through ActionDispatcher kind 13 with
                // the activity and the task id.
                bgDialog.onSelectedCallback = ActionDispatcher(13, activity, taskId)
                val subtitleInfo = activity.taskInfo!!
                // subtitle_changed 1 loads the edited subtitles, and any other value loads the
                // generated ones.
                if (subtitleInfo.subtitle_changed == 1) {
                    activity.loadChangedSubtitles()
                } else {
                    activity.loadSubtitles()
                }
                val translationSubtitles = subtitleInfo.translation_subtitles
                // Each translated line is paired with the origin line that has exactly the same
                // start. For example, start 1500 matches origin start 1500. With no match, the
                // secondary text is null and the secondary uuid is "".
                if (translationSubtitles != null && translationSubtitles.isNotEmpty()) {
                    for (captionInfo in translationSubtitles) {
                        // Captions are appended to the activity's existing list, and a missing
                        // translation_lang throws inside this loop.
                        activity.captions.add(
                            CaptionsMul(
                                main_lang = subtitleInfo.translation_lang!!,
                                start = captionInfo.start,
                                end = captionInfo.end,
                                main_text = captionInfo.text,
                                secondary_text = captionInfo.start.let { startTime ->
                                    subtitleInfo.origin_subtitles?.find { it.start == startTime }?.text
                                },
                                secondary_Lang = subtitleInfo.origin_lang,
                                main_uuid = captionInfo.uuid ?: "",
                                secondary_uuid = captionInfo.start.let { startTime ->
                                    subtitleInfo.origin_subtitles?.find { it.start == startTime }?.uuid
                                } ?: ""
                            )
                        )
                    }

                    // The adapter receives the same list instance the activity keeps appending to.
                    activity.captionAdapter?.submitList(activity.captions)

                    // 字幕
                    binding.llText.removeAllViews()
                    // The caption views are rebuilt only when translated subtitles exist, so
                    // otherwise llText keeps its previous children.
                    activity.captionTextViews.clear()
                    // 主语言文本
                    val tvshow = StrokeTextViewOut(activity, null)
                    tvshow.gravity = Gravity.CENTER
                    tvshow.setTextColor(Color.WHITE)
                    tvshow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
                    tvshow.includeFontPadding = false
                    tvshow.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    binding.llText.addView(
                        tvshow,
                        params
                    )
                    activity.captionTextViews.add(tvshow)

                    binding.tvEditShowContent.gravity = Gravity.CENTER
                    binding.tvEditShowContent.setTextColor(Color.WHITE)
                    binding.tvEditShowContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
                }

                // The font was already clamped and written back above, so only position and the
                // empty colours are fixed here.
                val captionStyle = subtitleInfo.subtitle_styles
                if (captionStyle != null) {

                    // Positions above 100 are capped at 100, so 150 becomes 100.
                    if (captionStyle.vertical_position > 100) {
                        captionStyle.vertical_position = 100
                    }

                    if (captionStyle.font_color == "") captionStyle.font_color =
                        activity.defaultStyle.font_color

                    if (captionStyle.stroke_color == "") captionStyle.stroke_color =
                        activity.defaultStyle.stroke_color

                    if (captionStyle.backcolor == "") captionStyle.backcolor =
                        activity.defaultStyle.backcolor

                    activity.captionStyle = captionStyle
                }

                // When there is no server style, the default style object is used and the default
                // flag is set.
                if (activity.captionStyle == null) {
                    activity.useDefaultStyle = true
                    activity.captionStyle = activity.defaultStyle
                }

                val timbreInfo = activity.taskInfo!!
                // Both the translation language and the voice must be non-null, or the branch
                // throws before the timbre request is sent.
                val targetLangCode = activity.taskInfo!!.translation_lang!!
                val voice2 = activity.taskInfo!!.voice!!
                // The progress dialog is shown only if it is not already visible, so a repeated
                // load does not add it twice.
                activity.processDialog.apply {
                    if (!isVisible) {
                        show(activity.supportFragmentManager, "process")
                    }
                }
                Log.d(activity.TAG, "targetLangCode:$targetLangCode")
                Log.d(activity.TAG, "targetVoice:$voice2")
                // Type 0 timbres are requested. CarrierLogin mode 15 gets the language, the
                // current voice and the task info to match the result against.
                QuaveNiaApi.getTimbreList(
                    RequestTimbre(
                        targetLangCode,
                        type = 0
                    ), CarrierLogin(activity, targetLangCode, voice2, timbreInfo, 15), activity)
            }

            // Kind 24 (QuaveNiaEditMoreRequestTask mode 0): slow-down switched on by the server.
            24 -> {
                data as Boolean
                val activity = target as QuaveNiaEditMoreActivity
                activity.taskJobInfo?.let {
                    it.video_slow_down = 1
                }
                // The slowed audio track starts only after the server confirmed slow-down, and
                // then the click is reported.
                QuaveNiaEditMoreActivity.playAudioTrack(activity, true)
                activity.reportClickEvent("switch_video_duration")
                (payload as app.ui.HistoryOperatePopup).dismiss()
            }

            25 -> {
                // This shares all of applyMoreInfo's preconditions, including that `payload` is
                // the task id String.
                applyMoreInfo(data)
            }
            // The Boolean cast only checks the type. The function in `target` runs whether the
            // value is true or false.
            26 -> {
                (data as Boolean).let {
                    (target as Function0<*>).invoke()
                }
            }

            else -> {
                data as ResponseTimbre
                val activity = target as VideoTranslateActivity
                // The timbre-loaded flag is set before the items are checked, so an empty result
                // still counts as loaded.
                activity.isTimbreLoaded = true
                // The new target language is accepted only when timbres exist for it. An empty
                // list keeps the previous language and timbre.
                if (!data.items.isNullOrEmpty()) {
                    activity.targetLang = payload as LangBeanVT
                    activity.binding.tvLangTarget.text =
                        activity.targetLang?.title
                    activity.updateTargetLangViews()
                    // The first timbre becomes the default voice, while volume and speech rate are
                    // carried over from the current timbre item.
                    val item = data.items!![0]

                    VideoTranslateActivity.setTimbre(
                        activity,
                        VTranTimbreItem(
                            item.voice,
                            activity.timbreItem.volume,
                            activity.timbreItem.speech_rate,
                            item.title,
                            item.icon,
                        )
                    )

                    // The voice is read after setTimbre, so the dialog is built with whatever
                    // voice setTimbre left on the activity, or "" if none.
                    val voice = activity.timbreItem.voice ?: ""
                    // The timbre dialog is created only when the target language has a code. Its
                    // choices go to VideoTranslateBiCallback mode 2.
                    activity.targetLang?.code?.let { code ->
                        activity.timbreDialog = LoadingDialog(
                            activity,
                            code,
                            activity.timbreItem.volume,
                            0,
                            voice,
                            (data.items as ArrayList<TimbreItem>)
                        )
                        activity.timbreDialog!!.onChooseCallback = VideoTranslateBiCallback(activity, 2)
                    }
                }
                // As on failure, the progress dialog is dismissed only while processing and
                // visible.
                if (activity.isProcessing) {
                    if (activity.processDialog.isVisible) {
                        activity.processDialog.dismiss()
                    }
                }
            }
        }

    }

    /**
     * Moving to the next step re-enables the photo picker row, the same as onClose and onDismiss.
     */
    override fun onNextStep() {
        with(target as ChooseDanceStyleActivity) {
            with(binding) {
                llChoosePhoto.isClickable = true
            }
        }
    }

    /**
     * 权限申请通过后的处理
     */
    override fun onImportRequested() {
        // Kind 11 opens the subtitle import type dialog. The else branch ensures a font is
        // downloaded and opens the media import sheet from the home screen.
        when (kind) {
            7 -> Unit // unconstructed kind; branch moved verbatim to MultiCallbackUnusedKinds.kt

            11 -> {
                val fragment = target as SubtitleMediaFragment
                // The screen is kept on from this point, before the import dialog is shown.
                fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                val activity = fragment.requireActivity()
                val history = payload as SubtitleHistory
                // A history type of 0 is passed as true to the dialog, and confirming goes to
                // ActionDispatcher kind 7 with the fragment and the history record.
                SubtitleImportTypeDialog(activity, history.type == 0).apply {
                    onConfirm = ActionDispatcher(7, fragment, history)
                    show()
                }
            }

            else -> {
                // The font download check runs before the import sheet appears.
                CollectionUtils.ensureFontDownloaded()
                val dialog = payload as Dialog
                with(target as HomeFragment) {
                    val bundle = Bundle()
                    // The import limits and feature flags reach MediaImportDialog2 through its
                    // arguments bundle, and the numbers are passed as they are.
                    bundle.putLong("maxDuration", 18000000L)
                    bundle.putLong("maxSize", 0L)
                    bundle.putInt("isFuncType", 2)
                    bundle.putBoolean("haveFreeTime", true)
                    MediaImportDialog2().apply {
                        arguments = bundle
                        show(requireActivity().supportFragmentManager, "subtitlesMediaImportShow")
                        // The import result goes to ActionDispatcher kind 12, which receives the
                        // dialog from `payload` and the home fragment.
                        importCallback = ActionDispatcher(12, dialog, this@with)
                    }
                }
            }
        }
    }

    /** Kind 0: "go" on the finished-upload dialog opens the uploaded file in the player. */
    override fun agree() {
        // Only kind 0 reacts to agree. Every other kind returns without touching `target` or
        // `payload`.
        if (kind != 0) return
        // The file is read from the shared reference only at click time, so a value assigned after
        // this callback was created is still seen. A null element does nothing.
        val fileBean = (payload as kotlin.jvm.internal.Ref.ObjectRef<*>).element as FileBean? ?: return
        // The player is started from the fragment's activity, with the FileBean as its only extra.
        val activity = (target as androidx.fragment.app.Fragment).requireActivity()
        activity.startActivity(Intent(activity, FilePlayerActivity::class.java).putExtra("fileBean", fileBean))
    }

    override fun onConfirm() {
        // Kind 2 runs the function in `target`, while onDeleteAll runs the one in `payload`. Every
        // other kind re-enables the clear tab.
        when (kind) {
            2 -> {
                (target as Function0<*>).invoke()
            }

            else -> {
                (target as VelvoRioEditMulActivity).binding.llTabClear.isEnabled = true
            }
        }
    }


}
