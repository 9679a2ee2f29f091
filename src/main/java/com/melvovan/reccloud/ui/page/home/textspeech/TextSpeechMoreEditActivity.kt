/*
 * Edits a multi-role text-to-speech task and then saves it or submits it for synthesis. initData
 * reads the task job from the intent and keeps deep copies of its rows and roles, so handleExit
 * can tell whether anything changed. initView builds two ExoPlayers: one for previews and one for
 * an already merged result. A save or merge runs through saveOrMerge, then checkSensitiveWords,
 * then prepareBgMusic (which may upload a local file first) and finally submitMergeTask. Rows
 * flagged for asterisks are kept as positions in sensitiveIndexes, and copy, delete and edit must
 * keep those positions aligned with contents.
 */
package com.melvovan.reccloud.ui.page.home.textspeech

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.adapter.MultiTextAdapter
import app.aidialog.MergeProgressDialog
import app.aidialog.MulMergeAgainTipsDialog
import app.aidialog.NotEnoughCreditsDialog
import app.analytics.Analytics
import app.api.TextSpeechApi
import app.subtitle.TaskCallback
import app.callbacks.ActionDispatcher
import app.common.ActivationHelper
import app.common.VipManager
import app.auth2.DialogFactory
import app.dispatch3.DispatchRunnable
import app.listeners.ListenerAdapter
import ui.main.UiTaskRunnable
import app.textspeech.MergeCreditCallback
import app.textspeech.MergePlayerListener
import app.textspeech.MergeResultReporter
import app.textspeech.MergeSeekListener
import app.textspeech.MergeUploadCallback
import app.textspeech.MoreEditAction
import app.aidialog.TsContentEditFragment
import app.common.SettingManager
import app.events.CallbackHandler
import app.dialog2.MulDelDialog
import app.dialog3.RoleChooseDialog
import app.dialog3.RoleEditTarget
import app.textspeech.EditSaveAction
import app.textspeech.PlaybackStateNoOpListener
import app.textspeech.TextSpeechMoreEditCallback
import app.textspeech.TextSpeechMoreEditClickListener
import tts.BgMusicDialog
import app.upload.UploadUtils
import viewmodel.UiHandler
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.http.data.textspeech.BgMusic
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.CharactersMultipWithoutTimbre
import com.melvovan.reccloud.http.data.textspeech.ContentsMultip
import com.melvovan.reccloud.http.data.textspeech.ContentsMultipWithoutTimbre
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class TextSpeechMoreEditActivity : BaseActivity<HomeFragmentMoreEditTextSpeechBinding>() {
    // ==================== 常量定义 ====================
    companion object {
        const val FLAG_NONE = 0

        /** State 2 saves the task; any other state merges it. */
        @JvmStatic
        fun switchState(activity: TextSpeechMoreEditActivity, state: Int) {
            if (state == 2) activity.saveOrMerge(isSave = true) else activity.saveOrMerge()
        }

        /** Same as [switchState]; the credit and rename callbacks use this name. */
        @JvmStatic
        fun updateState(activity: TextSpeechMoreEditActivity, state: Int) = switchState(activity, state)

        /**
         * Projects each row onto a ContentsMultipWithoutTimbre holding only content, voice,
         * character, rate and volume. submitMergeTask sends this list and handleExit compares it,
         * so timbreItem takes no part in either. An empty list gives an empty list.
         */
        fun copyContentsWithoutTimbre(originalList: ArrayList<ContentsMultip>): ArrayList<ContentsMultipWithoutTimbre> {
            val newList = ArrayList<ContentsMultipWithoutTimbre>()
            for (timbre in originalList) {
                newList.add(
                    ContentsMultipWithoutTimbre(
                        content = timbre.content,
                        voice = timbre.voice,
                        character = timbre.character,
                        rate = timbre.rate,
                        volume = timbre.volume
                    )
                )
            }
            return newList
        }

        /**
         * Same projection for roles, without content: only voice, character, rate and volume are
         * kept.
         */
        fun copyCharactersWithoutTimbre(originalList: ArrayList<CharactersMultip>): ArrayList<CharactersMultipWithoutTimbre> {
            val newList = ArrayList<CharactersMultipWithoutTimbre>()
            for (timbre in originalList) {
                newList.add(
                    CharactersMultipWithoutTimbre(
                        voice = timbre.voice,
                        character = timbre.character,
                        rate = timbre.rate,
                        volume = timbre.volume
                    )
                )
            }
            return newList
        }

        /**
         * Works in whole seconds, so leftover milliseconds are dropped, and the hour field appears
         * only when it is non-zero. For example, 3725000 ms is 3725 s, which gives "1:02:05",
         * while 65000 ms gives "01:05".
         */
        fun formatDuration(durationMs: Long): String {
            val s = durationMs / 1000
            val hours = (s / 3600)
            val minutes = (s % 3600) / 60
            val seconds = s % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }

    // ==================== 成员变量 ====================
    // 业务数据相关
    lateinit var responseTSMultipleCreateTaskJob: ResponseTSMultipleCreateTaskJob
    /**
     * Adapter of the content rows. markSensitiveContent, copyContent and refreshList all notify
     * it, so it must be set before any of them runs.
     */
    lateinit var textSpeechContentItemAdapter: MultiTextAdapter
    /**
     * Text length allowed for a merge. updateTextLimit chooses it from defaultLimit or maxLimit,
     * and refreshTextCount turns the counter red once totalTextLength goes past it.
     */
    var textLimit: Long = 12000L
    val defaultLimit = 12000
    val maxLimit = 12000
    var limitEnabled = true
    var useMaxLimit = true
    /**
     * Shown in tvNumTips through home_ts_merge_num_man and exposed as price for the credit
     * callback.
     */
    var mergeLimitNum = 300
    var itemList: List<Any>? = null
    var originalBgMusic: BgMusic? = null
    var editedBgMusic: BgMusic? = null
    /**
     * Positions in contents of the rows flagged by markSensitiveContent. copyContent and
     * refreshSensitiveState shift them on insert and removal so they keep pointing at the same
     * rows.
     */
    val sensitiveIndexes = ArrayList<Int>()
    var freeTrialRemain = 0
    /**
     * Deep copies taken in initData. handleExit compares the working lists against them to decide
     * whether leaving needs a save.
     */
    var originalContents = ArrayList<ContentsMultip>()
    var originalCharacters = ArrayList<CharactersMultip>()
    /**
     * Working lists, edited on screen and sent by submitMergeTask.
     */
    var contents = ArrayList<ContentsMultip>()
    var characters = ArrayList<CharactersMultip>()
    /**
     * Voices for the task's language. findTimbreByVoice looks rows and roles up here, and
     * showRoleDialog hands a copy to the picker.
     */
    val timbres = ArrayList<TimbreItem>()
    /**
     * Sum of the content lengths of all rows. It is seeded in initData, raised by copyContent,
     * compared against textLimit and passed to the editor as usedLength.
     */
    var totalTextLength: Long = 0
    /**
     * Background-music volume: the job's music volume, or 20 when the job has none. A value of 0
     * makes prepareBgMusic send no music at all.
     */
    var volume = 20

    // 播放相关
    lateinit var mExoPlayerMergePlay: ExoPlayer
    /**
     * Preview player bound to styledPlayerView; saveOrMerge stops it before a request. The merged
     * result plays on mExoPlayerMergePlay instead.
     */
    var previewPlayer: ExoPlayer? = null
    var musicDialog: BgMusicDialog? = null
    var localFile: LocalFileBean? = null
    var selectedMusic: BaseMusicItem? = null
    var musicType = 0
    /**
     * The getter gets its own JVM name, so it does not share the signature isResumed() with the
     * activity's method of that name.
     */
    @get:JvmName("isScreenResumed") var isResumed = false

    // 对话框相关
    var mergeLoadingDialog: MergeProgressDialog? = null
    var mergeTipsDialog: MergeProgressDialog? = null
    var timbreDialog: MulMergeAgainTipsDialog? = null
    var mergeHelper: NotEnoughCreditsDialog? = null

    // 文件相关
    var fileUri: Uri? = null
    var fileName: String? = null

    // 其他状态
    var isLoading: Boolean = false
    val activationHelper = ActivationHelper(1)
    var finishPlayUrl: String? = null
    /**
     * Set when the task arrives with a non-empty finishPlayUrl. While it is true, a merge request
     * shows the merge-again dialog instead of submitting.
     */
    var hasMergedResult = false
    /**
     * Nullable, but handleExit reads it with !!, so it must stay non-null. A value of false makes
     * leaving ask for confirmation.
     */
    var isSaved: Boolean? = false
    /**
     * Cleared by a failed sensitive check and by submitMergeTask. While it is false, clearing the
     * last flagged row shows llSensitiveOk.
     */
    var canMerge = true
    var mergeTitle = ""
    /**
     * Handler() binds to the looper of the thread that constructs the activity; it drives
     * progressRunnable.
     */
    val mergeHandler = Handler()
    /**
     * Posted on mergeHandler when a merged result starts playing in initView, and removed in
     * onDestroy.
     */
    val progressRunnable = DispatchRunnable(this, 6)
    val playerListener = MergePlayerListener(this)
    /**
     * Stays -1 until a flagged row is chosen; it is read and written through selectedRoleId.
     */
    var selectedIndex = -1
    val uiHandler = UiHandler(this, Looper.getMainLooper(), 6)

    // 敏感词检测
    var hasSensitiveContent = false
    var pendingText: String = ""

    // popip
    // Names the click listener and callbacks (TextSpeechMoreEditClickListener,
    // TextSpeechMoreEditCallback) use for this screen's state; aliases read and write the fields
    // above.
    /** Path and MIME type of the last saved file, for the "open file" button. */
    var savedPath: String? = null
    var mimeType: String? = null
    /** Sensitive-word positions; the "next" button cycles [selectedRoleId] through them. */
    val roleIds: List<Int> get() = sensitiveIndexes
    var selectedRoleId: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    val player: ExoPlayer? get() = previewPlayer
    val bgMusicDialog: BgMusicDialog? get() = musicDialog
    var taskName: String
        get() = mergeTitle
        set(value) { mergeTitle = value }
    var hasRenamed = false
    var bgVolume: Int
        get() = volume
        set(value) { volume = value }
    /** URL of the merged audio, used for download and cloud upload. */
    val taskId: String? get() = finishPlayUrl
    fun performClickAction() = handleExit()
    fun prepareForAction() = pauseMergePlayer()
    fun logClickEvent(clickButton: String) = trackClickEvent(clickButton)
    fun logEditEvent(clickButton: String) = trackClickEvent(clickButton)
    fun changeEditMode(state: Int) = switchState(this, state)
    val contentList: ArrayList<ContentsMultip> get() = contents

    /** Credit state kept by MergeCreditCallback: merge price, free trials and text limit. */
    var price: Int
        get() = mergeLimitNum
        set(value) { mergeLimitNum = value }
    var buytsDialog: NotEnoughCreditsDialog?
        get() = mergeHelper
        set(value) { mergeHelper = value }
    var freeTrialNum: Int
        get() = freeTrialRemain
        set(value) { freeTrialRemain = value }
    var hasFreeTrial = false
    var maxTextNum: Long
        get() = textLimit
        set(value) { textLimit = value }
    /**
     * Long view of defaultLimit, which is 12000.
     */
    val defaultMaxTextNum: Long get() = defaultLimit.toLong()

    /**
     * Built in initViewObservable. Being lateinit, it and tipsText may be used only after that
     * method has run.
     */
    lateinit var tipsPopup: PopupWindow
    lateinit var tipsText: TextView


    override fun initBinding(): HomeFragmentMoreEditTextSpeechBinding {
        return HomeFragmentMoreEditTextSpeechBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Asks for the current speech credits, which arrive in MergeCreditCallback. The same
        // request is repeated in submitMergeTask and onResume.
        TextSpeechApi.observeSpeechEquity(2, MergeCreditCallback(this, 0), this)
        binding.tvNext.paintFlags = binding.tvNext.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Two progress dialogs that differ only in tipsText: this one has empty text, the next
        // carries ts_mul_merge_tips. submitMergeTask shows one of them when saving.
        mergeLoadingDialog = MergeProgressDialog().apply {
            val args = Bundle().apply {
                putString("tipsText", "")
            }
            arguments = args
        }
        val mergeTips = getString(R.string.ts_mul_merge_tips)
        mergeTipsDialog = MergeProgressDialog().apply {
            val args = Bundle().apply {
                putString("tipsText", mergeTips)
            }
            arguments = args
        }

        // The intent must carry the job as a ResponseTSMultipleCreateTaskJob; if it is absent or
        // of another type, the !! throws and the screen cannot start.
        responseTSMultipleCreateTaskJob =
            (intent.getSerializableExtra("responseTSMultipleCreateTaskJob") as? ResponseTSMultipleCreateTaskJob)!!
        isSaved = intent.getBooleanExtra("isSaveOrHaveHistory", false)
        // If the extra is absent, toString() on null yields the text "null", and that becomes the
        // title.
        mergeTitle = intent.getStringExtra("textSpeechMulTitle").toString()
        val playUrl = intent.getStringExtra("finishPlayUrl")
        finishPlayUrl = playUrl
        // A null URL leaves the merge label as the layout set it. An empty URL sets the
        // first-merge label. A non-empty URL marks an existing result and sets the merge-again
        // label.
        if (playUrl != null) {
            if (playUrl.isNotEmpty()) {
                hasMergedResult = true
                binding.tvMerge.text = getString(R.string.home_ts_merge_again)
            } else {
                binding.tvMerge.text = getString(R.string.ts_mul_str_marge)
            }
        }
        originalBgMusic = responseTSMultipleCreateTaskJob.background_music
        volume = originalBgMusic?.volume ?: 20

        setupBgMusic(originalBgMusic)

        // Counts characters across all rows; when the job has no contents list, the total stays 0.
        responseTSMultipleCreateTaskJob.contents?.forEach {
            totalTextLength += it.content.length
        }

        responseTSMultipleCreateTaskJob.contents?.let {
            // toMutableList returns a new list, so adding or removing rows leaves the job's list
            // untouched. The row objects themselves, however, are shared with the job.
            contents = it.toMutableList() as ArrayList<ContentsMultip>
        }
        characters = responseTSMultipleCreateTaskJob.characters.toMutableList() as ArrayList<CharactersMultip>
        // editedBgMusic starts equal to originalBgMusic, so handleExit sees no music change until
        // something replaces it.
        editedBgMusic = originalBgMusic?.copy()

        // copy() on each row and role gives separate objects, so in-place edits such as
        // markSensitiveContent rewriting content do not reach the originals.
        originalContents = contents.map { it.copy() }.toMutableList() as ArrayList<ContentsMultip>
        originalCharacters = characters.map { it.copy() }.toMutableList() as ArrayList<CharactersMultip>

        val onTimbreLoaded = MoreEditAction(this, 2)
        // Requests the voices for the task's language; TaskCallback and MoreEditAction handle the
        // result.
        TextSpeechApi.getVoiceList(
            RequestTimbre(
                language = responseTSMultipleCreateTaskJob.language
            ), TaskCallback(24, this, onTimbreLoaded), this
        )

        // Role names are shown straight away, before the voice list comes back.
        refreshNameList()

        binding.tvTitle.text = mergeTitle
    }

    /**
     * Shows the volume and labels the music row from the job's music; a null music does nothing.
     */
    private fun setupBgMusic(bgMusic: BgMusic?) {
        if (bgMusic == null) return
        binding.tvVolumeSize.text = "${bgMusic.volume}"
        // With id 0 and a non-empty URL the row gets ai_ts_music_no; with id 0 and an empty URL
        // the label is left as it is.
        if (bgMusic.id == 0) {
            if (!bgMusic.url.isNullOrEmpty()) {
                binding.tvBgMusic.text = getString(R.string.ai_ts_music_no)
            }
        } else {
            // The background-music list is searched for the task's track; its title labels the
            // music row. A track missing from the list leaves the label as it is.
            val musicLoader = object : callback.ResultCallback {
                override fun onSuccess(data: Any?) {
                    val item = (data as List<*>).filterIsInstance<BaseMusicItem>().firstOrNull { it.id == bgMusic.id } ?: return
                    binding.tvBgMusic.text = item.title
                }
            }
            // The lookup runs on the short thread pool, wrapped in UiTaskRunnable; the label is
            // set from onSuccess.
            ThreadManager.getShortPool().execute(UiTaskRunnable(musicLoader, 6))
        }
    }

    override fun initView() {
        Analytics.uploadLogRecord("Expose_MutiTTSPage", null)
        // The music picker starts from the job's music; its callback and disposable hooks are set
        // just below.
        musicDialog = BgMusicDialog(this, true, originalBgMusic)
        timbreDialog = MulMergeAgainTipsDialog().also { dialog ->
            dialog.setDialogChoiceCallback(MergeUploadCallback(this)
            )
        }
        musicDialog?.callback = ActionDispatcher(this, 5)
        musicDialog?.disposable = TextSpeechMoreEditCallback(this, 0)
        // The preview player is bound to styledPlayerView and the merge player to playFinish;
        // onDestroy releases both.
        previewPlayer = ExoPlayer.Builder(this).build().also { player->
            binding.styledPlayerView.player = player
        }
        mExoPlayerMergePlay = ExoPlayer.Builder(this).build().also { player ->
            binding.playFinish.player = player
        }

        previewPlayer?.addListener(PlaybackStateNoOpListener())
        mExoPlayerMergePlay.addListener(playerListener)

        binding.seekBar.setOnSeekBarChangeListener(MergeSeekListener(this))

        // When a merged result exists, the play-all area replaces the settings area and playback
        // starts at once. progressRunnable is posted with no delay.
        if (!finishPlayUrl.isNullOrEmpty()) {
            binding.seekBar.progress = 0
            binding.llPlayAll.visibility = View.VISIBLE
            binding.rlSetting.visibility = View.GONE
            val mediaItem = MediaItem.fromUri(finishPlayUrl!!)
            mExoPlayerMergePlay.setMediaItem(mediaItem)
            mExoPlayerMergePlay.prepare()
            mExoPlayerMergePlay.play()
            Log.d(TAG, "voicePlayUrl:$finishPlayUrl")
            mergeHandler.postDelayed(progressRunnable, 0)
        }
        binding.tvNumTips.text = getString(R.string.home_ts_merge_num_man, mergeLimitNum)
        // Free trials left are limit minus used; for example, limit 5 and used 2 give 3. Without
        // user info, the count stays 0.
        VipManager.tsUserInfo?.equity?.let { equity ->
            freeTrialRemain = equity.limit - equity.used
            binding.tvRecommend.text = getString(R.string.key_free_trial, freeTrialRemain)
        }
        // textLimit must be set before refreshTextCount and tvTextNumMax read it.
        updateTextLimit(0L)
        refreshTextCount()
        binding.tvTextNumMax.text = textLimit.toString()

        binding.tvSave.isEnabled = true

        // Each view gets a TextSpeechMoreEditClickListener with its own number, and the listener
        // uses that number to choose the action.
        binding.llHide.setOnClickListener(TextSpeechMoreEditClickListener(this, 11))
        binding.tvPlay.setOnClickListener(TextSpeechMoreEditClickListener(this, 12))
        binding.tvPause.setOnClickListener(TextSpeechMoreEditClickListener(this, 13))
        binding.llSaveLocal.setOnClickListener(TextSpeechMoreEditClickListener(this, 14))
        binding.tvSaveRec.setOnClickListener(TextSpeechMoreEditClickListener(this, 15))
        // tips 只显示大陆客户
        binding.aiTips.visibility = if (AppConfig.distribution().isMainland) View.VISIBLE else View.GONE
    }

    /**
     * When limitEnabled is true, a length above maxLimit switches to defaultLimit; otherwise
     * maxLimit is used. For example, 13000 clears useMaxLimit and textLimit becomes 12000. The
     * redraw is posted to the UI thread through UiTaskRunnable.
     */
    fun updateTextLimit(length: Long) {
        val enabled = limitEnabled
        useMaxLimit = if (enabled && length > maxLimit) false else enabled
        textLimit = if (useMaxLimit) maxLimit.toLong() else defaultLimit.toLong()
        runOnUiThread(UiTaskRunnable(this, 20))
    }

    /**
     * The counter reads, for example, "12500/" followed by "12000". Both parts turn text_red once
     * totalTextLength exceeds textLimit; otherwise they are white and white_40.
     */
    fun refreshTextCount() {
        binding.tvTextNum.text = "$totalTextLength/"
        binding.tvNumTips.text = getString(R.string.home_ts_merge_num_man, mergeLimitNum)
        binding.tvTextNumMax.text = textLimit.toString()
        binding.tvTextNum.setTextColor(
            if (totalTextLength > textLimit) ContextCompat.getColor(
                this, R.color.text_red
            ) else ContextCompat.getColor(this, R.color.white)
        )
        binding.tvTextNumMax.setTextColor(
            if (totalTextLength > textLimit) ContextCompat.getColor(
                this, R.color.text_red
            ) else ContextCompat.getColor(this, R.color.white_40)
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivDownSuccess.ivClose.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 0
            )
        )
        binding.ivDownSuccess.tvToCheckFile.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 2
            )
        )
        // The popup is focusable and inflated from item_popip_frame_tips; tipsText is its
        // tv_my_point view.
        val popView = LayoutInflater.from(this).inflate(R.layout.item_popip_frame_tips, null, false)
        tipsPopup = PopupWindow(
            popView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        tipsText = popView.findViewById(R.id.tv_my_point)

        binding.tvNext.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 3
            )
        )
        binding.tvTips.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 4
            )
        )
        binding.ivShowPlay.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 5
            )
        )
        binding.llBgMusic.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 6
            )
        )
        binding.ivBack.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 7
            )
        )
        binding.llTitle.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 8
            )
        )
        binding.tvSave.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 9
            )
        )
        binding.llMerge.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 10
            )
        )
        binding.llTimbre.setOnClickListener(
            TextSpeechMoreEditClickListener(
                this, 1
            )
        )
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    /**
     * Back goes through handleExit instead of finishing the activity directly.
     */
    override fun onBackPressed() {
        handleExit()
    }

    fun handleExit() {
        // An unsaved task asks for confirmation first, and the dialog's choice goes to
        // MergeSeekListener.
        if (!isSaved!!) {
            val dialog = DialogFactory.createTipsDialog(
                content = getString(R.string.ts_mul_edit_no_save_tips),
                btnCancel = getString(R.string.key_lv_cancle),
                btnSure = getString(R.string.ts_mul_edit_no_save_sure)
            ).also {
                it.setDialogChoiceCallback(MergeSeekListener(this))
            }
            dialog.show(this.supportFragmentManager, "exit")
        } else {
            // The lists are compared element by element through copies that carry no timbreItem,
            // so timbres set by refreshList do not count as edits. The music is compared by
            // equals.
            val compareOriginalContents = copyContentsWithoutTimbre(originalContents)
            val compareOriginalCharacters = copyCharactersWithoutTimbre(originalCharacters)
            val compareContents = copyContentsWithoutTimbre(contents)
            val compareCharacters = copyCharactersWithoutTimbre(characters)
            if (compareOriginalContents == compareContents &&
                compareCharacters == compareOriginalCharacters &&
                editedBgMusic == originalBgMusic
            ) {
                finish()
                return
            }
            // A saved task with changes is saved again with isInternal true. A save goes ahead
            // even when the sensitive check fails.
            saveOrMerge(true, true)
        }
    }

    /**
     * Each role name is followed by four spaces; for example, roles A and B give "A    B    ".
     */
    fun refreshNameList() {
        var tempCharactersName = ""
        characters.forEach {
            tempCharactersName += it.character + "    "
        }
        binding.tvNameList.text = tempCharactersName
    }

    /**
     * Returns the first timbre whose voice matches, or null when timbres is empty or holds no
     * match.
     */
    fun findTimbreByVoice(voice: String): TimbreItem? {
        return timbres.firstOrNull { it.voice == voice }
    }

    /**
     * Joins all rows with newlines and looks for an asterisk. If one is found,
     * markSensitiveContent flags the rows, canMerge is cleared and false is returned; otherwise
     * the result is true. For example, rows "a*b" and "cd" give false.
     */
    fun checkSensitiveWords(): Boolean {
        val cleanedText = listOf("*")
        var originalText = ""
        contents.forEach { item ->
            originalText += item.content + "\n"
        }
        val sensitiveCount = cleanedText.count { originalText.contains(it, ignoreCase = true) }
        if (cleanedText != listOf("*") || sensitiveCount != 0) {
            markSensitiveContent(cleanedText)
            canMerge = false
            return false
        }
        return true
    }

    fun saveOrMerge(isSave: Boolean = false, isInternal: Boolean = false) {
        // A task that already has merged audio asks before merging again; saving skips this check.
        if (hasMergedResult && !isSave) {
            timbreDialog?.show(supportFragmentManager, "merge_again")
            return
        }

        if (previewPlayer?.isPlaying == true) previewPlayer?.stop()
        if (!isSave) {
            trackClickEvent("SyntheticVoice")
        }
        // The check runs for saves too and flags rows, but only a merge is blocked by its result.
        // A blocked merge re-enables llMerge and submits nothing.
        val localSave = checkSensitiveWords()
        if (isSave) {
            prepareBgMusic(isSave) { musicData ->
                submitMergeTask(musicData, isSave, isInternal)
            }
            return
        }
        if (localSave) {
            prepareBgMusic(isSave) { musicData ->
                submitMergeTask(musicData, isSave, isInternal)
            }
            return
        }
        binding.llMerge.isEnabled = true
    }

    // musicType：0 默认，1 本地文件，2 在线音乐
    fun prepareBgMusic(
        isSave: Boolean,
        callback: (BgMusic?) -> Unit
    ) {
        // Builds the music for the request and hands it to callback. In the upload branch,
        // callback is reached only later, through the upload's TaskCallback.
        var bgMusic: BgMusic? = null
        when {
            // A volume of 0 sends no music, whatever musicType is.
            volume == 0 -> {
                bgMusic = null
                callback(null)
            }

            musicType == 0 -> {
                // Default music goes out as id 0 with an empty URL and the current volume.
                bgMusic = BgMusic(id = 0, url = "", volume = volume)
                callback(bgMusic)
            }

            musicType == 1 -> {
                // When saving, a local file is not uploaded and no music is sent.
                if (isSave) {
                    bgMusic = null
                    callback(null)
                    return
                }
                val file = localFile
                if (file != null) {
                    // The lambda reads file.ossUrl when it runs, so the value present at that
                    // moment is sent, as id 2.
                    val onUploaded = {
                        bgMusic = BgMusic(id = 2, url = file.ossUrl, volume = volume)
                        callback(bgMusic)
                    }
                    // A file without ossUrl is uploaded from filePath, and onUploaded is handed to
                    // TaskCallback along with it.
                    if (file.ossUrl == null) {
                        val filePath = localFile?.filePath
                        if (filePath != null) {
                            UploadUtils.uploadFile(filePath, TaskCallback(26, this, onUploaded), this)
                            return
                        }
                    } else {
                        onUploaded()
                    }
                }
            }

            musicType == 2 -> {
                // Online music is sent by its id with a null URL; with nothing selected, callback
                // gets null.
                selectedMusic?.let {
                    bgMusic = BgMusic(
                        id = it.id, url = null, volume = volume
                    )
                }
                callback(bgMusic)
            }
        }
    }

    /**
     * Makes the merge and save controls enabled and opaque again; refreshSensitiveState calls it
     * once no flagged rows remain.
     */
    fun enableMergeButtons() {
        // 恢复按钮状态
        binding.tvMerge.isEnabled = true
        binding.llMerge.isEnabled = true
        binding.tvSave.isEnabled = true
        binding.llMerge.alpha = 1f
        binding.tvSave.alpha = 1f
    }

    fun submitMergeTask(
        bgMusic: BgMusic?, isSave: Boolean, isInternal: Boolean
    ) {
        binding.llSensitiveOk.visibility = View.GONE
        // Cleared before the request goes out; refreshSensitiveState later uses it to decide
        // whether to show llSensitiveOk.
        canMerge = false
        //查询积分
        TextSpeechApi.observeSpeechEquity(2, MergeCreditCallback(this, 0), this)
        val compareContents = copyContentsWithoutTimbre(contents)
        val compareCharacters = copyCharactersWithoutTimbre(characters)

        Log.d(TAG, "bgMusic $bgMusic")
        // synthesis is null for a save and 1 for a merge. contents and characters are sent without
        // timbreItem.
        val request = RequestMulARCreateTask(
            task_id = responseTSMultipleCreateTaskJob.task_id,
            title = mergeTitle,
            synthesis = if (isSave) null else 1,
            contents = compareContents,
            characters = compareCharacters,
            background_music = bgMusic
        )
        val listener = MergeResultReporter(isSave, this, isInternal)

        // Only saves show a dialog. The tips dialog is used when it is not yet added; otherwise
        // the loading dialog is used, given totalTextLength. If both are added, neither is shown.
        if (isSave) {
            if (mergeTipsDialog != null && !mergeTipsDialog!!.isAdded) {
                mergeTipsDialog?.showWithTextLength(supportFragmentManager, "mergeSave", 0)
            } else if (mergeLoadingDialog != null && !mergeLoadingDialog!!.isAdded) {
                mergeLoadingDialog?.showWithTextLength(supportFragmentManager, "merge", totalTextLength.toInt())
            }
        }

        binding.ivShowPlay.visibility = View.INVISIBLE
        // MergeResultReporter receives isSave and isInternal, and gets the result through
        // ListenerAdapter along with the request.
        TextSpeechApi.createMultipleSynthesis(request, ListenerAdapter(listener, request), this)
    }

    fun markSensitiveContent(weight: List<String>) {
        hasSensitiveContent = true
        binding.llSensitive.visibility = View.VISIBLE
        binding.tvSave.isEnabled = true
        // The list is cleared so that rows are flagged again from scratch.
        sensitiveIndexes.clear()

        contents.forEach { multip ->
            var content = multip.content
            // A row is flagged when it contains a word, matched case-sensitively. Every
            // case-insensitive match is then masked with as many asterisks as the word has
            // characters; for example, word "ab" turns "xAbab" into "x****". The masked text is
            // written back into the row.
            weight.forEach { word ->
                if (content.contains(word, ignoreCase = false)) {
                    sensitiveIndexes.add(contents.indexOf(multip))
                }
                content = content.replace(word, "*".repeat(word.length), ignoreCase = true)
            }
            multip.content = content
        }

        sensitiveIndexes.forEach { index ->
            Log.w(TAG, "redItemIndex:$index")
            textSpeechContentItemAdapter.notifyItemChanged(index)
        }
        // The first flagged row is selected and scrolled to, but only if it is a valid position.
        if (sensitiveIndexes.isNotEmpty() && sensitiveIndexes[0] >= 0 && sensitiveIndexes[0] < contents.size) {
            textSpeechContentItemAdapter.setSelectedPosition(sensitiveIndexes[0])
            binding.reTextSpeechContentList.scrollToPosition(sensitiveIndexes[0])
        }
        // Joining the rows with commas keeps a run of asterisks from spanning two rows.
        var totalSensitiveContent = ""
        contents.forEach { content ->
            totalSensitiveContent += "${(content.content)},"
        }
        // 统计连续 * 段的数量
        var errorBulletCount = 0
        var inBullet = false
        // For example, rows "a**b*" and "**" give "a**b*,**,", which has three runs. The tip then
        // reports 3 and the warning stays visible; with no runs it is hidden.
        for (ch in totalSensitiveContent) {
            if (ch == '*') {
                if (!inBullet) {
                    errorBulletCount++
                    inBullet = true
                }
            } else {
                inBullet = false
            }
        }
        val sensitiveTips = getString(
            R.string.ts_success_error_num, errorBulletCount
        )
        binding.llSensitive.visibility = if ((errorBulletCount > 0)) View.VISIBLE else View.GONE
        binding.tvSensitive.text = sensitiveTips
        // The adapter receives the word list, and every row is redrawn.
        textSpeechContentItemAdapter.contents = weight
        textSpeechContentItemAdapter.notifyDataSetChanged()
    }

    fun refreshSensitiveState(position: Int, isRemoved: Boolean) {
        // A flag is dropped when its row was removed or no longer contains an asterisk. When
        // isRemoved is true, the || stops before reading contents[position].
        if (sensitiveIndexes.contains(position)) {
            val indexOf = sensitiveIndexes.indexOf(position)
            if (isRemoved || !contents[position].content.contains("*", ignoreCase = false)) {
                sensitiveIndexes.removeAt(indexOf)
            }
        }
        // With no flags left, the warning is hidden, llSensitiveOk is shown if canMerge is false,
        // and the buttons are re-enabled.
        if (sensitiveIndexes.size == 0) {
            hasSensitiveContent = false
            binding.llSensitive.visibility = View.GONE
            binding.llSensitiveOk.visibility = if (!canMerge) View.VISIBLE else View.GONE
            hasSensitiveContent = false
            enableMergeButtons()
            return
        }
        // Otherwise the flagged rows are joined; if none of them still holds an asterisk, the same
        // cleared state applies.
        var sensitiveText = ""
        sensitiveIndexes.forEach { index ->
            sensitiveText += contents[index].content + ","
        }
        if (hasSensitiveContent) {
            if (sensitiveText.contains("*", ignoreCase = false)) {
                binding.llSensitive.visibility = View.VISIBLE
            } else {
                hasSensitiveContent = false
                binding.llSensitive.visibility = View.GONE
                binding.llSensitiveOk.visibility = if (!canMerge) View.VISIBLE else View.GONE
                hasSensitiveContent = false
                enableMergeButtons()
            }
        }
        if (isRemoved) {
            // 删除条目后，其后的敏感条目下标前移一位
            sensitiveIndexes.mapIndexed { index, value ->
                if (value > position) {
                    // For example, flags [1, 4] become [1, 3] after row 2 is removed.
                    sensitiveIndexes[index] = value - 1
                } else {
                    value
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog's playback is paused here; onResume restarts its player only if the dialog
        // reports wasPlaying.
        musicDialog?.pausePlayback()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val bgDialog = musicDialog
        if (bgDialog != null && bgDialog.wasPlaying) {
            bgDialog.player?.play()
        }
        // Credits are fetched again each time the screen returns.
        TextSpeechApi.observeSpeechEquity(2, MergeCreditCallback(this, 0), this)
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // The bottom spacer takes the height of the bottom system inset.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun onDestroy() {
        super.onDestroy()
        mExoPlayerMergePlay.release()
        previewPlayer?.release()
        // With the callbacks removed, progressRunnable cannot run again after the merge player has
        // been released.
        mergeHandler.removeCallbacks(progressRunnable)
    }

    fun pauseMergePlayer() {
        mExoPlayerMergePlay.pause()
    }

    fun trackClickEvent(clickButton: String) {
        val bundle = HashMap<String, String>()
        // 如果是合成命名来，讲文本带上
        if (clickButton == "SyntheticVoice" || clickButton == "Resynthetic") {
            bundle["language"] = responseTSMultipleCreateTaskJob.language
            var originalText = ""
            contents.forEach { item ->
                originalText += item.content + "\n"
            }
            // The text is capped at its first 1000 characters; for example, 1500 characters send
            // only 1000.
            if (originalText.length > 1000) {
                val skipStr = originalText.substring(0, 1000)
                bundle["text"] = skipStr
            } else {
                bundle["text"] = originalText
            }
        }
        // Every event carries clickButton, while language and text are added only for the two
        // synthesis buttons.
        bundle["clickButton"] = clickButton
        Analytics.uploadLogRecord("Click_MutiTTSPage", bundle)
    }

    /**
     * Gives every row and role the timbre of its voice from the loaded voice list (its icon shows
     * on the row), then redraws the rows and the role names.
     */
    fun refreshList() {
        contents.forEach { item -> findTimbreByVoice(item.voice)?.let { item.timbreItem = it } }
        characters.forEach { role -> findTimbreByVoice(role.voice)?.let { role.timbreItem = it } }
        textSpeechContentItemAdapter.notifyDataSetChanged()
        refreshNameList()
    }

    /**
     * Child views of a content row (MultiTextAdapter): the text or its edit button opens the
     * editor, the copy button duplicates the row below it, the delete button removes it (after a
     * confirmation until "don't ask again" is ticked) and the role button opens the role picker.
     */
    fun onContentChildClick(view: View, position: Int) {
        // Positions outside contents are ignored.
        if (position < 0 || position >= contents.size) return
        when (view.id) {
            R.id.tvEdit, R.id.tv_content_st -> showContentEditDialog(position)
            R.id.ivCopy -> copyContent(position)
            R.id.iv_del_item -> confirmDeleteContent(position)
            R.id.llChooseRole -> showRoleDialog(view, position)
        }
    }

    /** Editor of row [position]; saving goes to EditSaveAction, closing logs "EditCancel". */
    fun showContentEditDialog(position: Int) {
        val dialog = TsContentEditFragment()
        // The editor gets the row's text, textLimit as maxLength and the current totalTextLength
        // as usedLength.
        dialog.arguments = Bundle().apply {
            putString("defaultContent", contents[position].content)
            putLong("maxLength", textLimit)
            putLong("usedLength", totalTextLength)
        }
        dialog.onConfirmListener = EditSaveAction(this, position)
        dialog.onCloseListener = MoreEditAction(this, 1)
        dialog.show(supportFragmentManager, "contentEdit")
        trackClickEvent("Edit")
    }

    /** Inserts a copy of row [position] below it and selects the copy. */
    fun copyContent(position: Int) {
        val copy = contents[position].copy()
        contents.add(position + 1, copy)
        // Flagged rows after the insertion point move down one place.
        for (i in sensitiveIndexes.indices) {
            if (sensitiveIndexes[i] > position) sensitiveIndexes[i] = sensitiveIndexes[i] + 1
        }
        if (copy.content.contains("*")) sensitiveIndexes.add(position + 1)
        totalTextLength += copy.content.length
        // The limit and the counter are refreshed for the added length.
        updateTextLimit(totalTextLength)
        textSpeechContentItemAdapter.notifyItemInserted(position + 1)
        // Rows from position to the end are rebound, since their positions have shifted.
        textSpeechContentItemAdapter.notifyItemRangeChanged(position, contents.size - position)
        textSpeechContentItemAdapter.setSelectedPosition(position + 1)
        refreshTextCount()
        trackClickEvent("Copy")
    }

    /**
     * Deletes row [position], first asking with MulDelDialog unless its "don't ask again" box was
     * ticked before (SettingManager.firstDelMulItem). The last row is never deleted.
     */
    fun confirmDeleteContent(position: Int) {
        if (contents.size <= 1) return
        // CallbackHandler's choice stores the tick and deletes the row.
        val delete = CallbackHandler(this, position, 0)
        if (SettingManager.firstDelMulItem) {
            delete.onChoice(null)
            return
        }
        val dialog = MulDelDialog()
        dialog.setDialogChoiceCallback(delete)
        dialog.show(supportFragmentManager, "del")
    }

    /**
     * Role picker anchored at [view] of row [position]: it lists the task's roles with their
     * timbres and applies the chosen one to the row when it closes (RoleChooseDialog.dismiss).
     */
    fun showRoleDialog(view: View, position: Int) {
        pauseMergePlayer()
        val content = contents[position]
        // The row's role is looked up by name. A row whose role is missing from characters gets a
        // role built from the row's own voice, rate, volume and timbre.
        val role = characters.firstOrNull { it.character == content.character }
            ?: CharactersMultip(content.voice, content.character, content.rate, content.volume, content.timbreItem)
        val location = IntArray(2)
        // location[1] is the view's top on screen, passed to the picker as viewTop.
        view.getLocationOnScreen(location)
        val dialog = RoleChooseDialog()
        dialog.arguments = Bundle().apply {
            putString("language", responseTSMultipleCreateTaskJob.language)
            // ArrayList(...) gives new lists for the bundle, separate from timbres and characters,
            // though their items are the same objects.
            putSerializable("timbres", ArrayList(timbres))
            putSerializable("characters", ArrayList(characters))
            putSerializable("character", role)
            putInt("viewTop", location[1])
        }
        dialog.editTarget = RoleEditTarget(position, this, content)
        dialog.show(supportFragmentManager, "chooseRole")
    }
}
