/*
 * Drives a screen for editing the captions of a multi-speaker translation task. initData asks
 * QuaveNiaApi for the task; its callback, not shown here, is what fills taskJobInfo, captionList
 * and the styles. Three ExoPlayer instances (video, a separate audio track, background music) are
 * started, paused and seeked together, so they stay in step. updateCurrentSubtitle picks the
 * caption for currentPlayPosition and shows it in the first overlay view, styled by
 * applyCaptionStyle. Edits change captionList in place, refresh the adapter and timeline, keep
 * overCpsCount and each speaker's userNum current, and send the whole list back through
 * saveSubtitles.
 */
package com.melvovan.reccloud.ui.page.home.quavenia

import app.adapter.MultiStyleAdapter2 as SubtitleAdapter
import app.analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.room.b_2
import app.api.QuaveNiaApi
import app.agent.util.ColorUtils2
import com.pelnemex.common.network.NetWorkUtil
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import com.melvovan.reccloud.util.TopLayoutManager
import dialog.BackKeyDialog as BackKeyListener
import app.subtitle.ChooseSubtitleStyleDialog
import app.subtitle.SpeakerMatcher as EditStoryboardAction
import app.subtitle.HomeOptionDialog
import app.subtitle.MultiRoleChooseDialog
import app.subtitle.MultiRoleChooseDialog2
import app.subtitle.PredicateAdapter
import app.subtitle.TextInputDialog
import app.subtitle.TranChangeContentDialog
import app.subtitle.QuaveNiaMergeAgainDialog
import app.subtitle.VtranDeleteDialog
import app.quavenia.ui.AudioPlayerListener
import app.quavenia.ui.AudioSeekListener
import editmore.BgmPlayerListener
import app.quavenia.ui.CaptionEditAction
import app.quavenia.ui.EditMoreActionHandler
import app.quavenia.ui.EditMoreClickListener
import app.quavenia.ui.MoreEditPlaybackUiListener
import app.quavenia.ui.MoreActivityCallback
import app.quavenia.ui.MoreDeleteCallback
import app.quavenia.ui.PermissionCallback
import app.quavenia.ui.PlayerStateRunnable
import app.quavenia.ui.ScrollStateListener
import app.quavenia.ui.SubtitleEditHandler
import app.quavenia.ui.QuaveNiaEditMoreCallback
import export.ExportCallbackHolder
import app.font.FontUtils
import app.quavenia.ui.ResponseCallback as ExportResultCallback
import app.quavenia.ui.MoreEditPlayerListener
import listener.SeekBarListener
import app.billing.PaymentActionListener
import app.dialog2.CancellableProcessDialog
import app.database.CallbackDispatcher
import app.database.DispatchCallback
import app.dispatch3.DispatchRunnable
import app.common.SettingManager
import app.textspeech.MultiCallback
import app.ui.ActionDispatcher
import app.ui.ClickableActionSpan
import app.ui.HistoryOperatePopup
import app.util.ToastUtils
import font.FontViewModel
import java.util.ArrayList
import java.util.HashMap

class QuaveNiaEditMoreActivity : BaseActivity<ActivityQuaveNiaEditMoreBinding>() {
    /**
     * Set to true by selectSubtitle when a caption row is chosen.
     */
    var subtitleSelected: Boolean = false
    var isDirty: Boolean = false
    var isReady: Boolean = false
    /** Set by BgmPlayerListener once the background music can play. */
    var isBgmReady: Boolean = false
    var isPlayingFlag: Boolean = false

    /**
     * While true, updateCurrentSubtitle still changes the highlighted row but does not scroll
     * rvAddContent, so the list does not jump under the user's finger.
     */
    var isUserScrolling: Boolean = false
    /**
     * Set by selectSubtitle after the overlay refresh; the selectedSubtitle property reads and
     * writes it.
     */
    var currentSubtitle: CaptionsMul? = null
    /**
     * Number of captions whose characters per second exceed cpsLimit. updateCpsSettings recounts
     * it from scratch; updateCpsCountForEdit and deleteSubtitle change it by one.
     * updateOverCpsLabel shows it.
     */
    var overCpsCount:Int =0
    var isSeeking: Boolean = false
    var isMerging: Boolean = false
    /**
     * When true, updateCurrentSubtitle jumps straight to the new row with scrollToPosition and
     * returns, instead of smooth-scrolling.
     */
    var scrollDirectly: Boolean = false
    /**
     * Created in initView and set on rvAddContent; updateCurrentSubtitle uses it to check whether
     * the last row is already fully visible.
     */
    lateinit var captionsLayoutManager: TopLayoutManager
    var pendingSeek: Long = 0L
    var taskJobInfo: ResponseVTCreateTaskJobInfoMore? = null
    var taskId: String? = null
    var mediaUri: Uri? = null
    var pendingText: String? = null
    var pendingCount: Int = 0
    /**
     * One-shot guard for updateProgressDisplay: after the first call sets it, later calls change
     * nothing.
     */
    var isTimeLabelsSet: Boolean = false
    var lastUpdateTime: Long = 0L
    /**
     * Backing field of textUpdater; applyFont calls refreshFont on it when a dialog is held.
     */
    var editDialogForTextUpdate: ChooseSubtitleStyleDialog? = null
    /**
     * Base for the caption's vertical_position percentage in applyCaptionStyle; with 0 the caption
     * sits on the bottom edge.
     */
    var containerHeight:Int =0

    /**
     * Minimum gap in milliseconds between accepted clicks on debounced controls.
     */
    val debounceDelay: Long = 500
    lateinit var delDialog: VtranDeleteDialog
    lateinit var bottomDialog: HomeOptionDialog
    /**
     * The video player: it is the only one attached to styledPlayerView, and its position is the
     * reference the other two players are seeked to.
     */
    lateinit var mExoPlayer: ExoPlayer
    /**
     * Plays the task's audio_url or slow_down_audio_url as loaded by playAudioTrack; seekPlayers
     * gives it full volume when mixing is on.
     */
    lateinit var mAudioExoPlayer: ExoPlayer
    /**
     * Third player, started, paused and seeked with the others; its volume follows volumeMode
     * while mixing is on.
     */
    lateinit var bgmAudioExoPlayer:ExoPlayer
    /**
     * Position in milliseconds that updateCurrentSubtitle and seekToCurrentSubtitle use to find
     * the caption to show.
     */
    var currentPlayPosition = 0L
    var lastCheckedTime = 0L
    /**
     * Last overlay visibility that updateCurrentSubtitle decided on; comparing against it skips
     * redraws when nothing changed.
     */
    var isCurrentSubtitleVisible = false
    var lastPositionMs =0L

    /**
     * Where updateCurrentSubtitle starts its scan; resetPlaybackToStart sets it back to 0.
     */
    var currentSubtitleIndex = 0
    /**
     * Position from the last scan; updateCurrentSubtitle scans forward when the new position is
     * not smaller and backward when it is.
     */
    var previousPosition = 0L
    var speedFactor = 0f
    var isEditPending = false
    var lastSaveTime = 0L

    /** Merge-audio equity from getTaskEquity (CallbackDispatcher kind 16): price per minute, free flag, points a merge costs. */
    var audioPrice = 0
    var isFree = false
    var needPoint = 0L
    /**
     * Created in initView; dismissProgressDialog closes it only if it is showing.
     */
    var progressDialog: BackKeyListener? = null
    var draftText = ""
    var draftLabel = ""
    var mergeDialog: QuaveNiaMergeAgainDialog? = null
    /**
     * Chooses "track" or "list" as the source value in both analytics helpers.
     */
    var isTrackSource: Boolean = true
    /**
     * llText gets a horizontal padding of 5% of this width, for example 54 px on each side for
     * 1080.
     */
    var viewWidth =0
    val originLabel = "origin"
    var operatePopup: HistoryOperatePopup? = null
    /**
     * When true, showPreviewMergeTips leaves the tip views as they are.
     */
    var isPreviewMergeShown = false
    /**
     * Set by dismissMergeDialog when the merge dialog was not visible yet, so onResume tries the
     * dismissal again.
     */
    var shouldDismissOnResume = false
    /**
     * Captions being edited, changed in place. The adapter, timeline and overlay all read this
     * same list, and updateCurrentSubtitle expects it sorted by start time.
     */
    val captionList = ArrayList<CaptionsMul>()
    /**
     * While true, updatePreviewTips only acts when its isSelect argument is true.
     */
    var isPreviewTipsLocked = false
    /**
     * Overlay text views. updateCurrentSubtitle uses only element 0, and both it and
     * applyCaptionStyle cast elements to StrokeTextViewOut.
     */
    val captionViews = ArrayList<View>()
    /**
     * Style of the server or default caption; while null, applyCaptionStyle does nothing.
     */
    var captionStyle: ResponseStyleDataVTran? = null
    var subtitleAdapter: SubtitleAdapter? = null
    /**
     * True plays the separate audio and background tracks with the video muted; false plays the
     * video's own sound and mutes the separate audio.
     */
    var isAudioMixEnabled = true
    /**
     * Characters-per-second limit; updateCpsSettings sets 12 for ZH, TW and JA and 25 for every
     * other or missing language.
     */
    var cpsLimit =12
    /**
     * Multiplies both the text size and the letter spacing in styleCaptionView.
     */
    var fontScale:Float =1f
    /**
     * Fallback style. Its colour strings are "red,green,blue,alpha" with alpha from 0 to 1, the
     * format that applyCaptionStyle and styleCaptionView split on commas.
     */
    val defaultCaptionStyle = ResponseStyleDataVTran(
        1, 1, 9, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0.4", 50,
        false, false, false, 1.0f, 1, 2
    )
    /**
     * Runs the delayed UI tasks below on the main thread; removing a task and posting it again
     * restarts its countdown.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with no delay by startPlayback and removed by pausePlayback and onDestroy.
     */
    val updateProgressTask: Runnable = DispatchRunnable(
        this,
        29,
    )
    var draftItem = VTranTimbreItem(null, 100, 1f, "", "")
    /**
     * Declared with element type Any, but showRoleDialog casts it to ArrayList<TimbreItem>, so it
     * must only hold TimbreItem values.
     */
    val timbreList = ArrayList<Any>()
    /**
     * Speakers with a userNum count of the captions that use them; changeSubtitleSpeaker and
     * deleteSubtitle keep those counts current.
     */
    val speakerList = ArrayList<Speakers>()


    /**
     * Shown by initData while the task request runs; its cancel callback is set before it is
     * shown.
     */
    val playProgressDialog = CancellableProcessDialog()
    val mainPlayerListener = MoreEditPlaybackUiListener(this)
    val bgmPlayerListener=BgmPlayerListener(this)
    val audioPlayerListener=AudioPlayerListener(this)
    /**
     * FontViewModel from the viewModels delegate, created on first use; applyFont is the shown
     * caller.
     */
    val viewModel: FontViewModel by viewModels()
    val seekBarListener = SeekBarListener(this, 16)
    val tickNormal = 1000
    var retryCount = 3

    /**
     * Posted 3000 ms after start, play, pause, selection and merge; most callers remove it first,
     * so only the latest countdown stays pending.
     */
    val hideControlsTask = PlayerStateRunnable(this, 0)

    val hidePreviewTask = PlayerStateRunnable(this, 1)
    /**
     * Backing field of isVideo. When false, the play and pause paths put bg_audio_default into
     * ivAudio.
     */
    var isAudioDefault: Boolean = true
    /**
     * Caption mode read by getDisplayText: 0 shows nothing, 1 the secondary text, 2 the main text,
     * and any other value both; the default 3 shows both.
     */
    var displayMode =  3
    /**
     * When false, display, export and the updateSubtitleType request all use mode 0 whatever
     * displayMode holds.
     */
    var isTextVisible = true
    /**
     * Backing field of bgmType; only the value 1 gives the background player any volume while
     * mixing is on.
     */
    var volumeMode = 1

    /** The task's bgm_type; the same value as [volumeMode] (0 no background music, 1 with it). */
    var bgmType: Int
        get() = volumeMode
        set(value) {
            volumeMode = value
        }

    /** resource_type 0: the task is a video; an audio task shows ivAudio instead of the player. */
    var isVideo: Boolean
        get() = isAudioDefault
        set(value) {
            isAudioDefault = value
        }

    /** Task duration from the job info. */
    var duration = 0L
    var chooseTitle = ""

    /** Translation task type 1 records the task duration here in milliseconds; otherwise 0. */
    var translationDurationMs = 0L

    /** Set when the task has no background-music track, so the BGM controls stay hidden. */
    var isNoBgm = false

    /** The caption selected in the list or on the timeline. */
    var selectedSubtitle: CaptionsMul?
        get() = currentSubtitle
        set(value) {
            currentSubtitle = value
        }

    /** Time of the last accepted click on a debounced control, against [debounceDelay]. */
    var lastActionClickTime = 0L

    /** The subtitle style dialog, kept so text and style changes can update it. */
    var textUpdater: ChooseSubtitleStyleDialog?
        get() = editDialogForTextUpdate
        set(value) {
            editDialogForTextUpdate = value
        }

    /** Set when the server sent no subtitle style and [defaultCaptionStyle] is used. */
    var useDefaultStyle = false

    /**
     * Fills [captionList] from the generated translation subtitles of [taskJobInfo]. Each line is
     * paired with the original line that starts at the same time.
     */
    fun loadSubtitles() {
        fillCaptions(true)
    }

    /**
     * Fills [captionList] from the user-edited subtitles (subtitle_changed == 1). The edited axis
     * may no longer line up with the original one, so a line is paired with an original line only
     * when both its start and end still match; otherwise the original text is left empty.
     */
    fun loadChangedSubtitles() {
        fillCaptions(false)
    }

    /**
     * Shared body of both loaders. For a translation line at 1000 to 3000 ms and an original at
     * 1000 to 2500 ms, pairByStart true pairs them, while false leaves secondary_text and
     * secondary_uuid unset.
     */
    private fun fillCaptions(pairByStart: Boolean) {
        // Without job info, captionList keeps its old contents.
        val info = taskJobInfo ?: return
        val origins = info.origin_subtitles
        // Cleared first, so a second load replaces the list rather than appending to it.
        captionList.clear()
        info.translation_subtitles?.forEach { line ->
            val origin = origins?.find { it.start == line.start && (pairByStart || it.end == line.end) }
            captionList.add(
                CaptionsMul(
                    main_lang = info.translation_lang ?: "",
                    start = line.start,
                    end = line.end,
                    main_text = line.text,
                    secondary_text = origin?.text,
                    secondary_Lang = info.origin_lang,
                    speaker = line.speaker,
                    voice = line.voice,
                    volume = line.volume,
                    main_uuid = line.uuid ?: "",
                    secondary_uuid = origin?.uuid ?: ""
                )
            )
        }
        // When the adapter does not exist yet, only captionList is filled.
        subtitleAdapter?.setList(captionList)
    }

    companion object {
        const val ZERO = 0
        const val defaultRequestCode = ZERO
        const val sentinelZero = ZERO

        /**
         * Whole seconds only. For example, 65000 ms gives "01:05" and 3725000 ms gives "1:02:05";
         * the hours field appears only from one hour up.
         */
        fun formatTime(milliseconds: Long): String {
            val totalSeconds = milliseconds / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > ZERO) {String.format("%d:%02d:%02d", hours, minutes, seconds)}
            else { String.format("%02d:%02d", minutes, seconds)}
        }

        /**
         * Sets seekBar max and progress and both time labels from the video player just once,
         * guarded by isTimeLabelsSet; the Long values are cut to Int for the SeekBar.
         */
        fun updateProgressDisplay(activity: QuaveNiaEditMoreActivity) {
            if (!activity.isTimeLabelsSet) {
                val currentPosition = activity.mExoPlayer.currentPosition
                val duration = activity.mExoPlayer.duration
                activity.binding.run {
                    val maxProgress = duration.toInt()
                    val currentProgress = currentPosition.toInt()
                    seekBar.max = maxProgress
                    seekBar.progress = currentProgress
                    tvCurrentTime.text = formatTime(currentPosition)
                    tvTotalTime.text = formatTime(duration)
                }
                activity.isTimeLabelsSet = true
            }
        }

        /**
         * Keeps at least one speaker: with a single entry it shows a toast and returns. Otherwise
         * it removes the entries chosen by the PredicateAdapter built around characterEdit and
         * logs an analytics click.
         */
        fun deleteSpeaker(
            activity: QuaveNiaEditMoreActivity,
            characterEdit: Speakers
        ) {
            val character = activity.speakerList
            if(character.size==1){
                ToastUtils.showOnMainThread(activity, activity.getString(R.string.vt_impirt_one_del_no), false)
                return
            }
            Log.d(
                activity.TAG,
                "onDelRole===,character$characterEdit==="
            )
            Log.d(activity.TAG, characterEdit.toString())
            character.removeIf(PredicateAdapter(4, EditStoryboardAction(characterEdit, 2)))
            activity.reportClickEvent("delete_speaker")
        }

        /**
         * A new speaker starts with userNum 0 because no caption refers to it yet; it is appended
         * to speakerList and a click is reported.
         */
        fun addSpeaker(
            activity: QuaveNiaEditMoreActivity,
            characterAdd: Speakers
        ) {
            Log.d(
                activity.TAG,
                "onRoleAdd:$characterAdd=================="
            )
            characterAdd.userNum =0
            val character = activity.speakerList
            character.add(characterAdd)
            Log.d(activity.TAG, character.toString())
            activity.reportClickEvent("add_speaker")
        }

        /**
         * Uses slow_down_audio_url only when slowdown is asked for and that URL is not blank,
         * otherwise audio_url. The video speed becomes slow_down_rate or 1, and the audio player
         * is loaded and prepared again.
         */
        fun playAudioTrack(activity: QuaveNiaEditMoreActivity, shouldApplySlowDown: Boolean) {
            val taskJobInfo = activity.taskJobInfo ?: return
            val audioUrl: String? = taskJobInfo.run {
                if (shouldApplySlowDown && !slow_down_audio_url.isNullOrBlank()) {
                    slow_down_audio_url
                } else {
                    audio_url
                }
            }
            // With no usable URL, neither player's speed nor media is changed.
            if (audioUrl == null) return else {
                // Video position captured before loading, handed to AudioSeekListener together
                // with the activity.
                val currentPosition = activity.mExoPlayer.currentPosition
                val playbackSpeed: Float = if (shouldApplySlowDown) {
                    taskJobInfo.slow_down_rate
                } else {
                    1f
                }
                activity.mExoPlayer.setPlaybackSpeed(playbackSpeed)
                val fromUri = MediaItem.fromUri(Uri.parse(audioUrl))
                activity.mAudioExoPlayer.setMediaItem(fromUri)
                activity.mAudioExoPlayer.prepare()
                // Adds a new listener on each call, and nothing shown here removes it.
                activity.mAudioExoPlayer.addListener(AudioSeekListener(activity, currentPosition))
            }
        }

        /**
         * Moves one caption to another speaker and keeps the usage counts in step. For example,
         * with A at userNum 3 and B at 1, moving a caption from A to B gives 2 and 2. When the
         * speaker is unchanged, only the redraw happens.
         */
        fun changeSubtitleSpeaker(
            activity: QuaveNiaEditMoreActivity,
            captionData: CaptionsMul,
            characterNew: Speakers
        ) {
            Log.d(
                activity.TAG,
                "onRoleChange==="
            )
            Log.d(
                activity.TAG,
                "handleRoleChange:}"
            )
            Log.d(
                activity.TAG,
                "=================================================="
            )
            if (captionData.speaker != characterNew.speaker) {
                Log.d(
                    activity.TAG,
                    "handleRoleChange:content-:" + captionData + "，“characterNew-》" + characterNew
                )
                activity.reportClickEvent("switch_speaker")
                Log.d(
                    activity.TAG,
                    "handleRoleChange-before,contentMatchCharactersList:{" + activity.speakerList + "}"
                )
                // A speaker missing from speakerList is skipped, so its count is not changed.
                activity.speakerList.firstOrNull { it.speaker == captionData.speaker }  ?.apply {
                    userNum -= 1
                }
                activity.speakerList.firstOrNull { it.speaker == characterNew.speaker }?.apply {
                    userNum += 1
                }
                // Copies the new speaker's voice fields onto the caption; volume becomes an Int
                // and icon goes through toString.
                captionData.run { speaker = characterNew.speaker
                    voice = characterNew.voice
                    volume = characterNew.volume.toInt()
                    title = characterNew.title
                    icon = characterNew.icon.toString()
                }
                Log.d(
                    activity.TAG,
                    "handleRoleChange-after,contentMatchCharactersList:{" + activity.speakerList + "}"
                )
            }
            // Adapter and timeline are redrawn even when the speaker did not change.
            activity.subtitleAdapter?.notifyDataSetChanged()
            activity.binding.recVideoTimeLine.postInvalidate()
        }

        /**
         * Applies an edited speaker's voice, volume, title, icon, url and voiceTag to its
         * speakerList entry, matched by the speaker field, and its voice fields to every caption
         * that uses it.
         */
        fun modifySpeaker(
            activity: QuaveNiaEditMoreActivity,
            characterNew: Speakers
        ) {
            Log.d(
                activity.TAG,
                "modifyHandle==="
            )
            activity.speakerList.firstOrNull { it.speaker == characterNew.speaker }?.apply {
                voice = characterNew.voice
                volume = characterNew.volume
                title = characterNew.title
                icon = characterNew.icon
                url = characterNew.url
                voiceTag = characterNew.voiceTag
            }
            for (captionData in activity.captionList) {
                if (captionData.speaker == characterNew.speaker) {
                    captionData.run { speaker = characterNew.speaker
                        voice = characterNew.voice
                        volume = characterNew.volume.toInt()
                        title = characterNew.title
                        icon = characterNew.icon.toString()
                    }
                }
            }
            activity.subtitleAdapter?.notifyDataSetChanged()
            activity.binding.recVideoTimeLine.postInvalidate()
        }

        /**
         * Picks the limit by translation language and recounts over-limit captions. Rate is
         * characters divided by seconds: 30 characters over 2000 ms is 15, over the limit for ZH
         * (12) but not for EN (25).
         */
        fun updateCpsSettings(activity: QuaveNiaEditMoreActivity) {
            val translationLang = activity.taskJobInfo?.translation_lang
            Log.d(activity.TAG, "setUpCps: $translationLang")
            // String?.equals with ignoreCase gives false for a null language, so a missing
            // language gets the limit of 25.
            val isZH = translationLang.equals("ZH", ignoreCase = true)
            val isTW = translationLang.equals("TW", ignoreCase = true)
            val isJA = translationLang.equals("JA", ignoreCase = true)
            if (isZH || isTW || isJA) {
                activity.cpsLimit = 12
            } else {
                activity.cpsLimit = 25
            }
            val cpsLimit = activity.cpsLimit
            activity.binding.recVideoTimeLine.setCps(cpsLimit)

            val overCpsList = ArrayList<CaptionsMul>()
            for (next in activity.captionList) {
                val content = next.main_text
                val startMillis = next.start
                val endMillis = next.end
                val currentDuration = endMillis - startMillis
                // Captions of zero length are skipped rather than divided by zero seconds.
                if (currentDuration.toInt() != 0) {
                    val estimatedCps = content.length / (currentDuration / 1000.0f)
                    val maxCps = activity.cpsLimit.toFloat()
                    if (estimatedCps > maxCps) {
                        overCpsList.add(next)
                    }
                }
            }
            activity.overCpsCount = overCpsList.size
            Log.d(activity.TAG, "setUpCps: ${activity.overCpsCount}")
            activity.updateOverCpsLabel()
        }
    }


    override fun initBinding(): ActivityQuaveNiaEditMoreBinding {
        return ActivityQuaveNiaEditMoreBinding.inflate(layoutInflater)
    }
    /**
     * Reads the task id from the intent. Without one the screen finishes; otherwise the loading
     * dialog is shown and getTaskInfoMore is called with a MultiCallback holding the id.
     */
    override fun initData() {
        super.initData()
        // Set before show, so cancelling the loading dialog runs this callback.
        playProgressDialog.onCancelCallback = QuaveNiaEditMoreCallback(this, 2)
        taskId = intent.getStringExtra("video_tran_caption_task_id")
        if (!taskId.isNullOrEmpty()) {
            playProgressDialog.show(supportFragmentManager, "play_process")
            val taskIdValue = taskId!!
            QuaveNiaApi.getTaskInfoMore(taskIdValue, MultiCallback(
                25,
                this,
                taskIdValue
            ),this)
        } else {
            finish()
        }
    }

    /**
     * Keeps the screen on and builds the dialogs, the caption layout manager and the three
     * lateinit players. Any method that touches the players fails if it runs before this.
     */
    override fun initView() {
        super.initView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Controls hide by themselves 3 s after the screen opens.
        mainHandler.postDelayed(hideControlsTask, 3000L)
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.home_bg_new))
        delDialog = VtranDeleteDialog()
        progressDialog = BackKeyListener(this, 0)
        mergeDialog =
            QuaveNiaMergeAgainDialog().apply {
                callback = QuaveNiaEditMoreCallback(this@QuaveNiaEditMoreActivity, 0)
            }
        captionsLayoutManager = TopLayoutManager(this@QuaveNiaEditMoreActivity)
       binding.rvAddContent.layoutManager = captionsLayoutManager
        mExoPlayer = ExoPlayer.Builder(this@QuaveNiaEditMoreActivity).build()
        mAudioExoPlayer = ExoPlayer.Builder(this@QuaveNiaEditMoreActivity).build()
        bgmAudioExoPlayer = ExoPlayer.Builder(this@QuaveNiaEditMoreActivity).build()
        // Only the video player gets a surface; the other two are sound only.
        binding.styledPlayerView.setPlayer(mExoPlayer)
        mExoPlayer.addListener(mainPlayerListener)
        mAudioExoPlayer.addListener(audioPlayerListener)
        bgmAudioExoPlayer.addListener(bgmPlayerListener)
        // Starts with the timeline panel hidden, which also shows RlBottom.
        setTimeLineVisible(false)
    }

    /**
     * Connects every control, the seek bar, list scrolling and each timeline callback. Each view
     * gets its own listener instance, and listeners of one class differ only by their integer
     * argument.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        binding.run {
            llBgControl.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 5))
            ivSubSetting.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 2))
            ivShowPreviewTips.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 9))
            ivClose.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 10))
            ivClosePreviewTips.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 11))
            tvPreviewTryAgain.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 12))
            llPreview.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 13))
            tvToCheckFile.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 15))
            llImport.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 16))
            ivLangShowSwitch.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 17))
            ivDynamicDuration.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 14))
            flPlayer.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 18))
            ivBack.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 19))
            tvTitle.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 20))
            ivEdit.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 21))
            ivPausePlay.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 22))
            ivPlay.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 23))
            ivPause.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 24))
            llTimeLineEditItem.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 0))
            llText.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 1))
            seekBar.setOnSeekBarChangeListener(seekBarListener)
            rvAddContent.addOnScrollListener(ScrollStateListener(this@QuaveNiaEditMoreActivity))
            recVideoTimeLine.setOnTimeLineChangeListener(EditMoreActionHandler(this@QuaveNiaEditMoreActivity, 0))
            recVideoTimeLine.setOnTimeLineScrollOverListener(EditMoreActionHandler(this@QuaveNiaEditMoreActivity, 1))
            recVideoTimeLine.setOnSubtitleSelectListener(EditMoreActionHandler(this@QuaveNiaEditMoreActivity, 2))
            recVideoTimeLine.setOnSubtitleEditListener(SubtitleEditHandler(this@QuaveNiaEditMoreActivity, 0))
            recVideoTimeLine.setOnCancelSubtitleSelectListener(QuaveNiaEditMoreCallback(this@QuaveNiaEditMoreActivity, 1))
            llTimeLineEdit.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 3))
            llDel.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 4))
            llSpeakerSetting.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 6))
            flTimeLineBottomHandle.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 7))
            llSwitch.setOnClickListener(EditMoreClickListener(this@QuaveNiaEditMoreActivity, 8))
            recVideoTimeLine.setOnSubtitleDragOver(EditMoreActionHandler(this@QuaveNiaEditMoreActivity, 3))
            recVideoTimeLine.setOnSubtitleDoubleTapListener(EditMoreActionHandler(this@QuaveNiaEditMoreActivity, 4))
        }
    }

    /**
     * Starts all three players in one call so they run from the positions seekPlayers set. With
     * mixing on, the video is muted and the separate tracks carry the sound.
     */
    fun startPlayback() {
        if (!isAudioDefault) {
            Glide.with(this@QuaveNiaEditMoreActivity)
                .load(R.drawable.bg_audio_default)
                .centerInside()
                .into(binding.ivAudio)
        }
        mExoPlayer.play()
        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.VISIBLE
        mAudioExoPlayer.play()
        bgmAudioExoPlayer.play()
        // Volume routing: mixing on gives video 0, audio 1 and background 1 only when volumeMode
        // is 1; mixing off gives video 1 and both separate tracks 0.
        if (isAudioMixEnabled) {
            mExoPlayer.volume = 0f
            mAudioExoPlayer.volume = 1f
            if (volumeMode == 1) {
                bgmAudioExoPlayer.volume = 1f
            } else {
                bgmAudioExoPlayer.volume = 0f
            }
        } else {
            mExoPlayer.volume = 1f
            mAudioExoPlayer.volume = 0f
            bgmAudioExoPlayer.volume = 0f
        }

        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
        // Starts the progress task right away; pausePlayback removes it again.
        mainHandler.postDelayed(updateProgressTask, 0)
        // 启动隐藏控件任务
        mainHandler.removeCallbacks(hideControlsTask)
        mainHandler.postDelayed(hideControlsTask, 3000L)
    }

    /**
     * Pauses the video, updates the time label from its position, and swaps the play and pause
     * icons. The audio and background players are paused only when mixing is on.
     */
    fun pausePlayback() {
        if (!isAudioDefault) {
            binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
        }
        if (isAudioMixEnabled) {
            mAudioExoPlayer.pause()
            bgmAudioExoPlayer.pause()
        }
        binding.run {
            ivPlay.visibility = View.VISIBLE
            ivPause.visibility = View.GONE
            val currentPosition = mExoPlayer.currentPosition
            tvCurrentTime.text = formatTime(currentPosition)
            ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        }
        mExoPlayer.pause()
        // 停止进度更新任务
        mainHandler.removeCallbacks(updateProgressTask)
        mainHandler.removeCallbacks(hideControlsTask)
        mainHandler.postDelayed(hideControlsTask, 3000L)
    }


    override fun setStatusBarDark(): Boolean {
        return true
    }

    /**
     * The finish call runs only if super.onBackPressed did not already finish the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!isFinishing) finish()
    }

    /**
     * Releases the timeline and all three players, then removes the posted tasks so neither runs
     * after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.recVideoTimeLine.release()
        mExoPlayer.release()
        bgmAudioExoPlayer.release()
        mAudioExoPlayer.release()
        mainHandler.removeCallbacks(updateProgressTask)
        mainHandler.removeCallbacks(hideControlsTask)
    }

    /**
     * Pausing here stops all sound when the screen goes to the background.
     */
    override fun onPause() {
            super.onPause()
            pausePlayback()
        mainHandler.postDelayed(hideControlsTask, 3000L)
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // vBottom takes the height of the bottom system inset so content sits above the navigation
        // bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }
    override fun onResume() {
        super.onResume()
        // Completes a merge-dialog dismissal that dismissMergeDialog had to put off.
        if (shouldDismissOnResume) {
            dismissMergeDialog()
        }
    }
    /**
     * Highlights the row, seeks every player to the caption's start, pauses, and marks the caption
     * on the timeline. The index must be inside captionList, or the lookup throws.
     */
    fun selectSubtitle(index: Int) {
        subtitleAdapter?.apply { selectedPosition = index
            notifyDataSetChanged()
        }
        subtitleSelected = true
        val subtitle = captionList[index]
        val startPosition = subtitle.start
        seekPlayers(startPosition)
        // Read back after the seek so the overlay and timeline use the video player's reported
        // position.
        currentPlayPosition = mExoPlayer.currentPosition
        pausePlayback()
        updateCurrentSubtitle(false)
        currentSubtitle = subtitle
        binding.recVideoTimeLine.apply {
            selectedSubtitle = captionList[index]
            invalidate()
        }
        binding.recVideoTimeLine.setCurrentTime(currentPlayPosition.toInt())
        mainHandler.removeCallbacks(hideControlsTask).apply {
            mainHandler.postDelayed(hideControlsTask, 3000L)
        }
        val isTimeLineVisible = binding.llTimeLine.visibility == View.VISIBLE
        // Passes the panel's current visibility back in, which leaves the timeline as it is but
        // makes RlBottom its opposite.
        setTimeLineVisible(isTimeLineVisible)
    }

    /**
     * Seeks the video, applies the same volume routing as startPlayback, and then seeks each
     * separate track only when the position is below that track's duration.
     */
    fun seekPlayers(position: Long) {
        mExoPlayer.seekTo(position)
        if (isAudioMixEnabled) {
            mExoPlayer.volume = 0f
            mAudioExoPlayer.volume = 1f
            if (volumeMode == 1) {
                 bgmAudioExoPlayer.volume = 1f
            } else {
                 bgmAudioExoPlayer.volume = 0f
                bgmAudioExoPlayer.volume = 0f
            }
        } else {
            mExoPlayer.volume = 1f
            mAudioExoPlayer.volume = 0f
        }
        val i = position

        // ExoPlayer reports C.TIME_UNSET, a large negative number, while a duration is unknown, so
        // a track that is not ready yet is not seeked here.
        if (i < mAudioExoPlayer.duration)
            mAudioExoPlayer.seekTo(i)

        if (i < bgmAudioExoPlayer.duration)
            bgmAudioExoPlayer.seekTo(i)
    }


    /**
     * Writes both texts into the caption, refreshes the list, hides the merge-audio view and saves
     * the whole list. The object made by b_2 supplies, through invoke, the callback passed to
     * saveSubtitles.
     */
    fun updateSubtitleText(
        captionsIndex: Int,
        mainText: String,
        secondaryText: String?,
    ) {
        captionList[captionsIndex].main_text = mainText
        captionList[captionsIndex].secondary_text = secondaryText
        subtitleAdapter?.notifyDataSetChanged()
        val updateContent = captionList[captionsIndex].secondary_text
        hideMergeAudioView()
        b_2(
            updateContent,
            this@QuaveNiaEditMoreActivity,
            captionList,
            11
        ).also {
            saveSubtitles(captionList, 1, it::invoke)
        }
    }
    fun hideMergeAudioView() {
        binding.rlMergeAudio.visibility = View.GONE
    }
    fun showMergeAudioView() {
        binding.rlMergeAudio.visibility = View.VISIBLE
        showPreviewMergeTips()
    }
    /**
     * Sends the whole caption list with the given result value to updateSubtitles, with callback
     * wrapped in PermissionCallback. taskId and content are unwrapped with !!, so a null in either
     * throws.
     */
    fun saveSubtitles(
        content: ArrayList<CaptionsMul>?,
        result: Int,
        callback: () -> Unit
    ) {
        QuaveNiaApi.updateSubtitles(
            true,
            taskId!!,
            result,
            content!!,
            null,
            PermissionCallback(callback, this@QuaveNiaEditMoreActivity),
            this@QuaveNiaEditMoreActivity
        )
    }
    /**
     * Swaps the small tips icon for the full merge-tips panel unless isPreviewMergeShown is set.
     */
    fun showPreviewMergeTips() {
        if (!isPreviewMergeShown) {
            binding.ivShowPreviewTips.visibility = View.GONE
            binding.llPreviewMergeTips.visibility = View.VISIBLE
        }
    }
    /**
     * Offline, it shows a toast and nothing else. Online, it pauses, shows the merge dialog if
     * hidden, resets the player buttons and asks for an export task with type 1; mergeAll goes to
     * ExportCallbackHolder.
     */
    fun startAudioMerge(mergeAll: Boolean) {
        if (!NetWorkUtil.isConnectNet(this@QuaveNiaEditMoreActivity)) {
            ToastUtils.showStringResource(applicationContext, R.string.toast_network_erro, false)
        } else {
            pausePlayback()
            hideMergeAudioView()
            mergeDialog?.apply { if (!isVisible) { show(supportFragmentManager, "audioMerge") } }
            binding.run {
                ivPlay.visibility = View.VISIBLE
                ivPause.visibility = View.GONE
                llBottom.visibility = View.VISIBLE
            }
            mainHandler.postDelayed(hideControlsTask, 3000L)
            val currentTaskId = taskId!!
            val exportType: Int = 1
            // Same rule as getDisplayText: with isTextVisible false and displayMode 3, the export
            // mode is 0.
            val exportMode = if (isTextVisible) displayMode else 0
            QuaveNiaApi.createExportTask(currentTaskId, exportType, exportMode, false, ExportResultCallback(5, ExportCallbackHolder(
                3,
                this@QuaveNiaEditMoreActivity,
                mergeAll
            ),this@QuaveNiaEditMoreActivity)
            , this@QuaveNiaEditMoreActivity)
        }
    }
    /**
     * Opens the text editor for one caption over a paused player. The copy keeps the caption's
     * values from before the edit, and the confirm listener receives both the copy and the live
     * item. taskJobInfo and its origin_lang must be set, or !! throws.
     */
    fun showEditDialog(content: CaptionsMul, captionsIndex: Int) {
        val originalCopy = content.copy()
        val currentSubtitle = captionList[captionsIndex]
        val srcLang = taskJobInfo!!.origin_lang!!
        TextInputDialog(this@QuaveNiaEditMoreActivity, currentSubtitle, srcLang).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(0f)
            onConfirmListener = PaymentActionListener(
                captionsIndex,
                this@QuaveNiaEditMoreActivity,
                currentSubtitle,
                originalCopy,
                5
            )
            onEditListener = SubtitleEditHandler(this@QuaveNiaEditMoreActivity, 1)
            this@QuaveNiaEditMoreActivity.binding.run {
                tvEditShowContent.text =
                    getDisplayText(currentSubtitle.main_text, currentSubtitle.secondary_text)
                llText.visibility = View.GONE
                llEdit.visibility = View.VISIBLE
                seekPlayers(captionList[captionsIndex].start)
                currentPlayPosition = mExoPlayer.currentPosition
                pausePlayback()
                updateCurrentSubtitle(false)
                // Inside binding.run, show() resolves to the dialog's show, since the binding has
                // no such method.
                show()
            }
        }
    }
    /**
     * Builds the overlay text for the active mode. In mode 3, main "Hi" with secondary "Hola"
     * gives "Hi\nHola", and an empty secondary gives just "Hi". If main is null in that branch,
     * the result is null.
     */
    fun getDisplayText(
        mainText: String?,
        secondaryText: String?
    ): String? {
        return when (if (isTextVisible) displayMode else 0) {
            0 -> ""
            1 -> secondaryText.orEmpty()
            2 -> mainText.orEmpty()
            else -> {
                if (!secondaryText.isNullOrEmpty()) mainText + '\n' + secondaryText else mainText
            }
        }
    }
    /**
     * Same flow as showEditDialog for the translation-change dialog: a copy taken before any
     * change goes to CaptionEditAction together with the live caption and its index.
     */
    fun showAiTransDialog(message: CaptionsMul, captionsIndex: Int) {
        reportClickEvent("click_aiTrans")
        val bgSetting = message.copy()
         TranChangeContentDialog( this@QuaveNiaEditMoreActivity, taskId!!,
                captionList[captionsIndex], taskJobInfo?.origin_lang!!, 1).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            taskCallback = CaptionEditAction( this@QuaveNiaEditMoreActivity, captionList[captionsIndex],
                    captionsIndex,bgSetting, 1
                )
            this@QuaveNiaEditMoreActivity.binding.run {
                tvEditShowContent.text = getDisplayText(captionList[captionsIndex].main_text, captionList[captionsIndex].secondary_text)
                llText.visibility = View.GONE
                llEdit.visibility = View.VISIBLE
                seekPlayers(captionList[captionsIndex].start)
                currentPlayPosition = mExoPlayer.currentPosition
                pausePlayback()
                updateCurrentSubtitle(false)
                show()
            }
        }
    }
    /**
     * Opens a speaker picker for one caption. The view is disabled during setup so repeat taps do
     * nothing, and oldData keeps the caption's fields as they were before any change.
     */
    @Suppress("UNCHECKED_CAST")
    fun showRoleDialog(view: View, characterIndex: Int, isNewInterface: Boolean) {
        pausePlayback()
        view.isEnabled = false
        val captionData = captionList[characterIndex]
        val oldData = captionData.run {
            CaptionsMul(
                main_lang,
                start,
                end,
                main_text,
                secondary_text,
                secondary_Lang,
                speaker,
                voiceName,
                voice,
                volume,
                icon,
                main_uuid,
                secondary_uuid,
                title
            )
        }
        val characterList = speakerList
        val compatibleCharacter = characterList
            .firstOrNull { it.speaker == captionData.speaker }
        Log.d(TAG, "showRoleDialog:初始数据：contentMatchCharactersList：$characterList")
        // Unchecked cast: every element of timbreList must be a TimbreItem, or code reading the
        // list fails later.
        val timbreList = timbreList as ArrayList<TimbreItem>
            // The new layout uses MultiRoleChooseDialog; the other branch uses
            // MultiRoleChooseDialog2 and passes the tapped view's window y as "viewTop".
            if (isNewInterface) {
                val translationLang = taskJobInfo!!.translation_lang!!
                MultiRoleChooseDialog().apply {
                    arguments = Bundle().apply {
                        putString("language", translationLang)
                        putSerializable("timbres", timbreList.clone() as ArrayList<TimbreItem>)
                        // The dialogs get deepCopy results and a clone of timbreList, not the live
                        // speakerList entries.
                        putSerializable("character", compatibleCharacter?.deepCopy())
                        putSerializable(
                            "characters",
                            ArrayList(characterList.map { it.deepCopy() })
                        )
                    }

                    if (!isVisible) {
                        show(supportFragmentManager, "MultiTTSChooseRoleDialog")
                    }

                    dataHolder = CallbackDispatcher(
                        this@QuaveNiaEditMoreActivity,
                        captionData,
                        9,
                        oldData
                    )
                }
            } else {
                val locations = IntArray(2)
                view.getLocationInWindow(locations)
                val y = locations[1]
                val translationLang = taskJobInfo!!.translation_lang!!
                val arguments = Bundle().apply {
                    putInt("viewTop", y)
                    putString("language", translationLang)
                    putSerializable("timbres", timbreList.clone() as ArrayList<TimbreItem>)
                    putSerializable("character", compatibleCharacter?.deepCopy())
                    putSerializable("characters", ArrayList(characterList.map { it.deepCopy() }))
                }
                MultiRoleChooseDialog2().apply {
                    this.arguments = arguments
                    if (!isVisible) {
                        show(
                            supportFragmentManager,
                            "MultiTTSChooseRoleDialog"
                        )
                    }
                    captionsHolder = DispatchCallback(
                        this@QuaveNiaEditMoreActivity,
                        captionData,
                        9,
                        oldData
                    )
                }
            }
        view.isEnabled = true
    }
    /**
     * Shows or hides the caption layer, stores the effective mode on the server, and reapplies the
     * style; the forced refresh redraws the overlay even at the same caption.
     */
    fun showTextPanel() {
        binding.apply {
            rlText.visibility = if (isTextVisible) View.VISIBLE else View.GONE
            QuaveNiaApi.updateSubtitleType(
                taskId!!,
                if (isTextVisible) displayMode else 0,
                MoreActivityCallback(this@QuaveNiaEditMoreActivity),
                this@QuaveNiaEditMoreActivity
            )
            applyCaptionStyle()
            updateCurrentSubtitle(true)
            ivLangShowSwitch.isSelected = false
        }
    }

    /**
     * Turns captionStyle into layout and text settings for llText, llEdit, every overlay view and
     * the edit preview.
     */
    fun applyCaptionStyle() {
        captionStyle?.run {
            Log.d(TAG, "renderCaptionsStyle: $this")
            // Alignment values are a 3-by-3 grid: 1, 4 and 7 go left, 3, 6 and 9 go right, and
            // every other value is centred. Vertical placement comes from the bottom margin
            // instead.
            val horizontalGravity = when (alignment) {
                1, 4, 7 -> {
                    Gravity.LEFT
                }

                6, 9, 3 -> {
                    Gravity.RIGHT
                }

                else -> {
                    Gravity.CENTER
                }
            }
            val fontColor: String = font_color ?: "0,0,0,1"
            val backColor = backcolor
            val fontSize: Int = font_size
            val fontBold: Boolean = font_bold
            val fontItalic: Boolean = font_italic
            val fontUnderline: Boolean = font_underline
            val verticalPosition: Int =   vertical_position
            val strokeWidth: Int? = stroke_width
            val strokeColor: String = stroke_color ?: "0,0,0,0.4"
            val fontName = font
            val descriptionStyleGroupSize = binding.llText.layoutParams as FrameLayout.LayoutParams
            if (enable_bg) {
                if (backColor != null) {
                    // "0,0,0,0.4" gives alpha 102 (0.4 × 255) on black; the list needs four parts
                    // or the index lookups throw.
                    val list = backColor.split(",")
                    val finalB = Color.argb(
                        (list[3].toFloat() * 255f).toInt(),
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )
                    val strokeB = Color.argb(
                        (list[3].toFloat() * 255f).toInt(),
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt()
                    )

                    val drawable = try {
                        GradientDrawable().apply {
                            setShape(GradientDrawable.RECTANGLE)
                            setColor(finalB)
                            setStroke(0, strokeB)
                            setCornerRadius(8f)
                        }
                    } catch (e: Exception) {
                      GradientDrawable()
                    }
                    binding.run {
                        llText.background = drawable
                        llEdit.background = drawable
                    }

                } else {
                    binding.run {
                        llText.background = null
                        llEdit.background = null
                    }

                }
            } else {
                binding.run {
                    llText.background = null
                    llEdit.background = null
                }

            }
            descriptionStyleGroupSize.gravity = horizontalGravity or Gravity.BOTTOM
            // vertical_position is a percentage of containerHeight: 10 on an 800 px container
            // gives an 80 px bottom margin.
            val finalBottomMargin = (verticalPosition / 100f) * containerHeight
            descriptionStyleGroupSize.bottomMargin = (finalBottomMargin / 1).toInt()
            val gravity = descriptionStyleGroupSize.gravity

            val editLayoutParams = binding.llEdit.layoutParams as FrameLayout.LayoutParams
            editLayoutParams.gravity = gravity
            editLayoutParams.bottomMargin = ((verticalPosition / 100f) * containerHeight / 1).toInt()

            // The font file comes from FontUtils by name and bold flag; any failure loading it
            // falls back to Typeface.DEFAULT.
            val typeface = try {

                Typeface.createFromFile(FontUtils.getFontPath(fontName, fontBold))
            } catch (e: Exception) {
                e.printStackTrace()
                Typeface.DEFAULT
            }
            val padding = (viewWidth * 0.05).toInt()
            binding.llText.setPadding(padding, 0, padding, 0)

            // Every view in captionViews must be a StrokeTextViewOut, or the cast throws.
            for (child in captionViews) {
                (child as StrokeTextViewOut).also {textview->
                    textview.run {
                        styleCaptionView(this, fontColor, fontSize, fontItalic, fontUnderline, typeface, horizontalGravity, strokeWidth, strokeColor,letter_spacing)
                    }
                }
            }
            binding.tvEditShowContent.run {
                styleCaptionView(this, fontColor, fontSize, fontItalic, fontUnderline, typeface, horizontalGravity, strokeWidth, strokeColor,letter_spacing)
            }
        }
    }

    /**
     * Applies one caption style to one view. strokeWidth and letterSpacing must not be null,
     * because both are unwrapped with !!.
     */
    fun styleCaptionView(
        textview: StrokeTextViewOut,
        fontColor: String,
        fontSize: Int,
        fontItalic: Boolean,
        fontUnderline: Boolean,
        typeface: Typeface,
        gravity: Int,
        strokeWidth: Int?,
        strokeColor: String,
        letterSpacing: Float?
    ) {
        textview.strokeWidth = strokeWidth!!.toFloat()
        val paddingV = resources.getDimensionPixelSize(R.dimen.dp_1)
        textview.setPadding(textview.paddingLeft, paddingV, textview.paddingRight, paddingV)
        textview.setIncludeFontPadding(false)
        // Clearing every paint flag also drops any earlier underline and anti-aliasing, so
        // anti-aliasing is turned back on next and the underline is set again only when
        // fontUnderline is true.
        textview.paint.flags = 0
        textview.paint.isAntiAlias = true
        val rawSpacing = letterSpacing!!
        // Converts pixel spacing to ems: 2 px on 40 px text with fontScale 1 gives 0.05.
        val emScale = rawSpacing / textview.textSize * fontScale
        textview.letterSpacing = emScale
        // The stroke colour is used only when enable_stroke is true; otherwise the stroke width is
        // set to 0.
        if (captionStyle?.enable_stroke == true) {
            val colorHex = ColorUtils2.toHexColor(strokeColor)
            Log.d(TAG, "Converted strokeColor to Hex: $colorHex")
            val colorInt = Color.parseColor(colorHex)
            Log.d(TAG, "Parsed color int: $colorInt")
            textview.strokeColor = colorInt
        } else {
            textview.strokeWidth = 0f
        }
        val filterList = fontColor.split(",")
        textview.setTextColor(
            Color.argb(
                (filterList[3].toFloat() * 255).toInt(),
                filterList[0].toInt(),
                filterList[1].toInt(),
                filterList[2].toInt()
            )
        )
        textview.setGravity(gravity or Gravity.BOTTOM)
        textview.setTypeface(typeface)
        // Italic adds one trailing space and non-italic removes one, so switching the style back
        // and forth never piles up spaces.
        if (fontItalic) {
            textview.setTypeface(typeface, Typeface.ITALIC)
            val currentText = textview.text
            // Only add space if text is not empty and doesn't end with a space
            if (currentText.isNotEmpty() && !textview.text.endsWith(" ")) {
                textview.text = "${textview.text} "
            }
        } else {
            val currentText = textview.text
            // Only remove last char if text is not empty
            if (currentText.isNotEmpty() && (textview.text.endsWith(" "))) {
                textview.text = textview.text.toString().substring(0, textview.text.length - 1)
            }
        }
        if (fontUnderline) {
            textview.setPaintFlags(8)
        }
        if (isAudioDefault) {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fontScale)
        } else {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fontScale)
        }
    }
    /**
     * Finds which caption covers currentPlayPosition, starting from currentSubtitleIndex instead
     * of scanning the whole list. This relies on captionList being sorted by start time. If the
     * index is past the end (after a delete, say), the overlay is hidden and the index is moved
     * back onto the last caption.
     */
    fun updateCurrentSubtitle(forceUpdate: Boolean) {
        val validSubtitles = captionList
        val subtitleSize = validSubtitles.size
        val currentIndex = currentSubtitleIndex
        val textViews = captionViews
        // This also covers an empty list: with size 0 and index 0, it hides the overlay and leaves
        // the index at 0. The first overlay view must exist.
        if (currentIndex >= validSubtitles.size) {
            textViews[0].visibility = View.GONE
            currentSubtitleIndex = maxOf(validSubtitles.size - 1, 0)
            return
        }
        if (subtitleSize > 0) {
            var visibilityChanged = false
            var newSubtitleIndex = currentSubtitleIndex
            // Example with captions at 0 to 1000 and 1500 to 3000, index 0, position 1200: no
            // caption covers 1200 and it falls in the gap after the first one, so the overlay is
            // hidden and the index stays at 0.
            if (currentPlayPosition >= previousPosition) {
                for (i in currentSubtitleIndex  until subtitleSize) {
                    if (currentPlayPosition >= validSubtitles[i].start && currentPlayPosition < validSubtitles[i].end) {
                        newSubtitleIndex = i
                        visibilityChanged = true
                        break
                    }

                    if (currentPlayPosition > validSubtitles[currentSubtitleIndex].end && currentPlayPosition < validSubtitles[i].start) {
                        visibilityChanged = false
                        break
                    }
                }
            } else {
                var i = currentSubtitleIndex
                while (i > -1) {
                    if (currentPlayPosition >= validSubtitles[i].start && currentPlayPosition < validSubtitles[i].end) {
                        newSubtitleIndex = i
                        visibilityChanged = true
                        break
                    }

                    if (currentPlayPosition < validSubtitles[currentSubtitleIndex].start && currentPlayPosition > validSubtitles[i].end) {
                        visibilityChanged = false
                        break
                    }
                    i--
                }
            }
            previousPosition = currentPlayPosition
            // Redraws only when visibility or index changed, or when forceUpdate asks for it.
            if (isCurrentSubtitleVisible != visibilityChanged || this.currentSubtitleIndex != newSubtitleIndex || forceUpdate) {
                isCurrentSubtitleVisible = visibilityChanged
                this.currentSubtitleIndex = newSubtitleIndex
                textViews[0].visibility =
                    if (visibilityChanged) View.VISIBLE else View.GONE
                // Text is set even when the overlay is hidden, so it is ready the next time it
                // shows.
                val subtitle = validSubtitles[newSubtitleIndex]
                (textViews[0] as StrokeTextViewOut).setText(
                    getDisplayText(
                        subtitle.main_text,
                        subtitle.secondary_text
                    )
                )
                subtitleAdapter?.let { adapter ->
                    adapter.selectedPosition = newSubtitleIndex
                    adapter.notifyDataSetChanged()
                }
                if (!isUserScrolling) {
                    if (scrollDirectly) {
                        binding.rvAddContent.scrollToPosition(newSubtitleIndex)
                        return
                    }
                    // No smooth scroll while the last row is already fully visible.
                    if (captionsLayoutManager.findLastCompletelyVisibleItemPosition() != captionsLayoutManager.itemCount - 1) {
                        binding.rvAddContent.smoothScrollToPosition(newSubtitleIndex)
                    }
                }
            }
        }
    }

    /**
     * Compares one caption's rate before and after an edit and changes overCpsCount by at most
     * one. For example, 30 characters over 2 s (15) falling to 20 characters (10) under a limit of
     * 12 lowers the count.
     */
    fun updateCpsCountForEdit(previousSubtitle: CaptionsMul, captionsIndex: Int) {
        val subtitleData = captionList[captionsIndex]
        val oldContent = previousSubtitle.main_text
        val oldStartMillis = previousSubtitle.start
        val oldEndMillis = previousSubtitle.end
        val oldDuration = oldEndMillis - oldStartMillis
        val isOldCpsOver = oldContent.length / (oldDuration / 1000.0f) > cpsLimit
        val newContent = subtitleData.main_text
        val newStartMillis = subtitleData.start
        val newEndMillis = subtitleData.end
        val newDuration = newEndMillis - newStartMillis
        val isNewCpsOver = newContent.length / (newDuration / 1000.0f) > cpsLimit
        if (isOldCpsOver && !isNewCpsOver) {
            overCpsCount--
        } else if (!isOldCpsOver && isNewCpsOver) {
            overCpsCount++
        }
        updateOverCpsLabel()
        binding.recVideoTimeLine.invalidate()
    }

    /**
     * Logs Click_VideoTranslate with the button name, the "model" value as written, the task id
     * (empty when unset) and the source.
     */
    fun reportClickEvent(clickName: String) {
        val setBg: HashMap<String, String> = hashMapOf("clickButton" to clickName, "model" to "mulit")
        setBg["task_id"] = taskId ?: ""
        setBg["source"] = if (isTrackSource) "track" else "list"
        Analytics.logEvent("Click_VideoTranslate", setBg)
    }

    /**
     * Same event without the task_id entry.
     */
    fun reportSimpleClick(clickName: String) {
        val setBg = hashMapOf("clickButton" to clickName, "model" to "mulit")
        setBg["source"] = if (isTrackSource) "track" else "list"
        Analytics.logEvent("Click_VideoTranslate", setBg)
    }
    /**
     * The timeline panel and RlBottom are never visible at the same time.
     */
    fun setTimeLineVisible(visible: Boolean) {
        binding.rlTimeLineBottom.visibility = if (visible) View.VISIBLE else View.GONE
        binding.RlBottom.visibility = if (visible) View.GONE else View.VISIBLE
    }
    /**
     * Deletes at once when SettingManager.noShowVtDelete is set; otherwise a MoreDeleteCallback
     * for this index goes to the confirm dialog.
     */
    fun confirmDeleteSubtitle(deleteIndex: Int) {
        Log.d(TAG, "delSubTitle")
        pausePlayback()
        if (SettingManager.noShowVtDelete) {
            deleteSubtitle(deleteIndex)
        } else {
            delDialog.setDialogChoiceCallback(MoreDeleteCallback(this@QuaveNiaEditMoreActivity, deleteIndex))
            if (!delDialog.isVisible) {
                delDialog.show(supportFragmentManager, "del")
            }
        }
    }
    fun updateOverCpsLabel() {
        binding.run {
            // INVISIBLE rather than GONE, so the label keeps its space when the count is 0.
            llOverCps.visibility = if (overCpsCount == 0) View.INVISIBLE else View.VISIBLE
            tvOverCps.text = getString(R.string.vtran_cps_over_length, overCpsCount.toString())
        }
        val fullText = binding.tvOverCps.text.toString()
        val clickText = getString(R.string.key_ts_manual_review_next)
        val spannableString = SpannableString(fullText)
        // Makes the key_ts_manual_review_next part of the label clickable; if that text is missing
        // from the formatted string, the label stays plain.
        val startIndex = fullText.indexOf(clickText)
        if (startIndex != -1) {
            val clickSpan =  ClickableActionSpan(this@QuaveNiaEditMoreActivity,7)
            spannableString.setSpan(clickSpan, startIndex, startIndex + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.run {
            // LinkMovementMethod is needed for the span to receive taps.
            tvOverCps.movementMethod = LinkMovementMethod.getInstance()
            tvOverCps.text = spannableString
        }
    }

    /**
     * Removes one caption and brings every dependent value up to date: the over-limit count
     * (checked before removal), the adapter, the overlay, the server copy, the timeline selection
     * and each speaker's userNum.
     */
    fun deleteSubtitle(deleteIndex: Int) {
        reportSimpleClick("click_delete")
        val trackCaptionsMuls = captionList
        val captionData = trackCaptionsMuls[deleteIndex]
        if (captionData.main_text.length / ((captionData.end - captionData.start) / 1000.0f) > cpsLimit) {
            overCpsCount--
            updateOverCpsLabel()
        }
        trackCaptionsMuls.removeAt(deleteIndex)
        subtitleAdapter?.setList(trackCaptionsMuls)
        updateCurrentSubtitle(false)
        hideMergeAudioView()
        saveSubtitles(trackCaptionsMuls, 1) { ActionDispatcher(29, this@QuaveNiaEditMoreActivity, trackCaptionsMuls)() }
        binding.recVideoTimeLine.clearSelectedSubtitle()
        setTimeLineVisible(false)
        // Recounts from the remaining captions rather than decrementing, so a speaker used by 3
        // captions drops to 2 after one of them is deleted.
        speakerList.forEach { character ->
            val count = trackCaptionsMuls.count { character.speaker == it.speaker }
            character.userNum = count
        }
    }

    fun applyFont(fontName: String) {
        // Passes the current font, from captionStyle or else the default, together with the new
        // name to the view model.
        val currentFont = captionStyle?.font ?: defaultCaptionStyle.font
        viewModel.updateFont(currentFont, fontName)
        editDialogForTextUpdate?.refreshFont(fontName)
    }
    /**
     * EXACT seek parameters make the video land on the exact position rather than a nearby sync
     * frame. The index reset makes the next caption scan start from the first caption.
     */
    fun resetPlaybackToStart() {
        mExoPlayer.setSeekParameters(SeekParameters.EXACT)
        currentSubtitleIndex = 0
        seekPlayers(0L)
        subtitleAdapter?.apply {
            selectedPosition = 0
            notifyDataSetChanged()
        }
        binding.rvAddContent.smoothScrollToPosition(0)
        binding.recVideoTimeLine.setCurrentTime(0)
    }
    fun dismissProgressDialog() {progressDialog?.apply { if (isShowing) dismiss() }}

    /**
     * Snaps to a caption. With captions at 0 to 1000 and 1500 to 3000: position 800 stays 800,
     * 1200 moves to 1500, 5000 moves to the last start (1500), and an empty list gives 0.
     */
    fun seekToCurrentSubtitle() {
        pausePlayback()
        val subtitles = captionList
        val targetTime =
            subtitles.firstNotNullOfOrNull { subtitle ->
                when {
                    currentPlayPosition in subtitle.start..subtitle.end -> currentPlayPosition
                    subtitle.start > currentPlayPosition -> subtitle.start
                    else -> null
                }
            } ?: (subtitles.lastOrNull()?.start ?: 0L)
        currentPlayPosition = targetTime
        updateCurrentSubtitle(false)
        seekPlayers(currentPlayPosition)
        binding.recVideoTimeLine.setCurrentTime(currentPlayPosition.toInt())
    }
    /**
     * The flag is set first and cleared only when the dialog is visible and gets dismissed;
     * otherwise onResume calls this again.
     */
    fun dismissMergeDialog(){
        shouldDismissOnResume=true
        mergeDialog?.also {
            if (it.isVisible){
                shouldDismissOnResume=false
                it.dismiss()
            }
        }
    }

    /**
     * Hides the full merge-tips panel; the small icon shows only when isShowTips is false. A lock
     * from isPreviewTipsLocked is passed only when isSelect is true.
     */
    fun updatePreviewTips(isSelect: Boolean ,isShowTips:Boolean) {
        if (!isPreviewTipsLocked || isSelect) {
            binding.run {
                    llPreviewMergeTips.visibility = View.GONE
                    ivShowPreviewTips.visibility = if (isShowTips) View.GONE else View.VISIBLE
            }
        }
    }

     override fun finish() {
        super.finish()
        // After finishing, it sends this action through LocalBroadcastManager, which reaches only
        // receivers in the same process.
        val intent = Intent("com.reccloud.VT_LIST_DATA_UPDATED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
