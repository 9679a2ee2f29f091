/*
 * Routes callbacks from many unrelated screens through one object. The `kind` chosen at
 * construction decides which branch each kind-aware method runs and what type `target` is cast to.
 * Handlers turn network, upload, permission, payment and dialog results into toasts, player setup,
 * analytics events or follow-up HTTP requests on that target. Each branch casts `target` without
 * checking, so a kind paired with the wrong target type throws ClassCastException. Several methods
 * ignore `kind` and always cast to one type, such as onFail, onMediaListLoaded, onConfirm, onPay
 * and the upload callbacks onProgress, onFailure and onSuccess(errorNo, result).
 */
package app.callback2

import app.adapter.MultiStyleAdapter2 as DanceStyleAdapter
import app.analytics.Analytics as EventLogger
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.network.HttpTaskHandler as DanceTaskCallback
import app.agent.util.ColorUtils2 as ColorParser
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.ProgressHandler
import com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.dancy.ResponseDanceStyle
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseKeywordCommon
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.zhy.http.okhttp.model.State
import app.util.StyleMatcher
import app.util.ToastUtils
import handlers.TranslationStateHandler
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import app.aidialog.AiKeywordDialog as KeywordAiDialog
import lambdas.LanguageAction
import callbacks.ListCallback
import com.melvovan.reccloud.bean.FileBean
import callback.ResultCallback
import app.membership.MembershipFragment
import app.purchase.PurchaseCallback
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import okhttp3.FormBody
import app.listener.ClickCallback
import app.api.RepositoryResponseHandler as DanceErrorHandler
import app.api.PictureDancingRepository
import app.api.DancyCheckCallback as DanceStateObserver
import app.api.LogSuccessCallback
import com.melvovan.reccloud.http.data.ResponseVipCode
import vip.VipCodeHelper
import app.api.SpeechTextRepository as TranslationRepository
import api.http.LiveDataCallback
import app.gesture.DispatchLambda2 as StyleSelectHandler
import app.history.UiTaskRunnable as BackgroundTask
import app.dialogs.LanguageSelectDialog as TranslationFragment
import app.upload.UploadParams as PhotoUploadTask
import app.upload.DispatchCallback

class CallbackDispatcher : ProgressHandler, ResultCallback, ListCallback,
    PurchaseCallback, ClickCallback {
    /**
     * Selects the branch in every kind-aware method; it is fixed at construction.
     */
    @JvmField
    val kind: Int
    /**
     * The object each handler casts and acts on. The kind-only constructor sets it to a new
     * ConcurrentHashMap, except for kind 24, where it stays null.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt
            else -> target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * The usual form, pairing a kind with the screen, dialog or helper that its branches expect.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * `extra` is accepted but not stored, so this behaves like the two-argument constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Reports a failed request on the target screen. Most kinds pass both code and status to
     * showErrorCode. Kind 25 passes a null status, and kind 12 ignores the code.
     */
    override fun onError(code: Int, status: Int, message: String) {
        when (kind) {
            4, 27, 5, 7, 17, 21 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt
            25 -> {
                // The dialog is not a context itself, so the toast uses the activity that hosts
                // it.
                ToastUtils.showErrorCode((target as KeywordAiDialog).activity, code, null)
            }
            11 -> {
                ToastUtils.showErrorCode(target as QuaveNiaEditMoreActivity, code, status)
            }
            10 -> {
                ToastUtils.showErrorCode(target as QuaveNiaEditActivity, code, status)
            }
            // MineFragment.loadVipCode: a failed vip-code switch request hides the code row.
            19 -> (target as VipCodeHelper).codeEnabled = false
            14 -> {
                ToastUtils.showErrorCode(target as ChooseDanceStyleActivity, code, status)
            }
            // Kind 12 shows a fixed error text whatever the code or status.
            12 -> {
                val target = target as VideoTranslateActivity
                ToastUtils.showToast(target, target.getString(R.string.home_st_ai_content_tips_erro_2), false)
            }
            else -> {} // only SpeechTaskViewModel used this (built by no file); see CallbackDispatcherUnusedKinds.kt
        }
    }


    /**
     * Each call flips payDialogShown and redraws the checkbox to match. For example, false becomes
     * true and shows the chosen mipmap. The pay dialog for currentGoods is shown whichever way the
     * flag ends up.
     */
    override fun onPay() {
        // 处理选择框点击逻辑
        (target as MembershipFragment).apply {
            payDialogShown = !payDialogShown
            // 更新选择框UI
            binding.tvChoose.setBackgroundResource(
                if (payDialogShown) R.mipmap.mine_choose else R.mipmap.mine_choose_product_default
            )
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when this fires.
            showPayDialog(requireActivity().supportFragmentManager, currentGoods)
        }
    }

    /**
     * These interface hooks, and onOpen, onClose and onDismiss below, do no work for any kind.
     */
    override fun close() {}


    override fun onCancel() {}


    fun onOpen() {}

    /**
     * For every kind except 6 and 2, the target must be a CommunicationActivity. The user is told
     * that the save permission was refused again.
     */
    override fun onPermissionDeniedAgain() {
        when (kind) {
            6, 2 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt
            else -> {
                val target = target as CommunicationActivity
                ToastUtils.showToast(target, target.getString(R.string.permiss_confuse_again_save), false)
            }
        }
    }


    /**
     * The toast uses the application context, so it does not depend on the activity still being in
     * the foreground.
     */
    override fun onPermissionDenied() {
        when (kind) {
            6, 2 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt

            else -> {
                val target = target as CommunicationActivity
                ToastUtils.showStringResource(target.applicationContext, R.string.mine_weixin_save_no, false)
            }
        }
    }

    fun onClose() {}

    /**
     * Ignores the code and message: any failure shows the generic error text and closes the
     * screen.
     */
    override fun onFail(code: Int, message: String) {
        val target = target as AudioRecordResultActivity
        ToastUtils.showToast(target, target.getString(R.string.home_st_ai_content_tips_erro_2), false)
        target.finish()
    }

    /**
     * Upload failure for an UploadParams target. It reports through that target's callback with
     * the original and resized paths and a final flag of 0. onSuccess below passes 1 when the
     * upload response cannot be read.
     */
    override fun onFailure(errorNo: Int, errorMsg: String?) {
        var errorMsg = errorMsg

        // A null message is turned into an empty string, so the callback always receives a
        // non-null string.
        errorMsg = errorMsg ?: ""

        (target as PhotoUploadTask).let {
            it.file.run {
                it.callback.onGenerateFailed(
                    errorMsg,
                    2,
                    0,
                    this.filePath,
                    this.modifySizeChangePath,
                    0
                )
            }
        }
    }


    /**
     * Scales upload progress into 0..20 with float division. For example, 512 of 1024 bytes gives
     * 10. A total of 0 gives NaN (which becomes 0) or infinity (which becomes Int.MAX_VALUE). The
     * index argument is ignored.
     */
    override fun onProgress(index: Int, current: Long, total: Long) {
        // 上传进度映射到 0..20
        (target as PhotoUploadTask).callback.onProcessUpdate((current * 20.0f / total).toInt())
    }




    /** Kind 28 takes its file from [onMediaListLoaded]; a plain file list changes nothing. */
    override fun onSuccess(list: List<FileBean>) {}

    /**
     * Only the first media entry is used. It sets duration and filePath and loads its URL into the
     * player, prepared but paused. An empty list shows the generic error and closes the activity.
     */
    override fun onMediaListLoaded(response: MediaListResponse) {
        val target = target as AudioRecordResultActivity
        if (response.mediaList.isNotEmpty()) {
            target.duration = response.mediaList[0].duration
            val filePlayerUrl = response.mediaList[0].filePlayerUrl
            target.filePath = filePlayerUrl
            // A null URL leaves filePath null, but the player still receives an empty string.
            target.mExoPlayer.setMediaUri(filePlayerUrl ?: "")
            target.mExoPlayer.prepare()
            target.mExoPlayer.setPlayWhenReady(false)
            // Returning here skips the error path below.
            return
        }
        ToastUtils.showToast(target, target.getString(R.string.home_st_ai_content_tips_erro_2), false)
        target.finish()
    }

    /**
     * Deletes the translation of the selected language. `value` is ignored, and nothing happens
     * when no language is selected. For example, task "abc" and code "en" produce a DELETE to host
     * + "/ai/audio/recognition/automatic/documents/abc/translations/en".
     */
    override fun onConfirm(value: Any?) {
        val fragment = target as TranslationFragment
        val result = MutableLiveData<Boolean>()
        val state = MutableLiveData<State>()
        val language = fragment.selectedLanguage
        if (language != null) {
            val repository = TranslationRepository
            val taskId = fragment.taskID
            val code = language.code
            val path = "/ai/audio/recognition/automatic/documents/$taskId/translations/$code"
            // Loading is posted before the request starts. LiveData keeps the latest value, so the
            // observers attached below still receive it.
            state.postValue(State.loading())
            val url = repository.getHostUrl() + path
            // The delete-translation confirm: the translation of the chosen language is deleted.
            val builder = HttpManager.deleteRequest()
            builder.url = url
            builder.headers = repository.getHeader()
            val params = repository.combineParams(null)
            val formBuilder = FormBody.Builder()
            for (entry in params.entries) {
                // Every key and value from combineParams must be a String, or this cast throws
                // ClassCastException.
                formBuilder.add(entry.key as String, entry.value as String)
            }
            builder.body = formBuilder.build()
            // Results come back only through `result` and `state`. The response body is decoded as
            // a Boolean, and repository::handleResponse is handed the response handling.
            builder.build().execute(
                LiveDataCallback(result, state, Boolean::class.javaObjectType, repository::handleResponse)
            )
            val activity = fragment.requireActivity()
            val languageAction = LanguageAction(18, fragment, language)
            // Both observers are bound to the host activity's lifecycle, not the fragment's. They
            // keep receiving updates after the dialog goes away, until the activity is destroyed.
            result.observe(activity, ObserverAdapter(10, languageAction))
            val stateActivity = fragment.requireActivity()
            val stateHandler = TranslationStateHandler(fragment, 19)
            state.observe(stateActivity, ObserverAdapter(10, stateHandler))
        }
    }

    // onOneKeyResult (one-key login SDK glue; no file calls it, no interface declares it): moved to CallbackDispatcherUnusedKinds.kt



    override fun onSuccess(t: Any) {
        // Success results are cast to a different response type for each kind. A wrong type throws
        // ClassCastException before any UI change.
        when (kind) {
            4, 7, 27, 17, 21 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt

            10 -> {
                // Kind 10 only checks that the result is a Boolean and has no other effect.
                t as Boolean
            }

            // Kind 14 keeps only styles that have both an image URL and a video URL. styleItems is
            // not cleared first, so each response is added to what is already there.
            14 -> {
                t as ResponseDanceStyle
                val target = target as ChooseDanceStyleActivity

                target.danceStyle = t
                val danceStyleItems = target.styleItems
                for (danceStyleItem in t.items) {
                    if (danceStyleItem.image_url.isNotEmpty() && danceStyleItem.video_url.isNotEmpty()) {
                        danceStyleItems.add(danceStyleItem)
                    }
                }
                // 设置样式可点击
                target.binding.llChoosePhoto.isClickable = true

                // 初始化默认值
                target.selectedStyle = danceStyleItems[0]
                // The first kept style becomes the default and starts playing. If no style was
                // ever kept, the [0] access just above throws IndexOutOfBoundsException.
                target.playStyleVideo(danceStyleItems[0].video_url)


                // The same horizontal layout manager is given to the selection handler, so
                // selection works on the list that is actually displayed.
                val layoutManager = LinearLayoutManager(target, LinearLayoutManager.HORIZONTAL, false)

                target.binding.rvRecyclerView.layoutManager = layoutManager
                // danceStyle was just assigned from the non-null response, so this check passes on
                // this path.
                if (target.danceStyle != null) {
                    // The cast needs styleItems to be an ArrayList at runtime.
                    target.styleAdapter = DanceStyleAdapter(target, danceStyleItems as ArrayList<Any>, StyleSelectHandler(6, target, layoutManager))

                    target.binding.rvRecyclerView.adapter = target.styleAdapter
                }

                // 添加贴合效果
                LinearSnapHelper().attachToRecyclerView(target.binding.rvRecyclerView)
            }

            // Kind 12 uses the first format's URL for the file bean, the local file path and the
            // player. With no formats, it shows the generic error and closes.
            12 -> {
                t as ResponseMediaInfo
                val target = target as VideoTranslateActivity
                if (t.formats.isNotEmpty()) {
                    target.fileBean?.filePlayerUrl = t.formats[0].url
                    // If fileBean is null, the local path becomes an empty string.
                    target.localFile?.filePath = target.fileBean?.filePlayerUrl ?: ""
                    val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(t.formats[0].url))
                    target.mExoPlayer.setMediaItem(mediaItem)
                    target.mExoPlayer.prepare()
                    target.preparePlayer()
                } else {
                    ToastUtils.showToast(target, target.getString(R.string.home_st_ai_content_tips_erro_2), false)
                    target.finish()
                }
            }

            // Kind 11 ignores the result except for translation.used. It builds the export-click
            // analytics map from the editor's current state and logs it once.
            11 -> {
                t as QuaveNiaGenerationInfoNew
                val used = t.translation.used
                val translation_use = used
                val target = target as QuaveNiaEditMoreActivity
                val map = HashMap<String, String>()
                map["clickButton"] = "click_export"
                map["over_cps"] = target.overCpsCount.toString()

                // When origin_lang is null, a fixed fallback label is used. A null
                // translation_lang is logged as the text "null", because toString is applied to
                // the nullable value.
                val origin_ = if (target.taskJobInfo?.origin_lang == null) "源语言" else target.taskJobInfo?.origin_lang.toString()
                map["origin_lang"] = origin_
                map["trans_lang"] = target.taskJobInfo?.translation_lang.toString()
                // Any pendingCount other than 0, 1 or 2 leaves file_type out of the map.
                when (target.pendingCount) { // the export choice: 0 video, 1 audio, 2 srt
                    0 -> map["file_type"] = "video"
                    1 -> map["file_type"] = "Audio"
                    2 -> map["file_type"] = "srt"
                }

                map["page"] = "edit"
                map["is_bgmusic"] = target.bgmType.toString()
                map["ai_trans_used"] = translation_use.toString()
                // A missing taskJobInfo or speed value is logged as the text "null".
                map["videoTime"] = target.taskJobInfo?.video_slow_down.toString()

                // subtitle_type records the display mode only when subtitles are selected. Any
                // mode other than 1 to 3 is logged as "none".
                if (target.subtitleSelected) {
                    val internals = when(target.displayMode){
                        1 -> "origin"
                        2 -> "translate"
                        3 -> "bilingual"
                        else -> "none"
                    }

                    map["subtitle_type"] = internals
                } else {
                    map["subtitle_type"] = "none"
                }

                // Subtitle style details are logged only for video exports (pendingCount 0) with
                // subtitles on.
                if (target.subtitleSelected && target.pendingCount == 0) {
                    // The custom style's font wins over the default style's font. Ids 12 to 29 map
                    // to names, and any other id falls back to the default name.
                    map["subtitle_font"] = when (target.captionStyle?.font ?: target.defaultCaptionStyle.font) {
                        12 -> "SourceHanSerif"
                        13 -> "AlibabaSans"
                        14 -> "JiangChengZhiYinTi"
                        15 -> "JiangChengYuanTi"
                        16 -> "Yozai"
                        17 -> "TsangerFeiBai"
                        18 -> "TsangerYuMo"
                        19 -> "MasaFont"
                        20 -> "Tanugo"
                        21 -> "QingSong"
                        22 -> "OpenSans"
                        23 -> "Lato"
                        24 -> "Montserrat"
                        25 -> "Poppins"
                        26 -> "Raleway"
                        27 -> "Cairo"
                        28 -> "TitilliumWeb"
                        29 -> "Comfortaa"
                        else -> "SourceHanSans"
                    }
                    // With no custom caption style, this is the text "null", even though the font
                    // above came from the default style.
                    map["subtitle_fontsize"] = (target.captionStyle?.font_size).toString()
                    // Colors are stored as "r,g,b,a" strings. When one is missing, the shown
                    // default is converted instead.
                    map["subtitle_fontcolor"] = ColorParser.toHexColor(target.captionStyle?.font_color ?: "0,0,0,1")

                    map["subtitle_bgColor"] = if (target.captionStyle?.enable_bg == true) {
                        ColorParser.toHexColor(target.captionStyle?.backcolor ?: "0,0,0,0")
                    } else {
                        "null"
                    }

                    val strokeColor = target.captionStyle?.stroke_color ?: "0,0,0,0"
                    // The stroke alpha is scaled to a whole percentage. A parsed alpha of 0.5
                    // becomes 50.
                    val strokeAlpha = (ColorParser.parseAlpha(strokeColor) * 100).toInt()

                    map["subtitle_outline"] = if (target.captionStyle?.enable_stroke == true) {
                        // The outline is logged as hex color, alpha percent and width joined by
                        // underscores, for example "<hex>_50_2". Width falls back to "0".
                        ColorParser.toHexColor(strokeColor) + '_'.toString() + strokeAlpha + '_'.toString() + (target.captionStyle?.stroke_width ?: "0")
                    } else {
                        "null"
                    }

                    map["subtitle_isUnderLine"] = if (target.captionStyle?.font_underline == true) "1" else "0"
                    map["subtitle_isBlod"] = if (target.captionStyle?.font_bold == true) "1" else "0"
                    map["subtitle_isSlant"] = if (target.captionStyle?.font_italic == true) "1" else "0"
                    map["subtitle_letter_space"] = (target.captionStyle?.letter_spacing).toString()
                    // Alignment follows a three-column grid. Values 1, 4 and 7 are left; 2, 5 and
                    // 8 are center; anything else, including null, is right.
                    map["subtitle_alignment"] = when (target.captionStyle?.alignment) {
                        1, 4, 7 -> "left"
                        2, 5, 8 -> "center"
                        else -> "right"
                    }

                    map["subtitle_position"] = (target.captionStyle?.vertical_position).toString()

                    target.captionStyle?.let {
                        // Copying into a new list keeps the shared preset lists unmodified while
                        // both sets are searched together.
                        val disStyleList = ArrayList(StyleMatcher.stylePresets).apply {
                            addAll(StyleMatcher.bgStylePresets)
                        }

                        map["subtitle_preset_style"] = StyleMatcher.buildStyleKey(target, it, disStyleList)
                    }

                }

                map["video_id"] = target.taskJobInfo?.uniqid.toString()
                map["task_id"] = target.taskId.toString()
                map["model"] = "mulit"
                map["source"] = if (target.isTrackSource) "track" else "list"

                // For video and audio exports, each distinct caption voice is logged once in
                // sorted order, numbered from 1. For example, voices B, A, B give trans_voice1=A,
                // trans_voice2=B and voice_count=2.
                if (target.pendingCount != 2) {
                    // 如果文件类型不是 SRT，则执行以下操作
                    val voiceNames = HashSet<String>()  // 用于存储语音名称
                    target.captionList.forEach { caption ->
                        voiceNames.add(caption.voice)  // 添加语音名称到集合中
                    }

                    // 将语音名称排序后的列表
                    val sortedVoiceNames = voiceNames.sorted()
                    // The prefix increment makes numbering start at 1, not 0.
                    var sortY = 0

                    sortedVoiceNames.forEach { name ->
                        // 添加每个语音名称到 map 中，并对 sortY 进行递增
                        map["trans_voice${++sortY}"] = name
                    }

                    // 记录语音数量
                    map["voice_count"] = sortedVoiceNames.size.toString()
                }

                EventLogger.logEvent("Click_VideoTranslate", map)

            }



            // Kind 25 puts the generated keyword in the input, moves the caret to its end and
            // focuses the field.
            25 -> {
                t as ResponseKeywordCommon
                val target = target as KeywordAiDialog
                (target.binding as HomeKeywordAiBinding).etInput.setText(t.keyword)
                (target.binding as HomeKeywordAiBinding).etInput.setSelection((target.binding as HomeKeywordAiBinding).etInput.text.length)
                (target.binding as HomeKeywordAiBinding).etInput.requestFocus()
            }

            // Kind 19 enables the vip-code row only when `enable` is exactly 1, then redraws it
            // from that flag.
            19 -> {
                (target as VipCodeHelper).codeEnabled = (t as ResponseVipCode).enable == 1
                (target as VipCodeHelper).updateState()
            }

            else -> {} // only SpeechTaskViewModel used this (built by no file); see CallbackDispatcherUnusedKinds.kt
        }
    }
    fun onDismiss() {}

    /**
     * For every kind except 6 and 2, granted permission starts the save work on the short thread
     * pool, off the main thread.
     */
    override fun onPermissionGranted() {
        when (kind) {
            6, 2 -> {} // constructed by no file; the original branch is in CallbackDispatcherUnusedKinds.kt
            else -> {
                // WeChat save
                val target = target as CommunicationActivity
                ThreadManager.getShortPool().execute(BackgroundTask(target, 15))
            }
        }
    }



    /**
     * Upload finished. It takes the returned image address, removes the temporary resized copy and
     * submits the picture-dancing task. Any missing result or data JSON falls through to the
     * failure report at the end.
     */
    override fun onSuccess(errorNo: Int, result: ResultData?) {
        val source = target as PhotoUploadTask
        val file = source.file
        if (result != null) {
            val dataJson = result.dataJson
            if (dataJson != null) {
                // A missing or JSON-null "uri" falls back to "url". If "url" is also missing, the
                // asString call on it fails and throws.
                val uri = dataJson.get("uri")?.takeIf { !it.isJsonNull }?.asString
                val path = (uri ?: dataJson.get("url").asString)!!
                val filePath = file.filePath
                val modifySizeChangePath = file.modifySizeChangePath
                val listener = source.callback
                val equals = filePath == modifySizeChangePath
                // The upload callback must be a DispatchCallback whose target is the dance-style
                // activity, or this cast throws.
                val activity = (listener as DispatchCallback).target as ChooseDanceStyleActivity
                // The resized copy is deleted only when it is a separate file, so the original
                // photo is never removed.
                if (!equals) {
                    val resized = File(modifySizeChangePath)
                    if (resized.exists()) {
                        resized.delete()
                    }
                }
                activity.showLoading()
                val repository = PictureDancingRepository.INSTANCE
                val owner = source.owner
                val taskCallback = DanceTaskCallback(listener, file, 2, owner)
                val taskResult = MutableLiveData<ResponseARTaskIdCommon>()
                val state = MutableLiveData<State>()
                // LinkedHashMap keeps the parameters in insertion order before combineParams
                // merges in the repository's own values.
                val params = LinkedHashMap<String, String>()
                params["image_url"] = path
                val poseId = source.duration // the pose id travels in UploadParams' long slot
                params["pose_id"] = poseId.toString()
                val videoRatio = source.mode // and the video ratio in its int slot
                params["video_ratio"] = videoRatio.toString()
                params["app_id"] = "YOUR_APP_ID"
                // Loading is posted before the request, so the state observer attached below sees
                // it first.
                state.postValue(State.loading())
                val url = repository.getHostUrl() + "/ai/video/picture-dancing"
                val builder = HttpManager.newRequest()
                builder.url = url
                builder.tag = null
                builder.headers = repository.getHeader()
                builder.params = repository.combineParams(params)
                builder.build().execute(
                    LiveDataCallback(taskResult, state, ResponseARTaskIdCommon::class.java, DanceErrorHandler(repository, 3))
                )
                // The success and state observers share one task callback and are bound to the
                // owner's lifecycle.
                val taskObserver = LogSuccessCallback(3, taskCallback)
                taskResult.observe(owner, ObserverAdapter(12, taskObserver))
                // The state observer is given the image path, pose id and ratio used for this
                // request.
                val stateObserver = DanceStateObserver(taskCallback, path, poseId, videoRatio)
                state.observe(owner, ObserverAdapter(12, stateObserver))
                Log.d("uploadPhotoFile", "onSuccess: $path")
                return
            }
        }
        // Reached when the result or its data JSON is null. The final flag 1 separates this case
        // from the upload failure reported by onFailure.
        source.callback.onGenerateFailed(
            "return data error",
            2,
            0,
            file.filePath,
            file.modifySizeChangePath,
            1
        )
    }


}
