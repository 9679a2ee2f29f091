/*
 * Runs the editing screen for one translation task. It loads the task whose id arrives in the
 * intent, plays the video with captions drawn over it, and keeps a caption list and a timeline in
 * step with the playback position. Three ExoPlayer instances play side by side: the video, a
 * dubbed audio track and a background track. seekAll and startPlayback set their volumes so that
 * either the video's own sound or the dubbed mix is heard. Edits, deletions, voice and style
 * changes are made on the local captions list first and then sent to the server, and the
 * merge-audio bar is hidden until a new merge starts. Many properties near the end are second
 * names for the same backing fields, so writing any one of them changes that one shared value.
 */
package com.melvovan.reccloud.ui.page.home.quavenia

import app.adapter.SubtitleListAdapter as CaptionAdapter
import app.analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.viewbinding.ViewBinding
import app.api.TranslationResponseHandler as ApiErrorParser
import app.api.StateErrorHandler as FailureHandler
import app.api.ResponseDispatcher2 as SuccessHandler
import app.api.QuaveNiaApi
import app.agent.util.ColorUtils2
import com.pelnemex.common.network.NetWorkUtil
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import com.melvovan.reccloud.util.TopLayoutManager
import app.common.RecCloudUtils as RequestConfig
import dialog.BackKeyDialog
import app.subtitle.ChooseSubtitleStyleDialog
import app.subtitle.HomeOptionDialog
import app.subtitle.LoadingDialog
import app.subtitle.TextInputDialog
import app.subtitle.TranChangeContentDialog
import app.subtitle.QuaveNiaMergeAgainDialog
import app.subtitle.VtranDeleteDialog
import app.dispatch3.DispatchRunnable
import app.billing.PaymentActionListener
import app.font.FontUtils
import app.common.SettingManager
import api.http.LiveDataCallback
import app.http.HttpClient
import app.quavenia.ui.ResponseCallback
import listener.SeekBarListener
import merge.MergeResultCallback
import app.observers.ObserverAdapter
import okhttp3.FormBody
import app.dialog2.CancellableProcessDialog
import app.textspeech.MultiCallback
import app.util.ToastUtils
import app.log.UrlBuilder
import app.quavenia.ui.CaptionEditAction as AiTransCallback
import app.quavenia.ui.AudioPreparedListener
import app.quavenia.ui.AudioSeekListener2
import app.quavenia.ui.CaptionEditAction
import app.quavenia.ui.BgmSwitchCallback
import app.quavenia.ui.QuaveNiaEditCallback3
import app.quavenia.ui.EditScrollListener
import app.quavenia.ui.VideoLayoutUpdater
import app.quavenia.ui.QuaveNiaEditCallback
import app.quavenia.ui.QuaveNiaEditCallback2
import app.quavenia.ui.VideoEditPlaybackListener
import app.quavenia.ui.VideoEditPlayerListener
import app.quavenia.ui.QuaveNiaEditAction
import app.quavenia.ui.QuaveNiaEditClickListener
import font.FontViewModel
import app.ui.ActionDispatcher
import app.ui.ClickableActionSpan
import app.ui.HistoryOperatePopup
import app.ui.VtranLangSwitchPopup
import java.util.ArrayList
import java.util.LinkedHashMap

class QuaveNiaEditActivity : BaseActivity<ActivityQuaveNiaEditBinding>() {
    val originTag = "origin"
    /**
     * pausePlayback, startPlayback and selectCaption remove this runnable before posting it again,
     * so its three-second delay restarts from the latest of those actions.
     */
    val hideControlsRunnable = VideoLayoutUpdater(this, 0)

    /**
     * Returns the same object as dispatchRunnable. Because it is a getter, it reads the field when
     * called, so it works even though dispatchRunnable is declared further down.
     */
    val progressRunnable: DispatchRunnable get() = dispatchRunnable

    /**
     * The one caption list of the screen. deleteCaption and updateCaptionText change it in place
     * and then hand this same list object to the adapter and to the server save.
     */
    val captions = ArrayList<CaptionsMul>()

    /** Copies of the captions as they were when the audio was last merged again (null before any merge). */
    var mergedSnapshot: List<CaptionsMul>? = null

    /** Copies of the current captions, to compare with [mergedSnapshot]. */
    val currentSnapshot: List<CaptionsMul> get() = captions.map { it.copy() }
    /**
     * updateCurrentCaption only ever writes to element 0. It reads that element even when the
     * caption list is empty, so at least one view must be added before that method runs.
     * applyCaptionStyle styles every element.
     */
    val captionTextViews = ArrayList<StrokeTextViewOut>()
    /**
     * Multiplies both the text size and the letter spacing in styleStrokeText. At 1.0 the style's
     * sizes are used as given.
     */
    var letterSpacingScale = 1.0f

    var hasAudioCover = true
    var separateVolume = true
    /**
     * In mix mode, seekAll and startPlayback give the background player volume 1 only when this is
     * 1. Any other value mutes that player.
     */
    var bgmMode: Int = 1
    /**
     * With type 3, getDisplayText shows both texts, one per line.
     */
    val defaultType = 3
    var lastType = defaultType
    var subtitleType = defaultType
    /**
     * When false, getDisplayText and the subtitle type sent by showText and startMerge both use
     * type 0, whatever subtitleType holds.
     */
    var showSubtitle = true

    var captionAdapter: CaptionAdapter? = null
    var isCaptionsLoaded = false
    /** The voice list of the task's language has been answered (loaded or failed). */
    var timbreLoaded = false
    var isTextEdit = false
    var isTimelineVisible = false
    /**
     * Set in initView. updateCurrentCaption reads it, so caption lookups must not run before
     * initView.
     */
    lateinit var captionsLayoutManager: TopLayoutManager
    /**
     * While true, updateCurrentCaption still moves the selection but does not scroll the caption
     * list.
     */
    var isUserScrolling = false
    /**
     * When true, updateCurrentCaption jumps straight to the current row instead of scrolling to it
     * smoothly.
     */
    var useScrollToPosition = false
    var isPreviewShown = false
    var isLoading = false
    var lastUpdateTime = 0L
    var taskId: String? = null
    var taskInfo: ResponseVTCreateTaskJobInfo? = null
    var loadingDialog: LoadingDialog? = null
    var currentCaption: CaptionsMul? = null
    /**
     * Count of captions whose characters per second exceed maxCps. It is kept up by single steps
     * in deleteCaption and updateCpsCount, and resetState and loadSubtitles set it back to 0.
     */
    var overCpsCount = 0
    var extraCount = 0
    var mediaUri: Uri? = null
    var mediaPath: String? = null
    var lastSeek = 0L
    var previewTipsDismissed = false
    var speakerIdentification = 0
    var initialSeekDone = false
    var bottomMarginBase: Int = 0

    /**
     * Created in initView. confirmDelete shows it, so deletion with the dialog needs initView to
     * have run first.
     */
    lateinit var delDialog: VtranDeleteDialog
    var styleDialog: ChooseSubtitleStyleDialog? = null
    var optionDialog: HomeOptionDialog? = null

    /**
     * Created in initView and released in onDestroy. Only this player is attached to the view. The
     * other two only supply sound and follow it through seekAll.
     */
    lateinit var mExoPlayer: ExoPlayer
    lateinit var mAudioExoPlayer: ExoPlayer
    lateinit var bgmAudioExoPlayer: ExoPlayer
    /**
     * The position the caption lookups use. It is set from the player or from a selection at
     * chosen moments, not tracked continuously here.
     */
    var playPosition = 0L
    var pendingPosition = 0L
    var isCaptionActive = false
    var currentCaptionIndex = 0
    var isSeeking = false
    /**
     * The position of the previous lookup. updateCurrentCaption compares playPosition with it to
     * decide whether to search forward or backward from currentCaptionIndex.
     */
    var lastCheckedPosition = 0L
    var lastSeekPosition = 0L
    var speedValue = 0f

    var mergeAgainDialog: QuaveNiaMergeAgainDialog? = null
    var shouldShowMergeDialog = false
    var backKeyDialog: BackKeyDialog? = null
    var screenWidth: Int = 0
    var historyPopup: HistoryOperatePopup? = null
    var captionStyle: ResponseStyleDataVTran? = null
    val fontViewModel: FontViewModel by viewModels()
    /**
     * Color fields are "red,green,blue,alpha" strings. The alpha part is a fraction that
     * applyCaptionStyle and styleStrokeText scale by 255.
     */
    val defaultStyle = ResponseStyleDataVTran(
        0, 1, 9, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0", 50,
        false, false, false, 1.0f, 1, 2
    )
    /**
     * All posted runnables run on the main thread, so they can touch views directly.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * startPlayback posts it with no delay. pausePlayback, onDestroy and releasePlayer remove it
     * again.
     */
    val dispatchRunnable = DispatchRunnable(this, 28)

    val minDuration = 500L
    /**
     * changeTimbre compares a new choice with this value and sends nothing when they are equal.
     * The method itself only changes pendingTimbre.
     */
    var selectedTimbre = VTranTimbreItem(null, 100, 1f, "", "")
    /**
     * Limit for characters per second. For example, 30 characters shown for 2000 ms give 15 per
     * second, which is over 12 and so counts in overCpsCount.
     */
    var maxCps = 12
    var fromTrack = true
    var tmpVoice = ""
    var tmpTitle = ""
    var pendingTimbre = VTranTimbreItem(null, 100, 1f, "", "")

    /**
     * initData shows it while the task loads. notifyReady (when dismissWhenReady is set) or
     * dismissLoading hides it. A cancel goes to QuaveNiaEditAction with kind 2.
     */
    val processDialog = CancellableProcessDialog()

    /**
     * initView attaches these three listeners to the video, background and dubbed players
     * respectively. seekBarListener is attached to the seek bar in initViewObservable.
     */
    val playerListener = VideoEditPlayerListener(this)
    val playbackListener = VideoEditPlaybackListener(this)
    val audioPreparedListener = AudioPreparedListener(this)
    val seekBarListener = SeekBarListener(this, 15)
    var defaultTabIndex = 4

    /** The task's bgm_type; the same value as [bgmMode] (0 no background music, 1 with it). */
    var bgmType: Int
        get() = bgmMode
        set(value) {
            bgmMode = value
        }

    /** resource_type 0: the task is a video. An audio task shows ivAudio instead of the player. */
    var isVideo: Boolean
        get() = hasAudioCover
        set(value) {
            hasAudioCover = value
        }

    /** Task duration in milliseconds, from the job info. */
    var duration = 0L

    /** Task duration in whole seconds (merge-audio billing, DispatchCallback kind 12). */
    val fileDuration: Long
        get() = duration / 1000L

    /** Merge-audio equity from getTaskEquity: price per minute, billed minutes, free flag, points. */
    var audioPrice = 0
    var fullMinutes = 0L
    var isFree = false
    var needPoint = 0L
    var chooseTitle = ""

    /** Set when the task has no background-music track, so the BGM controls stay hidden. */
    var isNoBgm = false

    /** Set when the server sent no subtitle style and [defaultStyle] is used. */
    var useDefaultStyle = false

    /**
     * Clears what a previous job left on the screen before a new job's info is applied: captions,
     * their text views, the CPS counter and the style choice.
     */
    fun resetState() {
        captions.clear()
        // The text views are dropped as well. updateCurrentCaption reads captionTextViews[0], so a
        // view has to be added back before captions are shown again.
        captionTextViews.clear()
        currentCaption = null
        currentCaptionIndex = 0
        overCpsCount = 0
        isCaptionsLoaded = false
        isNoBgm = false
        useDefaultStyle = false
        captionStyle = null
    }

    /**
     * Prepares the caption list for the generated subtitles of [taskInfo]; the caller then fills
     * it from translation_subtitles and submits it to the adapter.
     */
    fun loadSubtitles() {
        captions.clear()
        overCpsCount = 0
        // The flag is set before the list is filled. Callers fill captions right after this call.
        isCaptionsLoaded = true
    }

    /**
     * Same as [loadSubtitles] for a task whose subtitle axis the user changed
     * (subtitle_changed == 1); the timeline selection of the old axis is dropped.
     */
    fun loadChangedSubtitles() {
        loadSubtitles()
        // Clearing the selection makes updateCurrentCaption start its next search from the first
        // caption.
        currentCaption = null
        currentCaptionIndex = 0
    }


    /**
     * Sends an empty task_id when no task id is set. The source is "track" or "list", taken from
     * fromTrack.
     */
    fun trackClick(type: String) {
        Analytics.logEvent(
            "Click_VideoTranslate",
            hashMapOf(
                "clickButton" to type,
                "model" to "single",
                "task_id" to (taskId ?: ""),
                "source" to if (fromTrack) "track" else "list"
            )
        )
    }

    /**
     * Same event as trackClick but without the task_id key, for clicks that need no task.
     */
    fun trackClickNoTask(type: String) {
        Analytics.logEvent(
            "Click_VideoTranslate",
            hashMapOf(
                "clickButton" to type,
                "model" to "single",
                "source" to if (fromTrack) "track" else "list"
            )
        )
    }

    fun hideMergeAudio() {
        (binding).rlMergeAudio.visibility = View.GONE
    }

    fun deleteCaption(position: Int) {
        trackClickNoTask("click_delete")
        val list = captions
        val item = list[position]
        // Characters per second, the same formula updateCpsCount uses. For example, 24 characters
        // from 1000 to 3000 ms give 24 / 2 = 12, which is not above maxCps 12. A caption whose end
        // equals its start divides by zero; this gives Infinity, which counts as over, or NaN for
        // empty text, which does not.
        val itemCps =
            item.main_text.length.toFloat() / ((item.end - item.start) / 1000f)
        if (itemCps > maxCps) {
            overCpsCount -= 1
            updateCpsWarning()
        }
        // remove(element) drops the first element that equals the item at position, not
        // necessarily the item at that index.
        list.remove(list[position])
        captionAdapter?.submitList(list)
        // With force false, this only redraws when the found caption changed. Its stale-index
        // branch handles an index that now points past the shortened list.
        updateCurrentCaption(false)
        hideMergeAudio()
        // Saves the whole list with operate type 1. The ActionDispatcher with kind 28 runs only
        // after the server reports success.
        requestCaptionsUpdate(list, 1) { ActionDispatcher(28, this, list)() }
        (binding).recVideoTimeLine.clearSelectedSubtitle()
        // The timeline selection was cleared above, so the timeline's bottom panel closes and
        // RlBottom returns.
        setBottomVisibility(false)

    }

    fun confirmDelete(position: Int) {
        // Playback stops first, whichever way the deletion goes on.
        pausePlayback()
        // When the user turned the confirmation off, the caption is deleted at once. Otherwise the
        // dialog's answer reaches BgmSwitchCallback with the same position.
        if (SettingManager.noShowVtDelete) {
            deleteCaption(position)
        } else {
            delDialog.setDialogChoiceCallback(BgmSwitchCallback(this, position))
            delDialog.show(this.supportFragmentManager, "del")
        }
    }

    /**
     * The two panels never show together: true shows the timeline bottom and hides RlBottom, and
     * false does the reverse.
     */
    fun setBottomVisibility(status: Boolean) {
        (binding).rlTimeLineBottom.visibility =
            if (status) View.VISIBLE else View.GONE
        (binding).RlBottom.visibility =
            if (status) View.GONE else View.VISIBLE
    }

    fun showText() {
        (binding).rlText.visibility = if (showSubtitle) View.VISIBLE else View.GONE
        applyCaptionStyle()
        // Sends 0 when captions are hidden, so the server holds the same type that getDisplayText
        // uses for the overlay.
        QuaveNiaApi.updateSubtitleType(
            taskId!!,
            if (showSubtitle) subtitleType else 0,
            QuaveNiaEditCallback3(this, 1),
            this@QuaveNiaEditActivity
        )
        // Forced, so the overlay text is rebuilt with the new type even though the current caption
        // did not change.
        updateCurrentCaption(true)
        (binding).ivLangShowSwitch.isSelected = false

    }

    fun resetPlayback() {
        currentCaptionIndex = 0
        // EXACT stays set on the video player, so every later seek on it lands on the exact
        // millisecond.
        mExoPlayer.setSeekParameters(SeekParameters.EXACT)
        seekAll(0)
        captionAdapter?.let {
            it.selectedPosition = 0
            it.notifyDataSetChanged()
        }
        (binding).rvAddContent.smoothScrollToPosition(0)
        (binding).recVideoTimeLine.setCurrentTime(0)

    }


    /**
     * Selects the caption row, moves all three players to its start, pauses, and mirrors the
     * selection on the timeline.
     */
    fun selectCaption(position: Int) {
        captionAdapter?.let {
            it.selectedPosition = position
            it.notifyDataSetChanged()
        }
        val list = captions
        seekAll(list[position].start)
        // Read back after the seek, so playPosition holds the caption's start for the lookup
        // below.
        playPosition = mExoPlayer.currentPosition
        currentCaption = list[position]
        pausePlayback()
        updateCurrentCaption(true)
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 3000L)
        (binding).recVideoTimeLine.setSelectedSubtitle(list[position])
        (binding).recVideoTimeLine.setCurrentTime(playPosition.toInt())
        // The timeline's bottom panel opens only while the timeline is visible. Otherwise RlBottom
        // stays shown.
        setBottomVisibility((binding).llTimeLine.visibility == View.VISIBLE)
    }

    fun showEditDialog(caption: CaptionsMul, position: Int) {
        // The copy taken before editing lets the confirm compare old with new for the CPS
        // count (EditDialogCancelListener kind 0).
        val undoCaption = caption.copy()

        // Needs taskInfo with origin_lang loaded. If either is null, the !! operator throws
        // NullPointerException.
        val dialog = TextInputDialog(this, caption, taskInfo?.origin_lang!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // No dimming, so the video and the edit preview stay fully visible behind the dialog.
        dialog.window?.setDimAmount(0f)
        dialog.callback = PaymentActionListener(position, this, caption, undoCaption, 4)
        dialog.listener = QuaveNiaEditCallback2(this, 1)

        (binding).tvEditShowContent.text = getDisplayText(caption.main_text, caption.secondary_text)
        (binding).llText.visibility = View.GONE
        (binding).llEdit.visibility = View.VISIBLE
        // Recorded before the seek below, so playPosition keeps the position playback had before
        // the jump to the caption.
        playPosition = mExoPlayer.currentPosition
        seekAll(captions[position].start)
        pausePlayback()
        updateCurrentCaption(false)
        dialog.show()
    }

    /**
     * Follows the same steps as showEditDialog, but with the content-change dialog. The undo copy
     * and the position go to its task callback.
     */
    fun showAiTransDialog(caption: CaptionsMul, position: Int) {
        trackClick("click_aiTrans")
        val undoCaption = caption.copy()
        val dialog =
            TranChangeContentDialog(this, taskId!!, caption, taskInfo?.origin_lang!!, 0)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.taskCallback = AiTransCallback(this, caption, position, undoCaption, 0)
        (binding).tvEditShowContent.text = getDisplayText(caption.main_text, caption.secondary_text)
        (binding).llText.visibility = View.GONE
        (binding).llEdit.visibility = View.VISIBLE
        playPosition = mExoPlayer.currentPosition
        seekAll(captions[position].start)
        pausePlayback()
        updateCurrentCaption(false)
        dialog.show()
    }


    /**
     * Moves playback to the caption under playPosition, or else to the next caption that starts
     * later. Example with captions 1000–2000 and 3000–4000: at 1500 the position stays 1500; at
     * 2500 it moves to 3000; at 5000 no caption matches, so it goes to the last caption's start,
     * 3000. With an empty list it goes to 0.
     */
    fun seekToNearestCaption() {
        pausePlayback()
        var foundCaption = false
        var targetPosition = 0L
        val list = captions
        for (caption in list) {
            if (playPosition >= caption.start && playPosition <= caption.end) {
                foundCaption = true
                targetPosition = playPosition
                break
            } else if (caption.start > playPosition) {
                targetPosition = caption.start
                break
            }
        }
        // A target of 0 means no later caption was found, so the last caption's start is used
        // instead.
        if (!foundCaption) {
            if (targetPosition == 0L) {
                val lastCaption = list.lastOrNull()
                targetPosition = lastCaption?.start ?: 0
            }
            playPosition = targetPosition
        }
        playPosition = targetPosition
        updateCurrentCaption(false)
        seekAll(playPosition)
        (binding).recVideoTimeLine.setCurrentTime(playPosition.toInt())
    }


    fun updateCpsCount(newCaption: CaptionsMul, oldIndex: Int) {
        val oldCaption = captions[oldIndex]
        // The first argument's rate is computed here and the rate of the caption stored at
        // oldIndex below. The counter moves by one only when the two land on different sides of
        // maxCps. For example, first 10 per second and stored 15 per second at maxCps 12 gives
        // overCpsCount++.
        val oldCpsOverflow =
            newCaption.main_text.length / ((newCaption.end - newCaption.start) / 1000f) > maxCps
        val isOverflow =
            oldCaption.main_text.length / ((oldCaption.end - oldCaption.start) / 1000f) > maxCps
        if (oldCpsOverflow && !isOverflow) {
            overCpsCount--
        } else if (!oldCpsOverflow && isOverflow) {
            overCpsCount++
        }
        updateCpsWarning()
        (binding).recVideoTimeLine.invalidate()
    }

    /**
     * Shows or hides the over-limit notice and makes the notice phrase inside it tappable.
     */
    fun updateCpsWarning() {
        (binding).llOverCps.visibility =
            if (overCpsCount == 0) View.INVISIBLE else View.VISIBLE
        (binding).tvOverCps.text =
            getString(R.string.vtran_cps_over_length, overCpsCount.toString())
        val text = (binding).tvOverCps.text.toString()
        val notice = getString(R.string.key_ts_manual_review_next)
        val spannableString = SpannableString(text)
        // When the formatted text does not contain the notice string, indexOf returns -1 and no
        // span is added.
        val start = text.indexOf(notice)
        if (start != -1) {
            val clickableSpan = ClickableActionSpan(this, 6)
            spannableString.setSpan(clickableSpan, start, start + notice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        (binding).tvOverCps.movementMethod = LinkMovementMethod.getInstance()
        (binding).tvOverCps.text = spannableString
    }

    fun changeTimbre(timbreItem: TimbreItem, position: Int) {
        val item = VTranTimbreItem(
            timbreItem.voice,
            position,
            1f,
            timbreItem.title,
            timbreItem.icon
        )
        // Equal to the voice already in use, so no request is sent.
        if (selectedTimbre == item) {
            return
        }

        // Holds the new choice while the request runs. selectedTimbre is left as it was here.
        pendingTimbre = item
        val api = QuaveNiaApi
        val id = taskId!!
        val resultCallback = QuaveNiaEditCallback3(this, 0)
        val successData = MutableLiveData<Boolean>()
        val errorData = MutableLiveData<Any>()
        val params = LinkedHashMap<String, String>()
        params["speech_rate"] = item.speech_rate.toString()
        params["volume"] = item.volume.toString()
        val voice = item.voice
        // The voice field is sent only when the item has a voice. Otherwise the server gets only
        // speech_rate and volume.
        if (voice != null) {
            params["voice"] = voice.toString()
        }
        // POST to the task's voice-settings path, with the task id in the path.
        val path = "/ai/av/translations/voices/$id/settings"
        val url = UrlBuilder.build(api, RequestConfig.getBaseUrl(errorData), path)
        val request = HttpClient.post()
        request.url = url
        request.headers = api.getHeader()
        // api.combineParams merges these fields with the api's own before they are written into
        // the form body.
        val combinedParams = api.combineParams(params)
        val builder = FormBody.Builder()
        for ((key, value) in combinedParams) {
            builder.add(key, value)
        }
        request.body = builder.build()
        // The result lands in the two LiveData objects. They are observed with this activity as
        // lifecycle owner, so the handlers run only while the activity is started.
        request.build().execute(
            LiveDataCallback(successData, errorData, Boolean::class.java, ApiErrorParser(api, 20))
        )
        successData.observe(this, ObserverAdapter(16, SuccessHandler(resultCallback, 2)))
        errorData.observe(this, ObserverAdapter(16, FailureHandler(9, resultCallback, id)))
    }

    /**
     * Asks the server to merge the task again, with the subtitle type in effect, and shows the
     * merge dialog while that runs.
     */
    fun startMerge(mergeAll: Boolean) {
        // With no network, only a toast is shown, and nothing is paused or hidden.
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtils.show(applicationContext, R.string.toast_network_erro, false)
            return
        }
        pausePlayback()
        hideMergeAudio()

        // The dialog is shown only when it exists and is not already visible.
        // shouldShowMergeDialog is cleared because the dialog is now up.
        if (mergeAgainDialog != null && !mergeAgainDialog!!.isVisible) {
            shouldShowMergeDialog = false
            mergeAgainDialog?.show(supportFragmentManager, "audioMerge")

        }
        (binding).ivPlay.visibility = View.VISIBLE
        (binding).ivPause.visibility = View.GONE
        (binding).llBottom.visibility = View.VISIBLE
        handler.postDelayed(hideControlsRunnable, 3000)

        // 0 when captions are hidden, the same rule showText uses.
        val subTitileType =
            if (showSubtitle) subtitleType else 0
        QuaveNiaApi.mergeVideo(
            taskId!!,
            1,
            subTitileType,
            false,
            ResponseCallback(5, MergeResultCallback(mergeAll, this, 2), this),
            this@QuaveNiaEditActivity
        )
    }


    fun showMergeAudio() {
        (binding).rlMergeAudio.visibility = View.VISIBLE
        // The merge tips appear each time the bar shows, until the user has dismissed them.
        if (!previewTipsDismissed) {
            (binding).ivShowPreviewTips.visibility = View.GONE
            (binding).llPreviewMergeTips.visibility = View.VISIBLE

        }

    }

    /**
     * Pauses playback, switches the buttons to "play", writes the video's current time into the
     * label, and restarts the hide-controls delay.
     */
    fun pausePlayback() {
        if (!hasAudioCover) {
            (binding).ivAudio.setImageResource(R.drawable.bg_audio_default)
        }
        // The two audio players are paused only in mix mode. In the other mode they are left
        // running, and startPlayback and seekAll keep them at volume 0.
        if (separateVolume) {
            mAudioExoPlayer.pause()
            bgmAudioExoPlayer.pause()
        }
        (binding).ivPlay.visibility = View.VISIBLE
        (binding).ivPause.visibility = View.GONE
        val currentPosition = mExoPlayer.currentPosition
        (binding).tvCurrentTime.text = formatTime(currentPosition)
        (binding).ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        mExoPlayer.pause()
        // Stops the progress updates that startPlayback posted.
        handler.removeCallbacks(dispatchRunnable)
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(
            hideControlsRunnable,
            3000L
        )
    }

    fun startPlayback() {
        if (!hasAudioCover) {
            Glide.with(this)
                .load(R.drawable.bg_audio_default).centerInside().into((binding).ivAudio)
        }
        // All three players start together. The volumes below decide which ones are heard.
        mExoPlayer.play()
        (binding).ivPlay.visibility = View.GONE
        (binding).ivPause.visibility = View.VISIBLE
        mAudioExoPlayer.play()
        bgmAudioExoPlayer.play()
        // Mix mode: video muted, dubbed track on, background track on only when bgmMode is 1.
        // Otherwise only the video's own sound plays.
        if (separateVolume) {
            mExoPlayer.volume = 0f
            mAudioExoPlayer.volume = 1f
            if (bgmMode == 1) {
                bgmAudioExoPlayer.volume = 1f
            } else {
                bgmAudioExoPlayer.volume = 0f
            }
        } else {
            mExoPlayer.volume = 1f
            mAudioExoPlayer.volume = 0f
            bgmAudioExoPlayer.volume = 0f
        }
        (binding).ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
        // Progress updates start right away. pausePlayback removes them.
        handler.postDelayed(dispatchRunnable, 0)
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(
            hideControlsRunnable,
            3000L
        )
    }


    fun applyFont(path: String) {
        // Uses the style's font code, or the default style's code when no style is set, and lets
        // the style dialog show the new file.
        fontViewModel.loadFont(captionStyle?.font ?: defaultStyle.font, path)
        styleDialog?.refreshFont(path)
    }

    fun applyCaptionStyle() {
        // Nothing changes until a style has been set.
        val style = captionStyle ?: return
        Log.d(TAG, "renderCaptionsStyle: $style")
        // Style alignment 1, 4 and 7 maps to left, 3, 6 and 9 to right, and every other value to
        // center. The result is combined with BOTTOM below.
        val vAlign =
            when (style.alignment) {
                1, 4, 7 -> Gravity.LEFT
                3, 9, 6 -> Gravity.RIGHT
                else -> Gravity.CENTER
            }
        // Fallback colors used when the style has none, in the same "r,g,b,alpha" form.
        val fontColor = style.font_color ?: "0,0,0,1"
        val textBg = style.backcolor
        val fontSize = style.font_size
        val isBold = style.font_bold
        val isItalic = style.font_italic
        val isUnderline = style.font_underline
        val verticalPosition = style.vertical_position
        val strokeWidth = style.stroke_width
        val strokeColor = style.stroke_color ?: "0,0,0,0.4"
        val fontCode = style.font
        val tempLp = (binding).llText.layoutParams as FrameLayout.LayoutParams
        if (style.enable_bg) {
            if (textBg != null) {
                // backcolor must hold four comma-separated numbers. For example, "0,0,0,0.5" gives
                // alpha (255 × 0.5).toInt() = 127 and black. Fewer parts, or text that is not a
                // number, throw here, outside the try below.
                val textArray = textBg.split(",").toTypedArray()
                val textAlpha = (255 * textArray[3].toFloat()).toInt()
                val textRed = textArray[0].toInt()
                val textGreen = textArray[1].toInt()
                val textBlue = textArray[2].toInt()
                val textColor = Color.argb(textAlpha, textRed, textGreen, textBlue)
                val bgAlpha = (255 * textArray[3].toFloat()).toInt()
                val bgRed = textArray[0].toInt()
                val bgGreen = textArray[1].toInt()
                val bgBlue = textArray[2].toInt()
                // Built from the same four numbers as the fill. With stroke width 0, only the fill
                // color shows.
                val bgColor = Color.argb(bgAlpha, bgRed, bgGreen, bgBlue)
                val bgDrawable = try {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(textColor)
                        setStroke(0, bgColor)
                        cornerRadius = 8f
                    }
                } catch (e: Exception) {
                    GradientDrawable()
                }
                (binding).llText.background = bgDrawable
                (binding).llEdit.background = bgDrawable
            } else {
                (binding).llText.background = null
                (binding).llEdit.background = null
            }
        } else {
            (binding).llText.background = null
            (binding).llEdit.background = null
        }
        // Both the text box and the edit preview sit at the bottom, with the style's horizontal
        // alignment.
        tempLp.gravity = vAlign or Gravity.BOTTOM
        // vertical_position is a percentage of bottomMarginBase. For example, 50 with a base of
        // 900 px gives a 450 px bottom margin.
        val vBottomMarginDp =
            verticalPosition.toFloat() / 100f * bottomMarginBase
        tempLp.bottomMargin = (vBottomMarginDp / 1).toInt()
        val tempLpEdit = (binding).llEdit.layoutParams as FrameLayout.LayoutParams
        tempLpEdit.gravity = vAlign or Gravity.BOTTOM
        tempLpEdit.bottomMargin = (verticalPosition.toFloat() / 100 * bottomMarginBase / 1).toInt()
        // Font file from the style's font code and bold flag. Any failure to load it falls back to
        // Typeface.DEFAULT.
        val typeFace = try {
            Typeface.createFromFile(FontUtils.getFontPath(fontCode, isBold))
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        // Side padding is 5% of screenWidth. For example, 1080 px gives 54 px on each side.
        val offSetPixel = (screenWidth * 0.05).toInt()
        (binding).llText.setPadding(offSetPixel, 0, offSetPixel, 0)
        // Every caption view and the edit preview get the same style, so editing looks like
        // playback.
        captionTextViews.forEach {
            it.styleStrokeText(
                fontColor,
                fontSize,
                isItalic,
                isUnderline,
                typeFace,
                vAlign,
                strokeWidth,
                strokeColor,
                style.letter_spacing
            )
        }
        (binding).tvEditShowContent.styleStrokeText(
            fontColor,
            fontSize,
            isItalic,
            isUnderline,
            typeFace,
            vAlign,
            strokeWidth,
            strokeColor,
            style.letter_spacing
        )

    }

    fun StrokeTextViewOut.styleStrokeText(
        color: String,
        textSize: Int,
        isItalic: Boolean,
        isBottomLine: Boolean,
        typeFace: Typeface,
        vAlign: Int,
        strokeWidth: Int?,
        strokeColor: String,
        letterSpacing: Float?
    ) {
        // A null stroke width throws NullPointerException through !!. It is set here and may be
        // set to 0 again below when stroke is off.
        this.strokeWidth = strokeWidth!!.toFloat()
        setPadding(
            paddingLeft,
            this@QuaveNiaEditActivity.resources.getDimensionPixelSize(R.dimen.dp_1),
            paddingRight,
            this@QuaveNiaEditActivity.resources.getDimensionPixelSize(R.dimen.dp_1)
        )
        // Clearing all flags first removes flags left from an earlier styling, such as underline,
        // before anti-aliasing is turned back on.
        paint.flags = 0
        paint.isAntiAlias = true
        includeFontPadding = false
        // TextView.letterSpacing is in ems, so the style value is divided by the text size. For
        // example, spacing 2 with a 40 px size at scale 1 gives 0.05. this.textSize here is the
        // size from before the setTextSize call at the end.
        this.letterSpacing = letterSpacing!! / this.textSize * letterSpacingScale
        // 检查 enable_stroke 是否为 true
        if (captionStyle?.enable_stroke == true) {
            // 使用 ColorUtils2 进行颜色转换，processedStrokeColor 应该是 "#FF0000" 样式的颜色值
            val processedStrokeColor = ColorUtils2.rgbaToHex(strokeColor)
            Log.d(TAG, "Converted strokeColor to Hex: $processedStrokeColor")
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val textStrokeColor = Color.parseColor(processedStrokeColor)
            Log.d(TAG, "Parsed color int: $textStrokeColor")
            this.strokeColor = textStrokeColor
        } else {
            // 如果 enable_stroke 是 false，则清除描边
            this.strokeWidth = 0f
        }
        // The same "r,g,b,alpha" parsing as the background. For example, "255,255,255,1" gives
        // opaque white.
        val textArray = color.split(",").toTypedArray()
        val textAlpha = (255 * textArray[3].toFloat()).toInt()
        val textRed = textArray[0].toInt()
        val textGreen = textArray[1].toInt()
        val textBlue = textArray[2].toInt()
        setTextColor(Color.argb(textAlpha, textRed, textGreen, textBlue))
        setGravity(Gravity.BOTTOM or vAlign)
        setTypeface(typeFace)
        // Italic adds one trailing space when there is none, and non-italic removes one. Switching
        // back and forth therefore never piles up spaces.
        if (isItalic) {
            setTypeface(typeFace, Typeface.ITALIC)
            if (text.isNotEmpty() && !text.endsWith(" ")) {
                text = "$text "
            }
        } else {
            if (text.isNotEmpty() && text.endsWith(" ")) {
                text = text.toString().substring(0, text.length - 1)
            }
        }
        if (isBottomLine) {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        // Size in pixels, scaled. For example, 40 at letterSpacingScale 1.5 gives 60 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * letterSpacingScale)
    }

    // 从当前字幕索引开始，按播放方向查找包含播放位置的字幕并刷新显示
    fun updateCurrentCaption(force: Boolean) {
        var index = currentCaptionIndex
        val list = captions
        val size = list.size
        // A stale index, for example after a deletion shortened the list, hides the overlay and
        // moves the index to the last caption before searching; an empty list stops here.
        if (currentCaptionIndex >= list.size) {
            captionTextViews[0].visibility = View.GONE
            isCaptionActive = false
            if (size == 0) return
            currentCaptionIndex = size - 1
            index = currentCaptionIndex
        }
        if (size > 0) {
            var found = false
            // Searches forward from the current index when playback moved on and backward when it
            // went back. The list is assumed to be ordered by start time.
            if (playPosition >= lastCheckedPosition) {
                var i = index
                // Example with captions 0–1000, 1000–2000 and 3000–4000, starting at index 0. At
                // 3500 the loop finds index 2. At 2500 it stops at index 2 with found false,
                // because 2500 lies after caption 0's end and before caption 2's start.
                while (i < size) {
                    if (playPosition >= list[i].start && playPosition < list[i].end) {
                        index = i
                        found = true
                        break
                    }
                    // Stops once the position lies past the current caption and before caption i,
                    // which means it falls in a gap.
                    if (playPosition > list[currentCaptionIndex].end && playPosition < list[i].start) {
                        break
                    }
                    i++
                }
            } else {
                var i = index
                while (i > -1) {
                    if (playPosition >= list[i].start && playPosition < list[i].end) {
                        index = i
                        found = true
                        break
                    }
                    // Mirror of the forward check: the position lies before the current caption
                    // and after caption i, so it falls in a gap.
                    if (playPosition < list[currentCaptionIndex].start && playPosition > list[i].end) {
                        break
                    }
                    i--
                }
            }
            lastCheckedPosition = playPosition
            // The views change only when visibility or index changed, or when force is set. This
            // spares a redraw on every progress tick.
            if (isCaptionActive != found || currentCaptionIndex != index || force) {
                isCaptionActive = found
                currentCaptionIndex = index
                captionTextViews[0].visibility = if (found) View.VISIBLE else View.GONE
                // When nothing was found, index still points at the caption where the search
                // stopped. Its text is set, but the view stays hidden.
                val caption = list[index]
                captionTextViews[0].text = getDisplayText(caption.main_text, caption.secondary_text)
                captionAdapter?.let {
                    it.selectedPosition = index
                    it.notifyDataSetChanged()
                }
                if (!isUserScrolling) {
                    if (useScrollToPosition) {
                        (binding).rvAddContent.scrollToPosition(index)
                        return
                    }
                    // Smooth scrolling happens only while the list's last row is not fully
                    // visible, that is, when the list is not already scrolled to its end.
                    if (captionsLayoutManager.findLastCompletelyVisibleItemPosition() != captionsLayoutManager.itemCount - 1) {
                        (binding).rvAddContent.smoothScrollToPosition(index)
                        return
                    }
                }
            }
        }
    }

    /** The edit dialog's form: a caption without a second line passes null, saved as empty. */
    fun updateSubtitleText(position: Int, main: String, secondary: String?) =
        updateCaptionText(position, main, secondary ?: "")

    fun updateCurrentSubtitle(force: Boolean) = updateCurrentCaption(force)

    /**
     * The third argument is stored as the caption's secondary_text, and the whole list is then
     * saved with operate type 1.
     */
    fun updateCaptionText(position: Int, main: String, undoMain: String) {
        val caption = captions
        caption[position].main_text = main
        caption[position].secondary_text = undoMain
        captionAdapter?.notifyDataSetChanged()
        val secondText = caption[position].secondary_text
        hideMergeAudio()
        requestCaptionsUpdate(caption, 1, androidx.room.b_2(secondText, this, caption, 10)::invoke)

    }

    /**
     * Sends the whole list to the server for taskId, which must be set. The success lambda runs
     * through ResponseCallback with kind 22.
     */
    fun requestCaptionsUpdate(
        caption: ArrayList<CaptionsMul>,
        wjOperateType: Int,
        success: () -> Unit,
    ) {
        QuaveNiaApi.updateCaptions(
            false,
            taskId!!,
            wjOperateType,
            caption,
            null,
            ResponseCallback(22, success, this),
            this@QuaveNiaEditActivity
        )
    }

    fun showVoiceDialog() {
        pausePlayback()
        val voice = selectedTimbre.voice
        // The dialog's voice is set only when a voice is chosen, so a null voice leaves the
        // dialog's earlier value in place.
        if (voice != null) {
            loadingDialog?.voice = voice
        }
        loadingDialog?.volume = selectedTimbre.volume
        loadingDialog?.show()
    }

    fun updateVoiceSettingVisibility() {
        // speakerIdentification comes from the intent, 0 by default. Only the value 3 hides the
        // voice-setting button.
        when (speakerIdentification) {
            3 -> {
                (binding).llVoiceSetting.visibility = View.GONE
            }

            else -> {
                (binding).llVoiceSetting.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Builds the overlay text for the type in effect. With showSubtitle false the type is 0 and
     * the result is "". Type 1 gives the second argument, type 2 the first. Any other type joins
     * both, for example "Hi" and "Hola" give "Hi\nHola", or gives only the first when the second
     * is empty or null.
     */
    fun getDisplayText(main: String, translation: String?): String {
        val caption = when (if (showSubtitle) subtitleType else 0) {
            0 -> ""
            1 -> translation
            2 -> main
            else -> {
                if (!translation.isNullOrEmpty()) {
                    "$main\n$translation"
                } else {
                    main
                }
            }
        }
        return caption ?: ""
    }


    /**
     * Moves all three players to position and sets their volumes the same way startPlayback does.
     */
    fun seekAll(position: Long) {
        mExoPlayer.seekTo(position)
        if (separateVolume) {
            mExoPlayer.volume = 0f
            mAudioExoPlayer.volume = 1f
            if (bgmMode == 1) {
                bgmAudioExoPlayer.volume = 1f
            } else {
                bgmAudioExoPlayer.volume = 0f
            }
        } else {
            mExoPlayer.volume = 1f
            mAudioExoPlayer.volume = 0f
            bgmAudioExoPlayer.volume = 0f
        }
        // Each audio player is moved only when position is below its duration. ExoPlayer reports
        // C.TIME_UNSET, a negative value, while the duration is unknown, so an unprepared player
        // is not moved.
        if (position < mAudioExoPlayer.duration) {
            mAudioExoPlayer.seekTo(position)
        }
        if (position < bgmAudioExoPlayer.duration) {
            bgmAudioExoPlayer.seekTo(position)
        }

    }

    /**
     * Asks to close the merge dialog. When the dialog is not visible, shouldShowMergeDialog stays
     * true and onResume calls this method again.
     */
    fun mergeAgainDismiss() {
        shouldShowMergeDialog = true
        if (mergeAgainDialog?.isVisible == true) {
            shouldShowMergeDialog = false
            mergeAgainDialog?.dismiss()
        }

    }

    fun backKeyDialogDismiss() {
        if (backKeyDialog?.isShowing == true) {
            backKeyDialog?.dismiss()
        }

    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    /**
     * After finishing, sends a local broadcast, so any receiver registered for this action in the
     * same app can refresh its list.
     */
    override fun finish() {
        super.finish()
        val intent = Intent("com.reccloud.VT_LIST_DATA_UPDATED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun initBinding(): ActivityQuaveNiaEditBinding = ActivityQuaveNiaEditBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        processDialog.onCancelCallback = QuaveNiaEditAction(this, 2)
        // Without a task id, the screen finishes at once. With one, the loading dialog stays up
        // until the task info arrives and playback is ready.
        taskId = intent.getStringExtra("video_tran_caption_task_id")
        speakerIdentification = intent.getIntExtra("video_tran_speaker_identification", 0)

        if (!taskId.isNullOrEmpty()) {
            processDialog.show(supportFragmentManager, "play_process")
            val id = taskId!!
            QuaveNiaApi.getTaskInfo(id, MultiCallback(23, this, id), this@QuaveNiaEditActivity)
        } else {
            finish()
        }

    }

    override fun initView() {
        super.initView()
        // Keeps the screen on while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 初始化隐藏控件任务
        handler.postDelayed(hideControlsRunnable, 3000L)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.home_bg_new)
        delDialog = VtranDeleteDialog()
        captionsLayoutManager = TopLayoutManager(this)
        (binding).rvAddContent.layoutManager = captionsLayoutManager
        updateVoiceSettingVisibility()
        backKeyDialog = BackKeyDialog(this, 0)

        mergeAgainDialog = QuaveNiaMergeAgainDialog().apply {
            callback = QuaveNiaEditAction(this@QuaveNiaEditActivity, 1)
        }

        // 初始化视频播放器
        mExoPlayer = ExoPlayer.Builder(this).build()
        // Each track has its own player, so their volumes can be set separately.
        mAudioExoPlayer = ExoPlayer.Builder(this).build()
        bgmAudioExoPlayer = ExoPlayer.Builder(this).build()
        (binding).styledPlayerView.player = mExoPlayer
        mExoPlayer.addListener(playerListener)
        mAudioExoPlayer.addListener(audioPreparedListener)
        bgmAudioExoPlayer.addListener(playbackListener)


        // The screen starts with RlBottom shown and the timeline bottom hidden.
        setBottomVisibility(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        (binding).recVideoTimeLine.onSubtitleDoubleTapListener = { QuaveNiaEditCallback(this, 0)(it) }
        (binding).llTimeLineEditItem.setOnClickListener(QuaveNiaEditClickListener(this, 1))
        (binding).llBgControl.setOnClickListener(QuaveNiaEditClickListener(this, 7))
        (binding).ivSubSetting.setOnClickListener(QuaveNiaEditClickListener(this, 10))
        (binding).ivShowPreviewTips.setOnClickListener(QuaveNiaEditClickListener(this, 11))
        (binding).ivClosePreviewTips.setOnClickListener(QuaveNiaEditClickListener(this, 12))
        (binding).tvPreviewTryAgain.setOnClickListener(QuaveNiaEditClickListener(this, 13))
        (binding).llPreview.setOnClickListener(QuaveNiaEditClickListener(this, 14))
        (binding).llImport.setOnClickListener(QuaveNiaEditClickListener(this, 16))
        (binding).tvToCheckFile.setOnClickListener(QuaveNiaEditClickListener(this, 17))
        (binding).ivClose.setOnClickListener(QuaveNiaEditClickListener(this, 4))
        (binding).ivLangShowSwitch.setOnClickListener(QuaveNiaEditClickListener(this, 15))
        (binding).ivDynamicDuration.setOnClickListener(QuaveNiaEditClickListener(this, 18))
        (binding).llVoiceSetting.setOnClickListener(QuaveNiaEditClickListener(this, 19))
        (binding).flPlayer.setOnClickListener(QuaveNiaEditClickListener(this, 20))
        (binding).ivBack.setOnClickListener(QuaveNiaEditClickListener(this, 21))
        (binding).tvTitle.setOnClickListener(QuaveNiaEditClickListener(this, 22))
        (binding).ivEdit.setOnClickListener(QuaveNiaEditClickListener(this, 23))
        (binding).ivPausePlay.setOnClickListener(QuaveNiaEditClickListener(this, 24))
        (binding).ivPlay.setOnClickListener(QuaveNiaEditClickListener(this, 0))
        (binding).ivPause.setOnClickListener(QuaveNiaEditClickListener(this, 2))
        (binding).llText.setOnClickListener(QuaveNiaEditClickListener(this, 3))
        (binding).seekBar.setOnSeekBarChangeListener(seekBarListener)
        (binding).rvAddContent.addOnScrollListener(EditScrollListener(this))
        (binding).recVideoTimeLine.onTimeLineChangeListener = { QuaveNiaEditCallback(this, 1)(it) }
        (binding).recVideoTimeLine.onTimeLineScrollOverListener = { QuaveNiaEditCallback(this, 2)(it) }
        (binding).recVideoTimeLine.onSubtitleSelectListener = { QuaveNiaEditCallback(this, 3)(it) }
        (binding).recVideoTimeLine.setOnSubtitleEditListener { old, new -> updateCpsCount(old, captions.indexOf(new)) }
        (binding).recVideoTimeLine.onCancelSubtitleSelectListener = QuaveNiaEditAction(this, 0)
        (binding).recVideoTimeLine.onSubtitleDragOver = { QuaveNiaEditCallback(this, 4)(it) }
        (binding).llTimeLineEdit.setOnClickListener(QuaveNiaEditClickListener(this, 5))
        (binding).llDel.setOnClickListener(QuaveNiaEditClickListener(this, 6))
        (binding).flTimeLineBottomHandle.setOnClickListener(QuaveNiaEditClickListener(this, 8))
        (binding).llSwitch.setOnClickListener(QuaveNiaEditClickListener(this, 9))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When super has already started finishing, the check keeps finish, and its broadcast,
        // from running a second time.
        if (!isFinishing) finish()
    }

    override fun onDestroy() {
        // The players are released here, and the two runnables are removed so nothing posted later
        // touches released players.
        super.onDestroy()
        (binding).recVideoTimeLine.release()
        mExoPlayer.release()
        mAudioExoPlayer.release()
        bgmAudioExoPlayer.release()
        handler.removeCallbacks(dispatchRunnable)
        handler.removeCallbacks(hideControlsRunnable)
    }

    override fun onPause() {
        super.onPause()
        // pausePlayback also stops the progress updates while the activity is not in front.
        pausePlayback()
        handler.postDelayed(
            hideControlsRunnable,
            3000L
        )
    }

    override fun onResume() {
        super.onResume()
        // Carries out a merge-dialog dismissal that was requested while the dialog was not
        // visible.
        if (shouldShowMergeDialog) {
            mergeAgainDismiss()
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        (binding).vBottom.layoutParams.height = insets.bottom
    }

    // ---- Names the screen's listeners and callbacks use for the members above ----
    var styleData: ResponseStyleDataVTran?
        get() = captionStyle
        set(value) {
            captionStyle = value
        }
    var subtitleStyle: ResponseStyleDataVTran?
        get() = captionStyle
        set(value) {
            captionStyle = value
        }
    var taskJobInfo: ResponseVTCreateTaskJobInfo?
        get() = taskInfo
        set(value) {
            taskInfo = value
        }
    var jobInfo: ResponseVTCreateTaskJobInfo?
        get() = taskInfo
        set(value) {
            taskInfo = value
        }
    val defaultCaptionStyle: ResponseStyleDataVTran get() = defaultStyle
    var isTrackSource: Boolean
        get() = fromTrack
        set(value) {
            fromTrack = value
        }
    var hasSubtitles: Boolean
        get() = showSubtitle
        set(value) {
            showSubtitle = value
        }
    var isSubtitleEnabled: Boolean
        get() = showSubtitle
        set(value) {
            showSubtitle = value
        }
    var subtitleMode: Int
        get() = subtitleType
        set(value) {
            subtitleType = value
        }

    /** The subtitle language type used for display and for the exported file (1 origin). */
    var subtitleLangType: Int
        get() = subtitleType
        set(value) {
            subtitleType = value
        }
    var selectedCaption: CaptionsMul?
        get() = currentCaption
        set(value) {
            currentCaption = value
        }
    var selectedSubtitle: CaptionsMul?
        get() = currentCaption
        set(value) {
            currentCaption = value
        }
    var currentIndex: Int
        get() = currentCaptionIndex
        set(value) {
            currentCaptionIndex = value
        }
    var listMode: Boolean
        get() = isTimelineVisible
        set(value) {
            isTimelineVisible = value
        }
    var dynamicDurationPopup: HistoryOperatePopup?
        get() = historyPopup
        set(value) {
            historyPopup = value
        }
    var selectedOption: Int
        get() = bgmMode
        set(value) {
            bgmMode = value
        }
    /**
     * Read-only view of bgmMode. Writes go through bgmType or selectedOption.
     */
    val bgMusic: Int get() = bgmMode
    /** Mix mode: the dubbed track (and background music) is heard instead of the video's sound. */
    val bgmEnabled: Boolean get() = separateVolume
    var overLimitCount: Int
        get() = overCpsCount
        set(value) {
            overCpsCount = value
        }
    val overCps: Int get() = overCpsCount
    val charsPerSecondLimit: Int get() = maxCps
    /**
     * Setting this changes maxCps, but overCpsCount stays as it was counted under the old limit.
     */
    var cps: Int get() = maxCps; set(value) { maxCps = value }

    /** Reference height for subtitle scaling: the video's height, or 1080 for audio. */
    var videoHeight: Float
        get() = speedValue
        set(value) {
            speedValue = value
        }

    /** Height of the shown picture; vertical_position is a percentage of it. */
    var surfaceHeight: Int
        get() = bottomMarginBase
        set(value) {
            bottomMarginBase = value
        }
    var surfaceWidth: Int
        get() = screenWidth
        set(value) {
            screenWidth = value
        }
    var subtitleScale: Float
        get() = letterSpacingScale
        set(value) {
            letterSpacingScale = value
        }
    var currentPlayPosition: Long
        get() = playPosition
        set(value) {
            playPosition = value
        }
    val mainHandler: Handler get() = handler
    val hasVideo: Boolean get() = isVideo
    val captionList: ArrayList<CaptionsMul> get() = captions
    val subtitleList: ArrayList<CaptionsMul> get() = captions
    val subtitles: ArrayList<CaptionsMul> get() = captions
    var subtitleAdapter: CaptionAdapter?
        get() = captionAdapter
        set(value) {
            captionAdapter = value
        }

    /** Clears the user-scrolling flag some time after the caption list stops scrolling. */
    val hidePreviewRunnable = VideoLayoutUpdater(this, 1)

    /**
     * Preview mode plays the dubbed mix (video muted, translated voice and background track);
     * source mode plays the video's own sound.
     */
    var previewMode: Boolean
        get() = separateVolume
        set(value) {
            separateVolume = value
        }

    /** Language shown when the task info has none. */
    var sourceLang: String? = null

    /** Task state; 3 means a task is running and the voice button is ignored. */
    var taskStatus = 0
    val videoName: String? get() = taskId

    /** "Dismissed" flag of the merge-preview tips. */
    var showPreviewTips: Boolean
        get() = previewTipsDismissed
        set(value) {
            previewTipsDismissed = value
        }
    var langSwitchPopup: VtranLangSwitchPopup? = null

    /** Selected row of the language popup: 0 translation, 1 source, 2 both, 3 none. */
    val subtitleIndex: Int
        get() = when (subtitleType) {
            2 -> 0
            1 -> 1
            3 -> 2
            else -> 3
        }

    fun refreshList(status: Boolean) = setBottomVisibility(status)
    fun startTask() = showVoiceDialog()

    /** Re-aligns the three players at the video's position after the sound source changed. */
    fun reloadPlayer() {
        seekAll(mExoPlayer.currentPosition)
    }

    /**
     * Shows the merge tips, as showMergeAudio does, but leaves the merge bar's own visibility
     * unchanged.
     */
    fun refreshPreviewTips() {
        if (!previewTipsDismissed) {
            (binding).ivShowPreviewTips.visibility = View.GONE
            (binding).llPreviewMergeTips.visibility = View.VISIBLE
        }
    }

    fun dismissLangSwitch() {
        langSwitchPopup?.dismiss()
        // Set to null so that a later dismiss does nothing.
        langSwitchPopup = null
        (binding).ivLangShowSwitch.isSelected = false
    }

    /** Closes the language and speed popups before another panel opens. */
    fun hideOverlays() {
        dismissLangSwitch()
        // Dismissed and dropped in the same way as the language popup.
        historyPopup?.dismiss()
        historyPopup = null
        (binding).ivDynamicDuration.isSelected = false
    }

    /** Export output type: 0 video, 1 audio, 2 subtitle file. */
    var exportType = 0
    var outputType: Int
        get() = exportType
        set(value) {
            exportType = value
        }
    var exportOptions = ""
    var isExporting = false
    var savedFileUri: Uri? = null
    var savedFilePath: String? = null
    var savedMimeType: String? = null
    val exportUri: Uri? get() = savedFileUri
    val exportPath: String? get() = savedFilePath
    val exportMimeType: String? get() = savedMimeType

    var isPlayerPrepared = false
    var isStateReady = false
    var isSurfaceReady = false

    /** The dubbed audio track is ready (or failed and playback goes on without it). */
    var isReady = false

    /** Playback was requested while a track was still loading. */
    var isPlayingFlag = false

    /** The dubbed audio was reloaded and playback waits for it. */
    var isDirty = false
    var dismissWhenReady = true
    var resetFontSize = false
    var isBilingual = false
    var lastTextClickTime = 0L
    val doubleClickInterval = 300L

    fun play() = startPlayback()
    fun pause() = pausePlayback()
    fun pausePlayer() = pausePlayback()
    fun seekPlayerTo(position: Long) = seekAll(position)
    fun trackEvent(type: String) = trackClick(type)
    fun logEvent(type: String) = trackClick(type)
    fun logClickEvent(type: String) = trackClick(type)
    /**
     * Only the position is used. The caption argument is ignored.
     */
    fun selectSubtitle(caption: CaptionsMul, position: Int) = selectCaption(position)
    fun editSubtitle(caption: CaptionsMul, position: Int) = showEditDialog(caption, position)
    fun deleteSubtitle(position: Int) = confirmDelete(position)
    fun buildDisplayText(main: String, translation: String?) = getDisplayText(main, translation)
    fun beforeSubtitleChange() = hideMergeAudio()
    fun refreshStats() = updateCpsWarning()
    fun updateState(status: Boolean) = setBottomVisibility(status)
    fun regenerateTask(mergeAll: Boolean) = startMerge(mergeAll)

    /** Redraws the timeline after its captions or selection changed. */
    fun refreshTimeLine(force: Boolean) {
        // With force true, the overlay and list selection are rebuilt as well. Otherwise only the
        // timeline is redrawn.
        if (force) updateCurrentCaption(true)
        (binding).recVideoTimeLine.invalidate()
    }

    /** Sends [list] to the server as the task's captions and runs [action] once it is saved. */
    fun updateSubtitles(list: ArrayList<CaptionsMul>, operateType: Int, action: ActionDispatcher) {
        requestCaptionsUpdate(list, operateType) { action() }
    }

    /** Saves the current captions to the server. */
    fun saveCaptions() {
        hideMergeAudio()
        // Saves with operate type 1 and does nothing further after success.
        requestCaptionsUpdate(captions, 1) {}
    }

    /** Stops playback and clears the last export result before a file is written. */
    fun prepareExport() {
        pausePlayback()
        (binding).llDownSuccess.visibility = View.GONE
    }

    /** Shows the pause button while playing and the play button otherwise. */
    fun updatePlayState(playing: Boolean) {
        (binding).ivPlay.visibility = if (playing) View.GONE else View.VISIBLE
        (binding).ivPause.visibility = if (playing) View.VISIBLE else View.GONE
        (binding).ivPausePlay.setImageResource(
            if (playing) R.mipmap.ic_player_land_pause else R.mipmap.ic_player_land_play
        )
    }

    fun showPlayButton() = updatePlayState(false)

    /** Switches the caption area between its shown text and the editing preview. */
    fun setCaptionEditing(editing: Boolean) {
        isTextEdit = editing
        (binding).llText.visibility = if (editing) View.GONE else View.VISIBLE
        (binding).llEdit.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /** Playback reached the end: back to the start with the play button shown. */
    fun onPlaybackEnded() {
        pausePlayback()
        // resetPlayback moves all players to 0 and selects the first caption row.
        resetPlayback()
    }

    /** The video player is prepared: the progress bar and times are refreshed. */
    fun notifyReady() {
        // updateProgressUi fills the seek bar and time labels only the first time. Later calls
        // only reach the dialog check.
        updateProgressUi(this)
        if (dismissWhenReady && processDialog.isVisible) {
            processDialog.dismiss()
        }
    }

    fun dismissLoading() {
        if (processDialog.isVisible) {
            processDialog.dismiss()
        }
    }

    /** Stops the three players and the progress updates; onDestroy releases them. */
    fun releasePlayer() {
        // Clears every pending runnable and message on this handler, including the hide-controls
        // task, not only the progress updates.
        handler.removeCallbacksAndMessages(null)
        mExoPlayer.stop()
        mAudioExoPlayer.stop()
        bgmAudioExoPlayer.stop()
    }

    companion object {
        /**
         * All three constants are 0.
         */
        const val DEFAULT_INDEX = 0
        const val defaultRequestCode = DEFAULT_INDEX
        const val sentinelZero = DEFAULT_INDEX

        /**
         * Called once the dubbed audio is ready after a reload that playback was waiting for:
         * the wait ends and playback starts.
         */
        @JvmStatic
        fun hidePreviewRunnable(activity: QuaveNiaEditActivity) {
            activity.isDirty = false
            activity.isPlayingFlag = false
            activity.dismissLoading()
            activity.startPlayback()
        }

        @JvmStatic
        fun formatTime(millis: Long): String {
            // Whole seconds. For example, 3,725,000 ms gives "1:02:05", and 65,000 ms gives
            // "01:05".
            val totalSeconds = millis / 1000
            val hours = (totalSeconds / 3600)
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                // 有小时，格式为 h:mm:ss
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                // 没有小时，格式为 mm:ss
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        @JvmStatic
        fun playSlowDownAudio(activity: QuaveNiaEditActivity, isSlowDown: Boolean) {
            // Without task info, nothing changes.
            val info = activity.taskInfo ?: return
            val audioUrl = when {
                // The slowed track is used only when it was asked for and its URL is not blank. In
                // every other case the normal audio URL is loaded.
                isSlowDown && !info.slow_down_audio_url.isNullOrBlank() -> info.slow_down_audio_url
                else -> info.audio_url
            }
            audioUrl?.let {
                // The position is captured before the reload, so the listener below can bring the
                // reloaded track back to it.
                val position = activity.mExoPlayer.currentPosition
                // Only the video's speed changes here. The dubbed track is swapped for the slowed
                // file instead of being sped up or slowed down.
                activity.mExoPlayer.setPlaybackSpeed(if (isSlowDown) info.slow_down_rate else 1.0f)
                activity.mAudioExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(it)))
                activity.mAudioExoPlayer.prepare()
                // Each call adds a new AudioSeekListener2 carrying the position saved above.
                activity.mAudioExoPlayer.addListener(
                    AudioSeekListener2(
                        activity, position
                    )
                )
            }

        }

        @JvmStatic
        fun updateProgressUi(activity: QuaveNiaEditActivity) {
            // Runs once. After initialSeekDone is set, later calls return without touching the
            // views.
            if (!activity.initialSeekDone) {
                val currentPos = activity.mExoPlayer.currentPosition
                val duration = activity.mExoPlayer.duration
                (activity.binding).apply {
                    // The seek bar's range is the video's duration in milliseconds, and its
                    // progress is the current position.
                    seekBar.max = duration.toInt()
                    seekBar.progress = currentPos.toInt()
                    tvCurrentTime.text = formatTime(currentPos)
                    tvTotalTime.text = formatTime(duration)
                }
                activity.initialSeekDone = true
            }
        }
    }
}
