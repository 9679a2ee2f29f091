/*
 * Edits the AI subtitles of one video or audio file: it plays the media with ExoPlayer and shows
 * the captions in a list, on a timeline and as text over the player, and lets the user edit,
 * delete, restyle, switch languages and start a generation task. Captions come from the server as
 * one ResponseSaveCaptions per language in captionsResponses; refreshSubtitleData picks the one or
 * two shown languages into visibleCaptions and merges them by start time into displayCaptions,
 * which the list, the timeline and updateCurrentSubtitle read. Edits change these lists and then
 * send every language back through syncCaptions. Local files instead go through startGenerate and
 * FileUploadTaskManager, and the members at the end forward to the methods above under the names
 * the callbacks use.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import app.adapter.MultiListAdapter
import app.callbacks2.PlayerUtils
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.api.SubtitlesApi
import app.api.VideoApi
import channel.ChannelConfig as DeviceUtils
import app.agent.util.ColorUtils2
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.AISubtitleTask
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityVelvoRioBlackBinding
import com.melvovan.reccloud.databinding.ViewVideoSubtitleEditSwitchGuideBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import com.melvovan.reccloud.util.TopLayoutManager
import app.dialog2.BuyQuotaDialog
import app.dialog2.CommunalDialog2
import app.dialog2.MergeTipsDialog
import app.dialog2.ProcessDialog
import app.dialog2.TitleRenameDialog
import app.dispatch4.ResultHolder
import app.error.CommonUtils
import font.FontViewModel
import app.font.FontUtils as CollectionUtils
import kotlinx.coroutines.launch
import app.common.FileUploadTaskManager
import app.common.AISubtitleTaskUpdater
import app.common.LoginManager
import app.common.SettingManager
import com.melvovan.reccloud.base.BaseFragmentDialog
import app.dispatch3.DispatchRunnable
import app.ui.BoxType
import app.analytics.Analytics
import subtitledialog.CreateTaskDialog
import app.dialog4.SubtitleEditDialog
import app.dialog4.VideoSubLanguageDialog
import app.callbacks.ActionDispatcher
import subtitleedit.LanguageDialogCallback
import subtitleedit.PlayerStateListener
import app.velvorio.callback.ScrollStateListener
import app.velvorio.callback.SubscriptionStateHolder
import app.velvorio.callback.SubtitlesResultCallback
import app.velvorio.callback.VideoDownloadCallback
import app.velvorio.callback.VelvoRioListener
import callback.ResultCallback
import app.subtitle.ChooseSubtitleStyleDialog
import app.subtitle.VtranDeleteDialog
import app.upload.DispatchCallback
import app.util.KeyboardHelper
import app.util.LanguageUtils
import app.util.ToastUtils
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Each listener and callback object below is built with this activity as its argument, and the
 * forwarding members at the end of the class give those objects access to its state.
 */
class VelvoRioEditMulActivity :
    BaseActivity<ActivityVelvoRioBlackBinding>() {

    /**
     * The language whose captions are shown. refreshSubtitleData picks captions by its code and
     * does nothing while it is null.
     */
    var selectedLang: LanguageBeanCreate? = null
    /**
     * The language chosen for the next generation or language switch. startGenerate, changeSubLang
     * and updateCostView read it, and onLocalLoaded copies it into selectedLang once the task
     * exists.
     */
    var pendingLang: LanguageBeanCreate? = null

    var captionsAdapter: MultiListAdapter? = null

    /**
     * Height in pixels of the player view, stored 200 ms after each adjustPlayerLayout.
     * renderCaptionsStyle derives the subtitle's bottom margin from it, so the margin stays 0
     * until the first layout pass.
     */
    var subtitleAreaHeight: Int = 0
    var styleData: ResponseStyleDataVTran? = null
    var selectedCaption: CaptionsMul? = null
    /**
     * Media length in milliseconds, taken from the intent's file. It is used for the one-hour
     * adapter flag, for the cost lookup (divided to seconds) and for analytics.
     */
    var durationMs: Long = 0
    var importUri: Uri? = null
    var importName: String? = null
    /**
     * closeShow and myPoint are stored by applyLanguageChange and are only passed on to the points
     * dialog that handleErrorCode shows for status 19105.
     */
    var closeShow: Boolean = false
    var myPoint: Long = 0
    lateinit var captionsLayoutManager: TopLayoutManager
    /**
     * When true, updateCurrentSubtitle jumps the list straight to the active caption instead of
     * smooth scrolling to it.
     */
    var scrollAlways: Boolean = false
    var containerWidth: Int = 0
    /**
     * True while the user scrolls the caption list; updateCurrentSubtitle then leaves the list
     * where it is. scrollRunnable sets it back to false.
     */
    var scrollLocked: Boolean = false
    var localFile: LocalFileBean? = null
    var fileBean: FileBean? = null
    /**
     * Read from the intent in initData. A local file is uploaded and generated; a remote fileBean
     * is played from its URL and its captions are loaded.
     */
    var isLocalFile: Boolean = false
    /**
     * True when the file type is 0. The erase-area selection works only while it is true, and
     * updatePlayerVisibility shows the player view instead of the cover image for it.
     */
    var isAudio: Boolean = false
    var timeOffset: Long = 0
    /**
     * Server id (uniqid) of the media. While it is null, no caption load, save, style or
     * language-switch request is sent.
     */
    var videoId: String? = null
    var firstOpenFlag: Boolean = false
    var currentCaptions: CaptionsMul? = null
    /**
     * Replaced by a new dialog instance on each showLanguageDialog call.
     */
    var languageDialog: VideoSubLanguageDialog? = null
    var deleteDialog: VtranDeleteDialog? = null
    var styleDialog: ChooseSubtitleStyleDialog? = null
    var communalDialog: CommunalDialog2? = null
    /**
     * Passed to the language dialog as an argument and reset to false by dismissLanguage.
     */
    var isFirstShowDialog: Boolean = false
    /**
     * Created once in initData through createProgressDialog and reused afterwards; startGenerate
     * shows it and dismissProgress closes it.
     */
    var progressDialog: CreateTaskDialog? = null

    /** Upload progress of the local file in tenths (0 to 10), as last shown in [progressDialog]. */
    var uploadProgress = 0
    /**
     * Built in initView, so no method that touches it may run before initView.
     */
    lateinit var mExoPlayer: ExoPlayer
    /**
     * Playback time in milliseconds that updateCurrentSubtitle looks up. The timeline listener
     * sets it on each seek.
     */
    var currentPosition: Long = 0
    /**
     * Whether a caption covered currentPosition at the last lookup. A change in this flag forces
     * the overlay to update.
     */
    var subtitleActive: Boolean = false
    var minCount: Int = 0
    /**
     * currentIndex is the index into visibleCaptions[0].subtitles of the last matched caption, and
     * the next search starts there. lastCheckedTime is the time of that search and decides the
     * direction of the next one.
     */
    var currentIndex: Int = 0
    var lastCheckedTime: Long = 0
    /**
     * videoHeight is a Float and videoWidth an Int. Both must be above 0 before adjustPlayerLayout
     * does anything.
     */
    var videoHeight: Float = 0f
    var videoWidth: Int = 0
    /**
     * Set while a progress dismiss is still owed because it could not run with the state saved;
     * onResume tries again.
     */
    var needsRefresh: Boolean = false
    var selectionBox: MultiSelectionBoxView? = null
    /**
     * True while erase mode is on. startGenerate then sends the selection boxes, and
     * updateCostView adds the erase cost.
     */
    var eraseEnabled: Boolean = false
    /**
     * Asks the next adjustPlayerLayout pass to resize the selection box to the fitted player once.
     * That pass clears it again.
     */
    var resizeBoxPending: Boolean = false
    /**
     * Hides both overlay buttons. Each play or pause removes the earlier post and posts this again
     * 3 seconds ahead.
     */
    val hideControlsRunnable = Runnable {
        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.GONE
    }
    /**
     * Basic (true) or advanced (false) model. It sets the task's modelType, the mic icons and
     * which erase cost is added.
     */
    var isFreeMode: Boolean = true
    /**
     * isSingleLang decides which captions are shown now; isSingleLangFlag is the mode picked for
     * the next generation. onLocalLoaded copies the flag into isSingleLang.
     */
    var isSingleLang: Boolean = true
    var isSingleLangFlag: Boolean = true
    /**
     * Code of the source-language track. The bilingual form joins it with the target code: with a
     * comma in the language-switch request, and with an underscore in the task and in analytics,
     * for example origin_en.
     */
    val originLangCode = "origin"
    var dialogSourceLang = originLangCode
    /**
     * captionsResponses holds every language of the task as loaded, and both save paths send every
     * entry of it. visibleCaptions holds the shown one or two entries, primary first.
     * displayCaptions has one merged row per primary subtitle, index-aligned with
     * visibleCaptions[0].subtitles.
     */
    val captionsResponses = ArrayList<ResponseSaveCaptions>()
    val visibleCaptions = ArrayList<ResponseSaveCaptions>()
    val displayCaptions = ArrayList<CaptionsMul>()
    /**
     * Text views drawn over the player. refreshSubtitleData rebuilds this list with exactly one
     * view, which updateCurrentSubtitle fills.
     */
    val subtitleViews = ArrayList<StrokeTextViewOut>()
    /**
     * Multiplier for font size and letter spacing in renderCaptionsStyle; it is set from outside
     * through realHeight.
     */
    var letterScale = 1.0f
    var mimeType: String = ""
    /**
     * Fallback style. mRichTextExComposer stores this same instance into styleData, so later edits
     * to styleData also change it, and refreshSubtitleData writes its font.
     */
    val defaultStyle = ResponseStyleDataVTran(
        0, 1, 11, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0.4", 50,
        false, false, false, 1.0f, 1, 2
    )
    /**
     * All delayed UI work runs on this main-thread handler, so pausePlayback and onDestroy can
     * cancel it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by playPlayback and removed by pausePlayback and onDestroy.
     */
    val frameUpdater = DispatchRunnable(this)
    val updateRunnable = Runnable { updateCurrentSubtitle(true) }
    /**
     * Loading dialog of a language switch. showLoading shows it and setControlsEnabled(false)
     * closes it.
     */
    val tempHolder = ProcessDialog()
    val tickInterval: Long = 500L
    val fontViewModel: FontViewModel by viewModels()
    val viewModel: SubscriptionStateHolder by viewModels()
    val aiTask = AISubtitleTask()
    /**
     * Raised from 10 to 60 in initData for the mainland distribution.
     */
    var maxSubtitleCount = 10
    val playerListener = PlayerStateListener(this)
    val seekListener = DispatchCallback(this)
    /**
     * Registered with FileUploadTaskManager in initViewObservable and removed again in onDestroy.
     */
    val styleChangeHolder = ResultHolder(this, 5)
    val downloadCallback = VideoDownloadCallback(this)
    val subtitlesCallback = SubtitlesResultCallback(this)
    /**
     * Language list from the view model; updateTargetLangText looks display names up in it.
     */
    var langList: MutableList<LangBeanVT> = mutableListOf()

    /**
     * Leaves erase mode: it turns the flag off, restores the layout weights, hides the box, its
     * panel and both guides, and recomputes the cost without the erase part.
     */
    fun clearSelectionState() {
        eraseEnabled = false
        adjustLayoutWeights()
        binding.selectionBox.visibility = View.INVISIBLE
        binding.ivSelectSubtitle.isSelected = false
        binding.llEraseAndModel.visibility = View.GONE
        hideGuide()
        hideWatermarkGuide()
        updateCostView()
    }

    /**
     * Fits the player view into flPlayer at the video's aspect ratio, aligned to the bottom. For
     * example, a 1920x1080 video (aspect 1.78) in a 1080x1200 container (aspect 0.9) is the wider
     * one, so it gets 1080x607. A 1080x1920 video (aspect 0.56) gets a height of 1200 and a width
     * of 675.
     */
    fun adjustPlayerLayout() {
        if (videoWidth <= 0 || videoHeight <= 0f) return
        val pw = binding.flPlayer.width
        val ph = binding.flPlayer.height
        if (pw <= 0 || ph <= 0) {
            // The container is not measured yet
            binding.flPlayer.post {
                adjustPlayerLayout()
            }
            return
        }

        val videoAspect = videoWidth / videoHeight
        val containerAspect = pw.toFloat() / ph.toFloat()

        val playerParams = binding.styledPlayerView.layoutParams as FrameLayout.LayoutParams
        if (videoAspect > containerAspect) {
            playerParams.width = pw
            playerParams.height = (pw / videoAspect).toInt()
            playerParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        } else {
            playerParams.width = (ph * videoAspect).toInt()
            playerParams.height = ph
            playerParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        binding.styledPlayerView.layoutParams = playerParams

        // The selection box is reset to the fitted player size only on the pass that
        // resizeBoxPending asks for, so an ordinary relayout does not clear the boxes. A default
        // box is added only while the box view is visible.
        if (resizeBoxPending) {
            val boxW = playerParams.width
            val boxH = playerParams.height
            if (boxW > 0 && boxH > 0) {
                selectionBox?.resetContainer(boxW, boxH)
                if (binding.selectionBox.visibility == View.VISIBLE) {
                    selectionBox?.addDefaultBox()
                }
            }
            resizeBoxPending = false
        }

        // For landscape video the container shrinks to the player's height.
        if (videoWidth > videoHeight) {
            binding.flPlayer.layoutParams.height = playerParams.height
        }

        // After 200 ms the laid-out player size is read back and the subtitles are restyled,
        // because renderCaptionsStyle derives its margin and padding from these two values.
        binding.styledPlayerView.postDelayed({
            subtitleAreaHeight = binding.styledPlayerView.height
            containerWidth = binding.styledPlayerView.width
            renderCaptionsStyle()
        }, 200)
    }

    /**
     * Only portrait video (taller than wide) changes the weights. flTop keeps weight 1, and the
     * settings area gets 1 when erase mode is on in portrait orientation and 2 otherwise. The
     * player is fitted again after the new layout.
     */
    fun adjustLayoutWeights() {
        if (videoHeight > videoWidth) {
            val active =
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && eraseEnabled
            val selectedTopWeight = if (active) 1f else 2f

            (binding.flTop.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            (binding.flSettingContainer.layoutParams as? LinearLayout.LayoutParams)?.weight =
                selectedTopWeight
            binding.flTop.requestLayout()
            binding.flSettingContainer.requestLayout()
            binding.flTop.post { adjustPlayerLayout() }
        }
    }

    /**
     * Sends a language switch for the task and runs callback only when it succeeds. The targets
     * come from pendingLang: with needCleanData it is only its code (for example en); otherwise
     * the source track is kept, as origin,en. Nothing is sent when pendingLang or captionsId is
     * null.
     */
    fun changeSubLang(captionsId: String?, needCleanData: Boolean, callback: () -> Unit) {
        val createLang = pendingLang ?: return
        Log.d(TAG, "changeSubLang:needChangeLang:$createLang")
        captionsId?.let { id ->
            val targets = if (needCleanData) {
                createLang.code
            } else {
                originLangCode + "," + createLang.code
            }
            val request = RequestChangeCaptions(id, targets, 1)
            SubtitlesApi.updateCaptions(request, object : ResultCallback {
                override fun onSuccess(data: Any?) = callback()
            }, this)
        }
    }

    /**
     * Shows the import and edit state. showSettingPanel does the reverse, and onCaptionLangsLoaded
     * picks one of the two.
     */
    fun showImportView() {
        binding.llSetting.visibility = View.GONE
        binding.ivEdit.visibility = View.VISIBLE
        binding.llImport.visibility = View.VISIBLE
    }

    /**
     * The adapter wraps displayCaptions itself, so clearing or filling that list changes the
     * adapter's data and only a notify is needed afterwards. Media longer than one hour (3,600,000
     * ms) sets isWithinLimit to false.
     */
    fun setupCaptionsAdapter() {
        captionsAdapter = MultiListAdapter(this, displayCaptions as ArrayList<Any>).apply {
            setOnItemClickListener(VelvoRioListener(this@VelvoRioEditMulActivity))
        }
        binding.rvAddContent.adapter = captionsAdapter
        captionsAdapter?.isWithinLimit = durationMs <= 3600000L
        captionsAdapter?.setOnItemChildClickListener(VelvoRioListener(this@VelvoRioEditMulActivity))
    }

    /**
     * Deletes the caption at a displayCaptions index. Rows follow visibleCaptions[0].subtitles in
     * order, so the same index removes the primary line. The second language's line, and the line
     * in every stored language, are found by the deleted start time, and then all languages are
     * saved.
     */
    fun deleteCaption(position: Int) {
        trackClick("click_delete_one")
        val list = displayCaptions
        val start = list[position].start
        list.removeAt(position)
        captionsAdapter?.setList(list)
        val data = visibleCaptions
        var targetSubtitles = data[0].subtitles.toMutableList()
        targetSubtitles.removeAt(position)
        // copy puts a new entry object into visibleCaptions, so from here on it is not the object
        // held in captionsResponses; the loop below updates that list separately.
        data[0] = data[0].copy(subtitles = targetSubtitles)

        // In bilingual mode the second track's line is matched by start time. If nothing matches,
        // remove gets null and the track stays unchanged.
        if (!isSingleLang && data.size > 1) {
            targetSubtitles = data[1].subtitles.toMutableList()
            val item = targetSubtitles.firstOrNull {
                it.start == start
            }
            Log.d(TAG, item.toString())
            targetSubtitles.remove(item)
            data[1] = data[1].copy(subtitles = targetSubtitles)
        }
        // Without a server id the deletion stays local.
        videoId?.let {
            val mutableList = ArrayList<Subtitles>()
            for (captions in captionsResponses) {
                targetSubtitles = captions.subtitles.toMutableList()
                // A track shorter than position is left alone. Every other track loses the first
                // line with the same start time, if it has one.
                if (position < targetSubtitles.size) {
                    val subtitle =
                        captions.subtitles.firstOrNull { subtitle -> subtitle.start == start }
                    targetSubtitles.remove(subtitle)
                    captions.subtitles = targetSubtitles
                }
                mutableList.add(
                    Subtitles(
                        captions.subtitles,
                        captions.lang,
                        captions.state
                    )
                )
            }
            saveCaptionsRemote(RequestSaveCaptions(it, mutableList)) {}
        }
        // Matches the overlay text again, since the deleted caption may have been the one on
        // screen.
        updateCurrentSubtitle(false)
    }

    /**
     * Deletes after a confirmation unless the user chose not to be asked again. Both paths drop
     * the selection and redraw the timeline.
     */
    fun deleteItem(position: Int) {
        pausePlayback()
        if (SettingManager.noShowVtDelete) {
            deleteCaption(position)
            setBottomBarVisible(false)
            selectedCaption = null
            binding.recVideoTimeLine.invalidate()
            return
        }
        deleteDialog?.setDialogChoiceCallback(object : BaseFragmentDialog.DialogChoiceCallback {
            // result is the dialog's "don't ask again" tick; it is stored like the translation
            // editors store it.
            override fun onConfirm(result: Any?) {
                if (result == true) {
                    SettingManager.settingsStore.putBoolean("first_info", "isNoShowVTDel", true)
                    SettingManager.noShowVtDelete = true
                }
                deleteCaption(position)
                setBottomBarVisible(false)
                selectedCaption = null
                binding.recVideoTimeLine.invalidate()
            }
        })
        deleteDialog?.show(supportFragmentManager, "delItem")
    }

    /**
     * Opens the editor for a row and moves playback to that row's start, paused, so the edited
     * line is on screen. The dialog's result goes to updateCaptionText.
     */
    fun editCaption(position: Int) {
        val caption = displayCaptions[position]
        val dialog = SubtitleEditDialog(this, caption, dialogSourceLang)
        dialog.callback = SubtitleEditDialog.DialogCallback { mainText, secondaryText ->
            updateCaptionText(position, mainText, secondaryText)
        }
        dialog.show()
        mExoPlayer.seekTo(visibleCaptions[0].subtitles[position].start)
        pausePlayback()
    }

    /**
     * Saves the edited text of caption [position]: its primary line and, when bilingual, the second
     * language's line with the same start time; then every language is saved on the server.
     */
    fun updateCaptionText(position: Int, mainText: String, secondaryText: String?) {
        val caption = displayCaptions.getOrNull(position) ?: return
        caption.main_text = mainText
        if (secondaryText != null) caption.secondary_text = secondaryText
        // The Subtitle objects are shared by visibleCaptions and captionsResponses, because filter
        // and the shallow copy keep the element references. Setting the text here therefore also
        // changes what is saved below.
        visibleCaptions.getOrNull(0)?.subtitles?.getOrNull(position)?.text = mainText
        if (secondaryText != null && !isSingleLang && visibleCaptions.size > 1) {
            // The second-language line is found by start time, as in refreshSubtitleData.
            visibleCaptions[1].subtitles.firstOrNull { it.start == caption.start }?.text = secondaryText
        }
        captionsAdapter?.notifyItemChanged(position)
        binding.recVideoTimeLine.invalidate()
        videoId?.let { id ->
            val list = ArrayList<Subtitles>()
            for (captions in captionsResponses) {
                list.add(Subtitles(captions.subtitles, captions.lang, captions.state))
            }
            saveCaptionsRemote(RequestSaveCaptions(id, list)) {}
        }
        updateCurrentSubtitle(true)
    }

    /**
     * Reports a finished translation: the language, the task and how many lines the translation
     * and the comparison track have.
     */
    fun trackTranslationResult(
        event: String, lang: String, taskId: String?, tranList: List<Subtitle>, compareList: List<Subtitle>?
    ) {
        // isSuccess is always 1 here; a null task id is sent as an empty string.
        val map = hashMapOf(
            "isSuccess" to "1",
            "lang" to lang,
            "task_id" to (taskId ?: ""),
            "count" to tranList.size.toString(),
            "compare_count" to (compareList?.size ?: 0).toString()
        )
        Analytics.logEvent(event, map)
    }

    /**
     * Renaming changes only the title text on screen; no request is made here.
     */
    fun showRenameDialog() {
        val title = binding.tvTitle.text.toString()
        TitleRenameDialog().apply {
            arguments = Bundle().apply { putString("name", title) }
            onRename = {
                this@VelvoRioEditMulActivity.binding.tvTitle.text = it
            }
        }.show(supportFragmentManager, "rename")
    }

    /**
     * Marks the language dialog as no longer the first-open one and passes false to its
     * updateCancelable.
     */
    fun dismissLanguage() {
        isFirstShowDialog = false
        languageDialog?.updateCancelable(false)
    }

    /**
     * needsRefresh is set first and cleared only when a dismiss actually happens. While the state
     * is saved the fragment cannot be dismissed, so onResume calls this method again.
     */
    fun dismissProgress() {
        needsRefresh = true
        if (supportFragmentManager.isStateSaved) return
        if (progressDialog?.isAdded != true && progressDialog?.isVisible != true) return
        needsRefresh = false
        progressDialog?.dismiss()
    }

    fun hideGuide() {
        binding.rlGuide.visibility = View.GONE
        binding.vGuideBg.visibility = View.GONE
    }

    /**
     * vGuideBg is shared by both guides, so it is hidden only when the other guide is not showing.
     */
    fun hideWatermarkGuide() {
        binding.rlGuideWatermarkRemove.visibility = View.GONE
        if (binding.rlGuide.visibility != View.VISIBLE) {
            binding.vGuideBg.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the shown captions for selectedLang. Single mode shows that language alone;
     * bilingual mode shows origin first and the target second. Each primary line becomes a
     * CaptionsMul whose second text and uuid come from the second track's line with the same start
     * time. Then the method picks the font, rebuilds the single overlay view and restyles it.
     */
    fun refreshSubtitleData() {
        val createLang = selectedLang ?: return
        Log.d(TAG, createLang.code)
        Log.d(TAG, "$isSingleLang")
        visibleCaptions.clear()
        if (isSingleLang) {
            visibleCaptions.addAll(captionsResponses.filter { it.lang == createLang.code })
        } else {
            visibleCaptions.addAll(captionsResponses.filter { it.lang == originLangCode })
            visibleCaptions.addAll(captionsResponses.filter { it.lang == createLang.code })
        }
        displayCaptions.clear()
        captionsAdapter?.notifyDataSetChanged()
        if (visibleCaptions.isNotEmpty() && visibleCaptions[0] != null) {
            val isBilingual =
                !isSingleLang && visibleCaptions.size > 1
            Log.d(TAG, isBilingual.toString())
            visibleCaptions[0].subtitles?.forEachIndexed { index, subtitle ->
                val primaryLang = visibleCaptions[0].lang
                val startTime = subtitle.start
                val endTime = subtitle.end
                val primaryText = subtitle.text
                // A second-language line with a different start time gives null, so that row shows
                // no second text.
                val secondaryText =
                    if (isBilingual && visibleCaptions.size > 1 && visibleCaptions[1] != null && visibleCaptions.size > 1) {
                        val secondary = visibleCaptions[1].subtitles
                        Log.d(
                            TAG,
                            "getMulInfo\uff1a$index,${secondary.firstOrNull { it.start == subtitle.start }?.text}"
                        )
                        secondary.firstOrNull { it.start == subtitle.start }?.text
                    } else null
                val secondaryLang =
                    if (isBilingual && visibleCaptions.size > 1 && visibleCaptions[1] != null) visibleCaptions[1].lang else null
                val primaryId = subtitle.uuid
                // The second uuid is an empty string in single mode, and null when no line of the
                // second track matches.
                val otherId = if (!isBilingual) {
                    ""
                } else if (visibleCaptions.size > 1) {
                    val secondary = visibleCaptions[1].subtitles
                    Log.d(
                        TAG,
                        "getMulInfo\uff1a$index,${secondary.firstOrNull { it.start == subtitle.start }?.uuid}"
                    )
                    secondary.firstOrNull { it.start == subtitle.start }?.uuid
                } else null

                displayCaptions.add(
                    CaptionsMul(
                        main_lang = primaryLang,
                        start = startTime,
                        end = endTime,
                        main_text = primaryText,
                        secondary_text = secondaryText,
                        secondary_Lang = secondaryLang,
                        main_uuid = primaryId,
                        secondary_uuid = otherId
                    )
                )
            }
            // The timeline gets the same list object as the adapter.
            binding.recVideoTimeLine.isBilingual = isBilingual
            binding.recVideoTimeLine.subtitleList = displayCaptions
            binding.recVideoTimeLine.postInvalidate()
            Log.d(TAG, "subtitlesInfo.size:${displayCaptions.size}")
            captionsAdapter?.setList(displayCaptions)
        }

        // The source track has no real language code, so its language comes from sourceLangCode,
        // or from the app language when that is empty or origin. For example, origin with
        // sourceLangCode zh gives zh.
        var updatedSourceLang = createLang.code
        if (updatedSourceLang == originLangCode) {
            val sourceLangCode = createLang.sourceLangCode ?: ""
            updatedSourceLang = if (sourceLangCode.isEmpty() || sourceLangCode == originLangCode) {
                LanguageUtils.getAppLanguage()
            } else {
                sourceLangCode
            }
        }

        // A loaded style's font wins. Otherwise font 11 is used for tw or zh (ignoring case) and
        // 22 for any other language, and defaultStyle takes the same value.
        val fontTypeId = styleData?.font
            ?: if (!updatedSourceLang.equals("tw", true) && !updatedSourceLang.equals("zh", true)) 22
            else 11

        defaultStyle.font = fontTypeId
        fontViewModel.loadFont(fontTypeId, updatedSourceLang)
        styleDialog?.refreshFont(updatedSourceLang)
        // The overlay is recreated on every call, so exactly one view exists. It starts hidden
        // until updateCurrentSubtitle finds a caption.
        subtitleViews.clear()
        binding.llText.removeAllViews()

        val subtitleView = StrokeTextViewOut(this).apply {
            setTextColor(Color.WHITE)
            textSize = 40f
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 6
            bottomMargin = 6
        }
        binding.llText.addView(subtitleView, params)
        subtitleViews.add(subtitleView)

        renderCaptionsStyle()
    }

    /**
     * Replaces all languages with the given list. The style is fetched only when none is loaded
     * yet, unlike onCaptionsLoaded, which always fetches it.
     */
    fun setCaptionsFromList(captions: List<ResponseSaveCaptions>) {
        val responses = captionsResponses
        responses.clear()
        captions.forEach { responses.add(it) }
        refreshSubtitleData()
        if (styleData == null) {
            selectedLang?.let {
                val uniqueId = videoId
                val code = it.code
                if (uniqueId != null) {
                    SubtitlesApi.getCaptionsStyle(uniqueId, code, SubtitlesResultCallback(this), this)
                }
            }
        }
    }

    /**
     * Retry starts the generation again; cancel and close both only dismiss the dialog.
     */
    fun createProgressDialog() {
        progressDialog = CreateTaskDialog().apply {
            onRetry = {
                startGenerate()
            }
            onCancel = {
                dismissProgress()
            }
            onClose = {
                dismissProgress()
            }
        }
    }

    /**
     * Logs a failed generation. The reason holds task id, state, message and locale, as in
     * {task_id:x,state:5,message:m,process:{0},country:en_us}, except for state 19105, which gets
     * a fixed text. A state of 0 reports failStep as the status, so state 0 with failStep 3 gives
     * status 3.
     */
    fun reportResult(
        taskId: String?,
        state: Int,
        failStep: Int,
        message: String?
    ) {
        val map = hashMapOf("isSuccess" to "0")
        map["reason"] = if (state != 19105) {
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country
            val countryCode = "${language}_${country}".lowercase(Locale.getDefault())
            "{task_id:$taskId," +
                    "state:$state," +
                    "message:$message," +
                    "process:{0}," +
                    "country:${countryCode}}"
        } else {
            "Insufficient equity points"
        }
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        val countryCode = "${language}_${country}".lowercase(Locale.getDefault())
        map["country"] = countryCode
        map["task_id"] = taskId ?: ""
        val status = if (state == 0) failStep else state
        map["status"] = status.toString()
        map["message"] = CommonUtils.getErrorMessage(status)
        Analytics.logEvent("Expose_AiSubtitles_Result", map)
    }

    /**
     * Applies the language dialog's choice. The dialog switches to the chosen mode and refilters
     * its list by the search text; then the pending language, the shown language and both
     * single-mode flags take the choice.
     */
    fun applyLanguageChange(
        currentLanguageBeanCreate: LanguageBeanCreate, singleChange: Boolean,
        newShow: Boolean, myPoint: Long, folder: Int
    ) {
        languageDialog?.let {
            it.isSingle = singleChange
            it.updateModeViews()
            it.filterLanguages(it.binding.langLayout.etSearch.text.toString())
        }
        languageDialog?.currentLanguage = currentLanguageBeanCreate
        pendingLang = currentLanguageBeanCreate
        selectedLang = currentLanguageBeanCreate
        isSingleLangFlag = singleChange
        isSingleLang = singleChange
        closeShow = newShow
        this.myPoint = myPoint
    }

    /**
     * A null result is ignored and null entries are dropped. After the rebuild, the style of the
     * selected language is fetched and the first-open guide may show.
     */
    fun onCaptionsLoaded(captions: List<ResponseSaveCaptions?>?) {
        if (captions == null) return
        captionsResponses.clear()
        captions.filterNotNull().forEach { captionsResponses.add(it) }
        refreshSubtitleData()

        selectedLang?.let { lang ->
            val id = videoId
            val code = lang.code
            if (id != null) {
                SubtitlesApi.getCaptionsStyle(id, code, SubtitlesResultCallback(this), this)
            }
        }

        showGuideOnce()
    }

    /**
     * Called with the task's languages. The target becomes both the pending and the shown
     * language, and one language or fewer means single mode. No language at all shows the generate
     * panel; otherwise the import view is shown.
     */
    fun onCaptionLangsLoaded(langCode: String, langNum: Int, sourceLangCode: String?) {
        val lang = LanguageBeanCreate(langCode, "", true, sourceLangCode)
        pendingLang = lang
        selectedLang = lang
        isSingleLang = langNum <= 1
        updateTargetLangText()
        updateLangTabVisibility()
        updateCostView()
        Log.d(TAG, "langNum:$langNum")
        Log.d(TAG, "isSingleLang:$isSingleLang")
        if (langNum == 0) {
            showSettingPanel()
        } else {
            showImportView()
        }
        setupCaptionsAdapter()
    }

    /**
     * Shows the language-switch guide until its stored flag turns false. The flag defaults to true
     * and is set to false only by the button. The guide's switch is lined up with llSwitch's
     * position in the window, and the button text gets a horizontal gradient across its measured
     * width.
     */
    fun showGuideOnce() {
        val key = "firstOpenVelvoRioEdit"
        if (!SPUtils.getInstance("").getBoolean(key, true)) return

        val location = IntArray(2)
        binding.llSwitch.getLocationInWindow(location)
        val guideTopMargin = location[1]

        val guideView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(this),
            R.layout.view_video_subtitle_edit_switch_guide,
            binding.rlRoot,
            true
        ) as ViewVideoSubtitleEditSwitchGuideBinding

        val tvIKnowWidth = guideView.tvIKnow.paint.measureText(guideView.tvIKnow.text.toString())
        val gradientColors = intArrayOf(
            Color.parseColor("#D6FB72"),
            Color.parseColor("#76F9B1")
        )
        val gradient = LinearGradient(0f, 0f, tvIKnowWidth, 0f, gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP)
        guideView.tvIKnow.paint.shader = gradient
        guideView.tvIKnow.invalidate()

        guideView.tvIKnow.setOnClickListener {
            SPUtils.getInstance("").put(key, false)
            binding.rlRoot.removeView(guideView.root)
        }

        // Swallow clicks so they do not reach the views below the guide
        guideView.rlGuide.setOnClickListener { }

        (guideView.llSwitch.layoutParams as RelativeLayout.LayoutParams).topMargin = guideTopMargin
    }

    /**
     * The player and the timeline load the same path. The player is prepared but not started.
     */
    fun loadMedia(duration: Long, path: String) {
        mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(path)))
        mExoPlayer.prepare()
        binding.recVideoTimeLine.loadVideo(duration, path, true)
    }

    /**
     * A local file has no captions yet, so the language state is reset and the generate panel is
     * shown.
     */
    fun loadLocalFile() {
        binding.tvTitle.text = localFile?.title
        val filePath = localFile?.filePath ?: ""
        loadMedia(localFile?.duration ?: 0L, filePath)
        pausePlayback()
        resetLang()
    }

    /**
     * Builds the generation task for the local file and starts its upload. Bilingual mode sends
     * origin_ plus the target code. In erase mode each selection box is scaled from player-view
     * pixels to video pixels: a box 180 px wide in a 360 px view is 0.5 of it, so it becomes 540
     * px on a 1080 px video. SUBTITLE boxes get type 0 and all others 1.
     */
    fun startGenerate() {
        val fileBeanLocal = localFile ?: return
        val id = fileBeanLocal.id
        aiTask.fileId = id
        aiTask.truncatedAt = 0
        // modelType is 1 for the advanced model and 0 for the basic one.
        aiTask.modelType = if (isFreeMode.not()) 1 else 0
        pendingLang?.let { createLangNew ->
            aiTask.language =
                if (isSingleLangFlag) createLangNew.code else originLangCode + "_" + createLangNew.code
        }

        aiTask.subtitleElimination = if (eraseEnabled) 1 else 0
        if (eraseEnabled) {
            val mutliBoxes = selectionBox?.allSelectionBoundsWithTypes ?: emptyList()
            val videoViewWidth = binding.styledPlayerView.width
            val videoViewHeight = binding.styledPlayerView.height
            if (videoViewWidth > 0 && videoViewHeight > 0 && mutliBoxes.isNotEmpty()) {
                val videoRealWidth = mExoPlayer.videoSize.width
                val videoRealHeight = mExoPlayer.videoSize.height
                if (videoRealWidth > 0 && videoRealHeight > 0) {
                    // Map the boxes from view coordinates to video pixels
                    val boxes = mutliBoxes.map {
                        val bounds = it.first
                        val boxType = it.second
                        val left = bounds.left
                        val top = bounds.top
                        val wPercent = bounds.width() / videoViewWidth.toFloat()
                        val hPercent = bounds.height() / videoViewHeight.toFloat()

                        SubtitleBox(
                            (left / videoViewWidth * videoRealWidth).toInt(),
                            (top / videoViewHeight * videoRealHeight).toInt(),
                            (videoRealWidth * wPercent).toInt(),
                            (hPercent * videoRealHeight).toInt(),
                            if (boxType == BoxType.SUBTITLE) 0 else 1
                        )
                    }
                    aiTask.eliminationBoxs = Gson().toJson(boxes)
                } else {
                    // Without a view size, a video size or any box, an empty box string is sent.
                    aiTask.eliminationBoxs = ""
                }
            } else {
                aiTask.eliminationBoxs = ""
            }
        } else {
            aiTask.eliminationBoxs = ""
        }
        progressDialog?.tipsText = getString(R.string.vs_edit_create_tips)
        progressDialog?.isGenerating = true
        if (progressDialog?.isAdded != true) progressDialog?.show(supportFragmentManager, "VTGenerateDialog")
        // createTask is set to 1 on the file and on its queued upload task; onDestroy deletes the
        // file record only while it is still 0.
        fileBeanLocal.createTask = 1
        val task = aiTask
        // The task is written in the background while the file record is updated. The upload
        // itself starts 200 ms later on the main thread.
        FileUploadTaskManager.scope.launch {
            AISubtitleTaskUpdater.update(task)
        }
        FileUploadTaskManager.updateFile(fileBeanLocal)
        for (uploadTask in FileUploadTaskManager.tasks) {
            if (uploadTask.localFile.id == fileBeanLocal.id) {
                uploadTask.localFile.createTask = 1
                break
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({ FileUploadTaskManager.runFileUploadTask(fileBeanLocal) }, 200)
    }

    /**
     * Decides whether generating needs a language switch first. In single mode, a pendingLang with
     * isCreate true generates directly; otherwise the switch keeps origin and adds the target. In
     * bilingual mode, generation runs directly when isCreate is true and origin exists; with
     * neither, the switch asks for the target alone; any other case keeps origin. Every switch
     * runs startGenerate after the server confirms it.
     */
    fun onGenerateClick() {
        val pendingLang = pendingLang ?: return
        if (NetWorkUtil.isConnectNet(this@VelvoRioEditMulActivity).not()) {
            ToastUtils.showStringResource(applicationContext, R.string.toast_network_erro, false)
            return
        }
        pausePlayback()
        val generateAction = { startGenerate() }
        val changeLangAction = { _: String, needCreateNew: Boolean ->
            changeSubLang(videoId, needCreateNew) { startGenerate() }
        }
        if (isSingleLangFlag) {
            if (pendingLang.isCreate == true) generateAction() else changeLangAction(
                pendingLang.code,
                false
            )
            return
        }

        val hasSourceCreate = captionsResponses.any { it.lang == originLangCode }
        Logger.d(TAG, "sourceCreate:$hasSourceCreate")
        Logger.d(TAG, "needChangeLang:${pendingLang.isCreate}")

        if (pendingLang.isCreate == true && hasSourceCreate) {
            generateAction()
        } else if (!hasSourceCreate && pendingLang.isCreate != true) {
            changeLangAction(pendingLang.code, true)
        } else {
            val langCodeToChange = if (hasSourceCreate) pendingLang.code else originLangCode
            changeLangAction(langCodeToChange, false)
        }
    }

    /**
     * Logs a finished generation. The translated text is joined and cut to its first 1000
     * characters, the source text likewise when it is given, and a null videoId is sent as the
     * text null.
     */
    fun reportCreate(
        eventName: String, lang: String,
        taskId: String, translate: List<Subtitle>?, origin: List<Subtitle>?
    ) {
        var targetText = ""
        translate?.forEach { targetText += it.text }
        val paramsMap = hashMapOf("isSuccess" to "1")
        paramsMap["model"] = if (isSingleLang) "single" else "Bilingual"
        paramsMap["trans_lang"] = if (!isSingleLang) originLangCode + "_" + lang else lang
        paramsMap["time"] = durationMs.toString()
        paramsMap["video_id"] = videoId.toString()
        paramsMap["trans_text"] = targetText.substring(0, minOf(1000, targetText.length))
        if (origin != null) {
            var originText = ""
            origin.forEach { originText += it.text }
            paramsMap["origin_text"] = originText.substring(0, minOf(1000, originText.length))
        }
        paramsMap["task_id"] = taskId
        Analytics.logEvent(eventName, paramsMap)
    }

    /**
     * Builds the style dialog on the current style but does not show it; callers show it
     * afterwards. Every change and the dismiss restyle the overlay. Without a loaded style nothing
     * happens.
     */
    fun showStyleDialog() {
        val currentStyle = styleData ?: return
        // This writes into styleData itself, which is the object the dialog edits.
        currentStyle.enable_subtitle = 1

        val dialog = ChooseSubtitleStyleDialog(
            this, currentStyle, true, false,
            selectedLang?.code ?: "en"
        )
        styleDialog = dialog
        dialog.styleChangeListener = { style, _, _ ->
            styleData = style
            renderCaptionsStyle()
        }
        dialog.setOnDismissListener {
            renderCaptionsStyle()
        }
        styleDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        styleDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        styleDialog?.window?.setDimAmount(0f)
    }

    /**
     * Shows a generation error. status picks the specific reaction and failStep the final toast,
     * and both can apply: status 19105 with failStep -1 shows the points dialog and then the
     * generic tip. The language dialog reopens unless the generate panel is visible.
     */
    fun handleErrorCode(
        failStep: Int, status: Int, code: Int,
        message: String?
    ) {
        if (binding.llSetting.visibility != View.VISIBLE) showLanguageDialog()
        if (status == 0) {
            dismissProgress()
            ToastUtils.showErrorCode(this, status, null)
            return
        }
        // For -11 and -7 a visible progress dialog stays open to show the failure page below;
        // every other status closes it.
        if ((status != -11 && status != -7) || progressDialog?.isVisible != true) dismissProgress()
        Log.d(TAG, "failStep:$failStep,status:$status,code:$code,message:$message")
        val noVoiceTips = R.string.vtran_tran_no_voice_tips
        // -11 shows the no-voice tip and -7 the file error, both on the progress dialog's failure
        // page.
        if (status == -11 || status == -7) {
            if (progressDialog?.isVisible == true) {
                progressDialog?.let {
                    val tips = getString(if (status != -11) R.string.ts_file_erro else noVoiceTips)
                    it.binding.tvTips.text = tips
                }
                progressDialog?.let {
                    it.binding.run {
                        rlProcess.visibility = View.GONE
                        rlFalse.visibility = View.VISIBLE
                    }
                }
            }
        } else if (status == 19920) {
            ToastUtils.showToast(
                this,
                getString(R.string.vtran_tran_no_voice_tips),
                false
            )
        } else {
            when (status) {
                19105 -> {
                    val myPoint1 = myPoint
                    val state1 = closeShow
                    val title = getString(R.string.point_not_enough)
                    val leftButton = getString(R.string.key_lv_cancle)
                    val rightButton = getString(R.string.mine_vip_active_now)
                    val arg = Bundle().apply {
                        putLong("myPoint", myPoint1)
                        putBoolean("closeShow", state1)
                        putBoolean("showTips", true)
                        putString("title", title)
                        putString("btnLeftStr", leftButton)
                        putString("btnRightStr", rightButton)
                    }
                    val dialog = MergeTipsDialog()
                    dialog.arguments = arg
                    // The dialog's choice fetches the equity again, and the equityData observer
                    // then updates the cost.
                    dialog.setDialogChoiceCallback {
                        viewModel.getUserEquity(this@VelvoRioEditMulActivity)
                    }
                    dialog.show(supportFragmentManager, "vt")
                }

                19106, 19107 -> {
                    val bundle = Bundle().apply {
                        putString("sourceNum", "AiSubtitles_QuantityMax")
                        putString("sourceSpace", "AiSubtitles_CapacityMax")
                        putString("entryPage", "Function")
                        putString("functionName", "AiSubtitle")
                        putString("subFeature", "generate")
                    }
                    BuyQuotaDialog().run {
                        arguments = bundle
                        show(this@VelvoRioEditMulActivity.supportFragmentManager, "BuyQuotaDialog")
                    }
                }
            }
        }
        // -2 and 0 show nothing more, -1 and 3 show a generic tip, and any other step shows the
        // error-code toast.
        when (failStep) {
            -2, 0 -> Unit
            -1, 3 -> ToastUtils.showToast(
                this,
                getString(R.string.home_st_ai_content_tips_erro_1),
                false
            )

            else -> ToastUtils.showErrorCode(this, status, code)
        }
    }

    /**
     * Runs once the local file's generation task exists. Playback rewinds, the pending language
     * becomes the shown one, erase mode ends, the list empties and the dialogs close.
     */
    fun onLocalLoaded() {
        showGuideOnce()
        binding.llText.visibility = View.VISIBLE
        seekToStart()
        updateCurrentSubtitle(false)
        pendingLang?.isCreate = true
        selectedLang = pendingLang
        isSingleLang = isSingleLangFlag
        updateTargetLangText()
        updateLangTabVisibility()
        updateCostView()
        clearSelectionState()
        languageDialog?.dismiss()
        displayCaptions.clear()
        captionsAdapter?.notifyDataSetChanged()
        showImportView()
        dismissProgress()
        dismissLanguage()
    }

    fun updateMicIcons() {
        binding.ivBasicCheck.setImageResource(
            if (isFreeMode) R.mipmap.ic_mic_open_w else R.mipmap.ic_mic_close
        )
        binding.ivAdvancedCheck.setImageResource(
            if (isFreeMode) R.mipmap.ic_mic_close else R.mipmap.ic_mic_open_w
        )
    }

    /**
     * Opens a new language dialog unless one is visible. It first fetches the subtitle state
     * again, then passes the mode, the id, the length in seconds, the pending language and the
     * settings panel height.
     */
    fun showLanguageDialog() {
        if (languageDialog?.isVisible == true) return
        viewModel.getSubtitleState(videoId)
        val singleChange = isSingleLang
        val uniqidArg = videoId
        val videoTimeSec = durationMs / 1000
        val currentLang = pendingLang
        val isFirst = isFirstShowDialog
        val panelHeight = binding.flSettingContainer.height
        val arg = Bundle().apply {
            putBoolean("isSingle", singleChange)
            putString("uniqid", uniqidArg)
            putLong("videoTime", videoTimeSec)
            putSerializable("currentLanguageBeanCreate", currentLang)
            putBoolean("showCost", true)
            putBoolean("isFirstShowDialog", isFirst)
            putInt("dialogHeight", panelHeight)
        }
        val dialog = VideoSubLanguageDialog().apply {
            arguments = arg
        }
        languageDialog = dialog
        dialog.progressTracker = LanguageDialogCallback(this)
        dialog.pendingTask = {
            updateCostView()
        }
        dialog.show(supportFragmentManager, "VelvoRioLanguageDialog")
    }

    override fun initBinding(): ActivityVelvoRioBlackBinding {
        return ActivityVelvoRioBlackBinding.inflate(layoutInflater)
    }

    /**
     * Reads the file from the intent. A remote file gets a LocalFileBean whose id is the current
     * time, saved so the upload manager knows it; onDestroy deletes it again unless a task was
     * created.
     */
    override fun initData() {
        super.initData()
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        deleteDialog = VtranDeleteDialog()
        if (AppConfig.distribution().isMainland) {
            maxSubtitleCount = 60
        }
        createProgressDialog()
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        durationMs = if (isLocalFile) {
            val file = intent.getSerializableExtra(
                "localFileBean"
            ) as LocalFileBean
            localFile = file
            file.duration
        } else {
            fileBean = intent.getSerializableExtra("fileBean") as FileBean
            val newFile = LocalFileBean(
                System.currentTimeMillis(),
                LoginManager.getUserInfo()?.user?.user_id ?: "",
                fileBean?.title ?: "",
                fileBean?.duration ?: 0L, 0L,
                fileBean?.filePlayerUrl ?: "",
                fileBean?.size ?: 0L, fileBean?.type ?: 0,
                fileBean?.uniqid, null, false, "", false,
                fileBean?.source ?: 0, 2, 0, 0, 0, 0, 0, 0,
                "", 2
            )
            localFile = newFile
            FileUploadTaskManager.saveFile(newFile)
            fileBean?.duration ?: 0L
        }
        localFile?.fileTaskType = 2
        var uniqid: String? = null
        // isAudio is true for file type 0 in both branches. A local file's id comes from
        // aliUniqidTemp and a remote file's from its uniqid.
        if (isLocalFile) {
            isAudio = localFile?.fileType == 0
            localFile?.let { FileUploadTaskManager.updateFile(it) }
            uniqid = localFile?.aliUniqidTemp
        } else {
            isAudio = fileBean?.type == 0
            uniqid = fileBean?.uniqid
        }
        videoId = uniqid
        updatePlayerVisibility()
        viewModel.getLangList()
        viewModel.getUserEquity(this)
        viewModel.getSubtitleState(videoId)
    }

    /**
     * Creates the player before any media is loaded. A remote file with an id loads its URL and
     * captions, and anything else loads as a local file. The controls hide after 3 seconds.
     */
    override fun initView() {
        super.initView()
        mainHandler.postDelayed(hideControlsRunnable, 3000)
        window.navigationBarColor =
            ContextCompat.getColor(
                this,
                R.color.home_bg_new
            )
        captionsLayoutManager = TopLayoutManager(this)
        binding.rvAddContent.layoutManager = captionsLayoutManager
        mExoPlayer = ExoPlayer.Builder(this)
            .build()
        binding.styledPlayerView.player = mExoPlayer
        mExoPlayer.addListener(playerListener)
        val id = videoId
        if (!isLocalFile && id != null)
            loadFileAndCaptions(id)
        else
            loadLocalFile()
        binding.recVideoTimeLine.setVideoMode(isAudio)
        binding.recVideoTimeLine.setShowOverCps(false)
        binding.flRemoveText.setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_8))
        binding.flRemoveText.setBorderWidth(2f)
        binding.flRemoveText.setColors(
            resources.getColor(R.color.bg_list_item_start, null),
            resources.getColor(R.color.bg_list_item_end, null),
            resources.getColor(R.color.bg_list_item_border_start, null),
            resources.getColor(R.color.bg_list_item_border_end, null)
        )

        binding.flRemoveLogo.setCornerRadius(resources.getDimensionPixelSize(R.dimen.dp_8))
        binding.flRemoveLogo.setBorderWidth(2f)
        binding.flRemoveLogo.setColors(
            Color.parseColor("#1A9DD5FF"),
            Color.parseColor("#1A4F84FF"),
            Color.parseColor("#9DD5FF"),
            Color.parseColor("#4F84FF")
        )
        binding.llSelectModelTips.setOnClickListener {
            ToastUtils.showStringResource(this@VelvoRioEditMulActivity, R.string.select_model_tips, false)
        }
        // The area selection is shown at full opacity only when isAudio is true, which matches the
        // click check on ivSelectSubtitle.
        binding.llSelectSubtitleArea.alpha = if (isAudio) 1f else 0.5f
        selectionBox = binding.selectionBox
        // Every box change recomputes the cost, since the erase cost depends on the boxes being
        // used.
        selectionBox?.setOnSelectionChangedListener { _, _, _, _ ->
            updateCostView()
        }
        selectionBox?.setOnMaxCountReachedListener {
            ToastUtils.showToast(this, getString(R.string.subtitle_eraser_max_remove_box_number), false)
        }
        clearSelectionState()
        updateMicIcons()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        FileUploadTaskManager.addTaskListener(styleChangeHolder)
        binding.run {
            ivDownSuccess.run {
                ivClose.setOnClickListener {
                    llDownSuccess.visibility = View.GONE
                }
                tvToCheckFile.setOnClickListener {
                    llDownSuccess.visibility = View.GONE
                }
            }
            viewModel.equityData.observe(this@VelvoRioEditMulActivity) {
                updateCostView()
            }
            viewModel.langListData.observe(this@VelvoRioEditMulActivity) { list ->
                langList = list?.toMutableList() ?: mutableListOf()
            }
            // The first language other than origin becomes the target, or origin if there is none.
            // For example, [origin, en] gives en with 2 languages, so the view is bilingual.
            viewModel.captionLangs.observe(this@VelvoRioEditMulActivity) { langs ->
                val list = langs ?: return@observe
                val targetLang = list.map { it.lang }.firstOrNull { it != originLangCode } ?: originLangCode
                onCaptionLangsLoaded(targetLang, list.size, null)
            }
            llSwitch.setOnClickListener {
                showLanguageDialog()
            }
            // indexOf compares with equals; a caption that is not in the list gives -1 and is
            // ignored.
            recVideoTimeLine.setOnSubtitleDoubleTapListener { caption ->
                displayCaptions.indexOf(caption).let { if (it >= 0) editCaption(it) }
            }
            // A timeline drag seeks the player and matches the overlay again at the new time.
            recVideoTimeLine.setOnTimeLineChangeListener { time ->
                mExoPlayer.seekTo(time.toLong())
                currentPosition = time.toLong()
                updateCurrentSubtitle(false)
            }
            recVideoTimeLine.setOnTimeLineScrollOverListener {
                pausePlayback()
            }
            recVideoTimeLine.setOnSubtitleSelectListener { selected ->
                selectedCaption = selected
                setBottomBarVisible(true)
            }
            recVideoTimeLine.setOnSubtitleEditListener { _, caption ->
                displayCaptions.indexOf(caption).let { if (it >= 0) editCaption(it) }
            }
            recVideoTimeLine.setOnCancelSubtitleSelectListener {
                selectedCaption = null
                setBottomBarVisible(false)
            }
            llTimeLineEdit.setOnClickListener {
                val index = displayCaptions.indexOf(selectedCaption ?: return@setOnClickListener)
                if (index >= 0) editCaption(index)
            }
            llDel.setOnClickListener {
                val index = displayCaptions.indexOf(selectedCaption ?: return@setOnClickListener)
                if (index >= 0) deleteItem(index)
            }
            recVideoTimeLine.setOnSubtitleDragOver {
                updateCurrentSubtitle(true)
            }
            flTimeLineBottomHandle.setOnClickListener {
                setBottomBarVisible(false)
            }
            llImport.setOnClickListener {
                pausePlayback()
            }
            tvTitle.setOnClickListener {
                showRenameDialog()
            }
            ivEdit.setOnClickListener {
                showRenameDialog()
            }
            flPlayer.setOnClickListener {
                if (mExoPlayer.isPlaying) {
                    pausePlayback()
                } else {
                    playPlayback()
                }
            }
            rlGuide.setOnClickListener {
                hideGuide()
            }
            rlGuideWatermarkRemove.setOnClickListener {
                hideWatermarkGuide()
            }
            // Erase mode toggles only when isAudio is true. Turning it on asks the next layout
            // pass to size the selection box.
            ivSelectSubtitle.setOnClickListener {
                if (!isAudio) return@setOnClickListener
                if (eraseEnabled) {
                    clearSelectionState()
                } else {
                    eraseEnabled = true
                    adjustLayoutWeights()
                    binding.selectionBox.visibility = View.VISIBLE
                    binding.ivSelectSubtitle.isSelected = true
                    binding.llEraseAndModel.visibility = View.VISIBLE
                    resizeBoxPending = true
                    adjustPlayerLayout()
                    updateCostView()
                }
            }
            flRemoveLogo.setOnClickListener {
                binding.flRemoveLogo.isSelected = true
                binding.flRemoveText.isSelected = false
            }
            flRemoveText.setOnClickListener {
                binding.flRemoveLogo.isSelected = false
                binding.flRemoveText.isSelected = true
            }
            updateMicIcons()
            // Switching the model updates the cost and the mic icons.
            llBasic.setOnClickListener { isFreeMode = true; updateCostView(); updateMicIcons() }
            llAdvanced.setOnClickListener { isFreeMode = false; updateCostView(); updateMicIcons() }
            ivBack.setOnClickListener {
                finish()
            }
            ivPausePlay.setOnClickListener {
                if (mExoPlayer.isPlaying) {
                    pausePlayback()
                } else {
                    playPlayback()
                }
            }
            llText.setOnClickListener {
                if (styleDialog == null) showStyleDialog()
                styleDialog?.show()
            }
            seekBar.setOnSeekBarChangeListener(seekListener)
            llTabLang.setOnClickListener {
                showLanguageDialog()
            }
            llTabStyle.setOnClickListener {
                if (styleDialog == null) showStyleDialog()
                styleDialog?.show()
            }
            llTabClear.setOnClickListener {
                resetLang()
            }
            rvAddContent.addOnScrollListener(ScrollStateListener(this@VelvoRioEditMulActivity))
            // In erase mode a tap on the player only leaves erase mode; otherwise it toggles
            // playback.
            flPlayer.setOnClickListener {
                if (eraseEnabled) {
                    clearSelectionState()
                    return@setOnClickListener
                }
                if (mExoPlayer.isPlaying) {
                    pausePlayback()
                } else {
                    playPlayback()
                }
            }
            ivPlay.setOnClickListener {
                playPlayback()
            }
            ivPause.setOnClickListener {
                pausePlayback()
            }
            KeyboardHelper.register(
                this@VelvoRioEditMulActivity,
                VelvoRioListener(this@VelvoRioEditMulActivity)
            )
            llLang.setOnClickListener {
                showLanguageDialog()
            }
            llGenerateTips.setOnClickListener {
                onGenerateClick()
            }
            rlMerge.setOnClickListener {
                pausePlayback()
            }
        }
    }

    /**
     * Returns to the source-only state: single mode, pendingLang set to the source language and
     * nothing shown. Then it shows the generate panel with a new adapter.
     */
    fun resetLang() {
        isSingleLang = true
        pendingLang = LanguageBeanCreate(originLangCode, getString(R.string.vtran_source), false)
        selectedLang = null
        updateTargetLangText()
        updateLangTabVisibility()
        updateCostView()
        showSettingPanel()
        setupCaptionsAdapter()
    }

    /**
     * Stores the imported text file and shows the saved-file panel. The path text depends on the
     * distribution channel.
     */
    fun setImportFile(uri: Uri?, name: String?) {
        importUri = uri
        importName = name
        mimeType = "text/plain"
        binding.run {
            ivDownSuccess.run {
                tvLocalSavePath.text = (getString(
                    if (DeviceUtils.channel == "chn-oppo") R.string.vt_import_file_path_dor_oppo else R.string.vt_import_file_path_dor
                ))
                llDownSuccess.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops playback and the frame updater, shows the paused position and the play button, and
     * restarts the 3-second hide timer.
     */
    fun pausePlayback() {
        val currentPosition = mExoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        mExoPlayer.pause()
        mainHandler.removeCallbacks(frameUpdater)
        if (isAudio.not()) binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
        binding.ivPlay.visibility = View.VISIBLE
        binding.ivPause.visibility = View.GONE
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(hideControlsRunnable, 3000)
    }

    /**
     * Starts playback and posts the frame updater at once, so the overlay follows playback from
     * the first tick.
     */
    fun playPlayback() {
        mExoPlayer.play()
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
        if (isAudio.not()) Glide.with(this@VelvoRioEditMulActivity).load(R.drawable.bg_audio_default).centerInside().into(binding.ivAudio)
        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.VISIBLE
        mainHandler.postDelayed(frameUpdater, 0)
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(hideControlsRunnable, 3000)
    }

    /**
     * Plays the remote file from its player URL, or fetches a URL by uniqid when none is stored.
     * Captions are requested separately and go to onCaptionsLoaded; a response that is not a list
     * gives null, which onCaptionsLoaded ignores.
     */
    fun loadFileAndCaptions(uniqid: String) {
        pausePlayback()
        var loadedCaptions: List<ResponseSaveCaptions?>? = null
        binding.tvTitle.text = fileBean?.title
        val playerUrl = fileBean?.filePlayerUrl
        if (playerUrl != null) {
            loadMedia(fileBean?.duration ?: 0L, playerUrl)
        } else {
            fileBean?.uniqid?.let {
                VideoApi.getVodInfo(it, object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        val url = data as? String ?: return
                        loadMedia(fileBean?.duration ?: 0L, url)
                    }
                }, this)
            }
        }
        SubtitlesApi.getCaptions(RequestGetCaptions(uniqid, null), object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val captions = (data as? List<*>)?.map { it as ResponseSaveCaptions? }
                loadedCaptions = captions
                onCaptionsLoaded(captions)
            }
        })
    }

    fun showSettingPanel() {
        binding.llSetting.visibility = View.VISIBLE
        binding.ivEdit.visibility = View.GONE
        binding.llImport.visibility = View.GONE
    }

    /**
     * The source language, or no language, shows the source label. Otherwise the name comes from
     * the language itself, then from langList, then from the code; only a null name falls through.
     * Bilingual mode adds the name after the source label.
     */
    fun updateTargetLangText() {
        val lang = selectedLang
        val originDesc = getString(R.string.vtran_source)
        if (lang == null || lang.code == originLangCode) {
            binding.tvTargetLang.text = originDesc
            return
        }
        val targetName = lang.name ?: langList.firstOrNull { it.code == lang.code }?.title ?: lang.code
        binding.tvTargetLang.text = if (isSingleLang) {
            targetName
        } else {
            "$originDesc + $targetName"
        }
    }

    /**
     * Shows the cost of the pending generation and changes nothing while the cost or the pending
     * language is unknown. The free-trial row shows only when no language exists yet. Costs are
     * shown when the view model asks for it or when languages exist, and tracks that already exist
     * are not charged again.
     */
    fun updateCostView() {
        val cost = viewModel.getCost(durationMs / 1000) ?: return
        val langs = viewModel.captionLangs.value
        val noActiveLang = langs.isNullOrEmpty()
        val hasOrigin = langs?.any { it.lang == originLangCode } == true
        val createLang = pendingLang ?: return
        val hasTarget = langs?.any { it.lang == createLang.code } == true
        val eraseCost = if (isFreeMode) cost.basicEraseCost else cost.advancedEraseCost
        binding.llFree.visibility = if (cost.freeTrialAvailable && noActiveLang) View.VISIBLE else View.GONE
        binding.tvRecommend.text = getString(
            R.string.key_free_trial, cost.freeTrialCount
        )
        if (cost.showCost || !noActiveLang) {
            var sourceCost = cost.sourceCost
            var translateCost = cost.translateCost
            if (isSingleLang) {
                if (hasTarget) {
                    binding.llGenerateTips.visibility = View.GONE
                } else {
                    if (createLang.code != originLangCode) {
                        // Single mode with the target missing: if origin exists only the
                        // translation is charged, otherwise source plus translation. With source
                        // 10 and translate 5 and no origin, the cost is 15, plus the erase cost in
                        // erase mode.
                        sourceCost = if (hasOrigin) translateCost else sourceCost + translateCost
                    }
                    binding.tvCost.text = (sourceCost + if (eraseEnabled) eraseCost else 0).toString()
                    binding.llGenerateTips.visibility = View.VISIBLE
                }
            } else if (hasTarget && hasOrigin) {
                binding.llGenerateTips.visibility = View.GONE
            } else {
                // Bilingual mode with one track missing: an existing target costs nothing and a
                // missing origin adds the source cost. With the target present and origin missing,
                // the total is 0 + 10.
                if (hasTarget) translateCost = 0
                val total = if (!hasOrigin) translateCost + sourceCost else translateCost
                binding.tvCost.text = (total + if (eraseEnabled) eraseCost else 0).toString()
                binding.llGenerateTips.visibility = View.VISIBLE
            }
            // An available free trial hides the cost tips even where a cost was just set.
            if (cost.freeTrialAvailable) binding.llGenerateTips.visibility = View.GONE
        }
    }

    /**
     * When isAudio is true the player view is shown and the cover image hidden; otherwise the
     * player view stays invisible but keeps its layout.
     */
    fun updatePlayerVisibility() {
        binding.run {
            ivAudio.visibility = if (isAudio) View.GONE else View.VISIBLE
            styledPlayerView.visibility = if (isAudio) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The caption edit bar and the tab card swap places.
     */
    fun setBottomBarVisible(visible: Boolean) {
        binding.rlTimeLineBottom.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cvTab.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Applies styleData to the overlay and does nothing until a style exists. Alignments 1, 4 and
     * 7 align left, 3, 6 and 9 align right, and anything else is centered, always at the bottom.
     */
    fun renderCaptionsStyle() {
        val style = styleData ?: return
        Log.d(TAG, "renderCaptionsStyle: $style")
        val alignment = style.alignment
        val align = when (alignment) {
            1, 4, 7 -> Gravity.LEFT
            3, 6, 9 -> Gravity.RIGHT
            else -> Gravity.CENTER
        }

        // Colors are r,g,b,a strings with alpha from 0 to 1, so 0,0,0,0.4 becomes alpha 102. An
        // empty font color falls back to opaque black.
        val fontColor = if (style.font_color != "") style.font_color else "0,0,0,1"
        val backColor = style.backcolor
        val fontSize = style.font_size
        val fontBold = style.font_bold
        val fontItalic = style.font_italic
        val fontUnderline = style.font_underline
        val offsetY = style.vertical_position
        val strokeWidth = style.stroke_width
        val strokeColorString = style.stroke_color ?: "0,0,0,0.4"
        val font = style.font
        val lp = binding.llText.layoutParams as FrameLayout.LayoutParams
        // The background appears only when it is enabled and a color exists.
        if (style.enable_bg) {
            if (backColor != null) {
                val rgba = backColor.split(",")
                val argb = Color.argb(
                    (rgba[3].toFloat() * 255).toInt(),
                    rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt()
                )
                val strokeArgb = Color.argb(
                    (rgba[3].toFloat() * 255).toInt(),
                    rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt()
                )
                val bgDrawable = try {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(argb)
                        setStroke(0, strokeArgb)
                        cornerRadius = 8f
                    }
                } catch (e: Exception) {
                    GradientDrawable()
                }
                binding.llText.background = bgDrawable
            } else {
                binding.llText.background = null
            }
        } else {
            binding.llText.background = null
        }

        val textGravity = Gravity.BOTTOM or align
        lp.gravity = textGravity
        // vertical_position is a percentage of the player height: 10 on a 600 px player gives a 60
        // px bottom margin.
        lp.bottomMargin = (offsetY / 100.0f * subtitleAreaHeight / 1).toInt()
        // A font file that fails to load falls back to the default typeface.
        val typeface = try {
            Typeface.createFromFile(CollectionUtils.getFontPath(font, fontBold))
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }

        // The side padding is 5% of the player width, for example 54 px on a 1080 px wide player.
        val horizontalPadding = (containerWidth * 0.05).toInt()
        binding.llText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        Log.d(TAG, "setPadding :$horizontalPadding")
        subtitleViews.forEach { label ->
            val letterSpacing = style.letter_spacing
            label.strokeWidth = strokeWidth.toFloat()
            label.setPadding(
                label.paddingLeft, resources.getDimensionPixelSize(R.dimen.dp_1),
                label.paddingRight, resources.getDimensionPixelSize(R.dimen.dp_1)
            )
            label.setIncludeFontPadding(false)
            // Clearing all paint flags first removes an earlier underline; the underline flag is
            // set again only when the style asks for it.
            label.paint.setFlags(0)
            label.paint.isAntiAlias = true
            // Letter spacing is in ems, so the pixel value is divided by the text size. This reads
            // the size from before this call, since the new size is set at the end; for example, 2
            // px at 40 px gives 0.05.
            label.letterSpacing = letterSpacing / label.textSize * letterScale
            // Without stroke the width is set to 0, which overrides the width set above.
            if (styleData?.enable_stroke == true) {
                val outlineColorHex = ColorUtils2.rgbaToHex(strokeColorString)
                Log.d(TAG, "Converted strokeColor to Hex: $outlineColorHex")
                val parsedColor = Color.parseColor(outlineColorHex)
                Log.d(TAG, "Parsed color int: $parsedColor")
                label.strokeColor = parsedColor
            } else {
                label.strokeWidth = 0.0f
            }

            val colorRgba = fontColor!!.split(",")
            label.setTextColor(
                Color.argb(
                    (colorRgba[3].toFloat() * 255).toInt(),
                    colorRgba[0].toInt(),
                    colorRgba[1].toInt(),
                    colorRgba[2].toInt()
                )
            )
            label.gravity = textGravity
            label.typeface = typeface
            // The trailing space is added or removed so that it exists only while the text is
            // italic.
            if (fontItalic) {
                label.setTypeface(typeface, Typeface.ITALIC)
                // A trailing space keeps the slanted last glyph from being clipped
                if (label.text.isNotEmpty() && !label.text.endsWith(" ")) {
                    label.text = "${label.text} "
                }
            } else {
                if (label.text.isNotEmpty() && label.text.endsWith(" ")) {
                    label.text = label.text.toString().substring(0, label.text.length - 1)
                }
            }
            if (fontUnderline) label.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            if (isAudio) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * letterScale)
            } else {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * letterScale)
            }
        }
    }

    /**
     * Sends only when the task has a server id; the callback runs only on success.
     */
    fun saveCaptionsRemote(captions: RequestSaveCaptions, callback: () -> Unit) {
        if (videoId != null) {
            SubtitlesApi.syncCaptions(captions, object : ResultCallback {
                override fun onSuccess(data: Any?) = callback()
            }, this)
        }
    }

    /**
     * Releases the player and the timeline, cancels the posted runnables, and removes the file
     * record if no task was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExoPlayer.release()
        binding.recVideoTimeLine.release()
        mainHandler.removeCallbacks(frameUpdater)
        mainHandler.removeCallbacks(hideControlsRunnable)
        localFile?.let {
            if (it.createTask == 0) FileUploadTaskManager.deleteFileRecord(it.id)
        }
        FileUploadTaskManager.removeTaskListener(styleChangeHolder)
        KeyboardHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
        mainHandler.postDelayed(hideControlsRunnable, 3000)
    }

    /**
     * Finishes a dismiss that was put off while the state was saved.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            Log.d(TAG, "supportFragmentManager")
            dismissProgress()
        }
    }

    /**
     * The bottom spacer takes the height of the bottom inset.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    fun updateCurrentSubtitle(forceScroll: Boolean) {
        var index = currentIndex
        val captions = visibleCaptions
        if (captions.size >= 1 && captions[0].subtitles != null) {
            // Deleting captions can leave currentIndex past the end of the list, so it is clamped
            // to the last entry before being used as a start point. On an empty list this gives
            // 0, and the size check below stops any indexing with it.
            if (currentIndex >= captions[0].subtitles.size) {
                currentIndex = (captions[0].subtitles.size - 1).coerceAtLeast(0)
                index = currentIndex
            }
            val size = captions[0].subtitles.size
            if (size > 0) {
                val subtitles = captions[0].subtitles
                var found = false
                // Search from the last active index in the direction playback moved
                if (currentPosition >= lastCheckedTime) {
                    for (i in index until size) {
                        if (currentPosition >= subtitles[i].start && currentPosition < subtitles[i].end) {
                            found = true
                            index = i
                            break
                        }
                        // Stops once the time lies after the last active line's end and before
                        // this line's start, which is a gap between lines.
                        if (currentPosition > subtitles[currentIndex].end && currentPosition < subtitles[i].start) {
                            break
                        }
                    }
                } else {
                    for (i in index downTo 0) {
                        if (currentPosition >= subtitles[i].start && currentPosition < subtitles[i].end) {
                            index = i
                            found = true
                            break
                        }
                        // Backward counterpart: stops once the time lies before the last active
                        // line's start and after this line's end.
                        if (currentPosition < subtitles[currentIndex].start && currentPosition > subtitles[i].end) {
                            break
                        }
                    }
                }
                lastCheckedTime = currentPosition
                // The view updates only when the found state or the index changed, or when the
                // call forces it, as edits do to refresh the text.
                if (subtitleActive != found || currentIndex != index || forceScroll) {
                    subtitleActive = found
                    currentIndex = index
                    if (index >= captions[0].subtitles.size) {
                        currentIndex = captions[0].subtitles.size - 1
                        index = captions[0].subtitles.size - 1
                    }
                    // When nothing is found, the text still takes the line at index, but the view
                    // is hidden.
                    subtitleViews[0].visibility = if (found) View.VISIBLE else View.GONE
                    val caption = captions[0].subtitles[index]
                    // Bilingual text is the primary line, a newline, and the second track's line
                    // with the same start time.
                    if (!isSingleLang && captions.size > 1) {
                        val source2Caption = captions[1].subtitles.firstOrNull {
                            it.start == caption.start
                        }
                        if (source2Caption != null) {
                            subtitleViews[0].text = "${caption.text}\n${source2Caption.text}"
                        } else {
                            subtitleViews[0].text = caption.text
                        }
                    } else {
                        subtitleViews[0].text = caption.text
                    }
                    captionsAdapter?.selectPosition(index)
                    // No scrolling happens while the user scrolls. Otherwise the list jumps when
                    // scrollAlways is set, and otherwise smooth scrolls unless the last item is
                    // fully visible.
                    if (scrollLocked.not()) {
                        if (scrollAlways) {
                            binding.rvAddContent.scrollToPosition(index)
                            return
                        }
                        val lastVisiblePosition =
                            captionsLayoutManager.findLastCompletelyVisibleItemPosition()
                        if (lastVisiblePosition != captionsLayoutManager.itemCount - 1) {
                            binding.rvAddContent.smoothScrollToPosition(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewinds the player, the seek bar, the list selection and the timeline to 0.
     */
    fun seekToStart() {
        pausePlayback()
        currentIndex = 0
        mExoPlayer.seekTo(0L)
        binding.run {
            seekBar.progress = 0
            captionsAdapter?.selectPosition(0)
            rvAddContent.scrollToPosition(0)
            recVideoTimeLine.setCurrentTime(0)
        }
    }

    /**
     * The clear tab shows only in single mode while a language other than origin is shown.
     */
    fun updateLangTabVisibility() {
        val curLang = selectedLang
        val isOriginal = !(curLang != null && curLang.code != originLangCode)
        binding.llTabClear.visibility =
            if (!isSingleLang || isOriginal) View.GONE else View.VISIBLE
    }

    // ---- Names the screen's callbacks and listeners use for the members above ----
    var uniqid: String?
        get() = videoId
        set(value) {
            videoId = value
        }

    /** The task's uniqid, used to fetch and save its captions. */
    val currentTaskId: String? get() = videoId
    var selectedFile: FileBean?
        get() = fileBean
        set(value) {
            fileBean = value
        }
    var selectedLocalFile: LocalFileBean?
        get() = localFile
        set(value) {
            localFile = value
        }
    var isVideo: Boolean
        get() = !isAudio
        set(value) {
            // isVideo is the inverse of isAudio, in both directions.
            isAudio = !value
        }
    var duration: Long
        get() = durationMs
        set(value) {
            durationMs = value
        }
    val subtitleItems: ArrayList<CaptionsMul> get() = displayCaptions
    var subtitleAdapter: MultiListAdapter?
        get() = captionsAdapter
        set(value) {
            captionsAdapter = value
        }

    /** Captions of every language of the task, one entry per language. */
    val captionList: ArrayList<ResponseSaveCaptions> get() = captionsResponses
    var currentLanguage: LanguageBeanCreate?
        get() = selectedLang
        set(value) {
            selectedLang = value
        }
    var pendingLanguage: LanguageBeanCreate?
        get() = pendingLang
        set(value) {
            pendingLang = value
        }
    var sourceLangCode: String
        get() = dialogSourceLang
        set(value) {
            dialogSourceLang = value
        }
    var multiSelectionBox: MultiSelectionBoxView?
        get() = selectionBox
        set(value) {
            selectionBox = value
        }

    /** Reference height for subtitle scaling: the video's height, or 1080 for audio. */
    var vHeight: Float
        get() = videoHeight
        set(value) {
            videoHeight = value
        }
    var vecHeight: Int
        get() = subtitleAreaHeight
        set(value) {
            subtitleAreaHeight = value
        }
    var vecWidth: Int
        get() = containerWidth
        set(value) {
            containerWidth = value
        }
    var realHeight: Float
        get() = letterScale
        set(value) {
            letterScale = value
        }

    /** The subtitle style in use, the default one until the task's style is loaded. */
    val mRichTextExComposer: ResponseStyleDataVTran
        get() = styleData ?: defaultStyle.also { styleData = it }
    val handler: Handler get() = mainHandler
    var isUserScrolling: Boolean
        get() = scrollLocked
        set(value) {
            scrollLocked = value
        }

    /** Lets the list follow playback again after the user stopped scrolling it. */
    val scrollRunnable = Runnable { scrollLocked = false }

    fun pausePlayer() = pausePlayback()

    /** Redraws the subtitles with the style now in [styleData]. */
    fun applyStyleState() = renderCaptionsStyle()

    /** Copy of the caption being edited, taken before the edit. */
    var originalCaption: CaptionsMul? = null
    fun editSubtitle(position: Int) = editCaption(position)
    fun loadSubtitles(uniqid: String) = loadFileAndCaptions(uniqid)
    fun initTextLayout() = renderCaptionsStyle()
    /**
     * The return value of done is ignored, and done runs only after a successful save.
     */
    fun saveCaptions(captions: RequestSaveCaptions, done: () -> Any?) = saveCaptionsRemote(captions) { done() }

    // ---- Names the language-switch and delete-confirm callbacks of app/velvorio/callback use ----
    fun applyLanguage(lang: LanguageBeanCreate, singleChange: Boolean, newShow: Boolean, myPoint: Long, type: Int) =
        applyLanguageChange(lang, singleChange, newShow, myPoint, type)

    /** Cost and points shown for the chosen language. */
    fun updateSaveState() = updateCostView()
    fun refreshCaptionList() = refreshSubtitleData()
    fun refreshPreview() = updateCurrentSubtitle(true)
    fun updateLanguageViews() {
        updateTargetLangText()
        updateLangTabVisibility()
    }

    /** Single-language mode picked in the language dialog, applied once the switch completes. */
    val isPendingSingleLang: Boolean get() = isSingleLangFlag
    val dialogFragment: VideoSubLanguageDialog? get() = languageDialog

    /** Asks the server to switch the task's languages; [done] runs when it succeeded. */
    fun requestLanguageSwitch(taskId: String, singleLang: Boolean, done: () -> Unit) =
        changeSubLang(taskId, singleLang, done)

    /**
     * Shown only when it is not already added and the state allows a fragment transaction.
     */
    fun showLoading() {
        if (!tempHolder.isAdded && !supportFragmentManager.isStateSaved) {
            tempHolder.show(supportFragmentManager, "switchLoading")
        }
    }

    /** The language dialog is no longer the first-open one. */
    fun finishSwitch() = dismissLanguage()
    fun updateTabs() = updateLangTabVisibility()
    fun notifyAdapter() {
        captionsAdapter?.notifyDataSetChanged()
    }

    /** Fetches the style of the selected language. */
    fun loadStyle() {
        // Without a server id no request is sent; with no selected language, the source track's
        // style is fetched.
        val id = videoId ?: return
        SubtitlesApi.getCaptionsStyle(id, selectedLang?.code ?: originLangCode, SubtitlesResultCallback(this), this)
    }

    /**
     * Shows or hides the caption edit bar; hiding it also drops the selection and closes the
     * switch loading, which is the last step of a language switch.
     */
    fun setControlsEnabled(enabled: Boolean) {
        setBottomBarVisible(enabled)
        if (!enabled) {
            selectedCaption = null
            if (tempHolder.isAdded && !supportFragmentManager.isStateSaved) tempHolder.dismiss()
        }
    }

    val globalFragmentDialog: VtranDeleteDialog? get() = deleteDialog
    var activeDialogCallback: BaseFragmentDialog.DialogChoiceCallback? = null

    /** Confirmed delete of the caption at [position]. */
    fun handleDialogResult(position: Int) = deleteCaption(position)
    /**
     * Same as setControlsEnabled, but it does not close the loading dialog.
     */
    fun refreshTimeline(visible: Boolean) {
        setBottomBarVisible(visible)
        if (!visible) selectedCaption = null
    }

    /**
     * Helpers that need no activity state, plus thin entry points that take the activity as an
     * argument.
     */
    companion object {
        /** Value the decompiled callers read before each branch; it has no effect. */
        const val initialIndex = 0

        fun trackEvent(clickName: String) = trackClick(clickName)

        /** Rebuilds the shown captions of [activity] for its selected language. */
        fun refreshSubtitles(activity: VelvoRioEditMulActivity) = activity.refreshSubtitleData()

        /** A translation task of [activity] failed: the progress closes and the error is shown. */
        fun showTranslationError(
            activity: VelvoRioEditMulActivity, lang: String?, subCode: Int, extraCode: Int, message: String?
        ) {
            // Handled as failStep -1, so the generic tip toast follows the status reaction.
            Log.d(activity.TAG, "translation failed: lang=$lang, status=$subCode, code=$extraCode")
            activity.handleErrorCode(-1, subCode, extraCode, message)
        }

        /** Reports a failed translation task of [activity] as a failed result. */
        fun trackTranslationFailure(
            activity: VelvoRioEditMulActivity, code: Int, subCode: Int, extraCode: Int, message: String?
        ) {
            Log.d(activity.TAG, "translation failure code=$code, extra=$extraCode")
            // code becomes failStep and subCode the state, so a state of 0 reports code as the
            // status.
            activity.reportResult(activity.currentTaskId, subCode, code, message)
        }

        /** A translation finished or stopped: its progress page is closed. */
        fun clearTranslationState(activity: VelvoRioEditMulActivity) = activity.dismissProgress()


        /**
         * Uses binary megabytes with two decimals, in the default locale's number format:
         * 1,572,864 bytes gives 1.50 MB. A null or non-positive size gives 0 MB.
         */
        fun formatSizeMb(size: Long?): String {
            return if (size != null && size > 0) {
                String.format("%.2f MB", size / 1048576.0)
            } else {
                "0 MB"
            }
        }

        /**
         * Logs a clickButton event with the given name under Click_AiSubtitles.
         */
        fun trackClick(clickName: String) {
            PlayerUtils.trackEvent("clickButton", clickName, "Click_AiSubtitles")
        }

        /**
         * URLEncoder uses form encoding, which writes spaces as +, so these are turned into %20: a
         * b.mp4 gives a%20b.mp4. If encoding throws, the input is returned unchanged.
         */
        fun encodeUrl(url: String): String {
            return try {
                val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                encodedUrl.replace("+", "%20")
            } catch (e: Exception) {
                Log.e("EncodeUrl", "Failed to encode URL", e)
                url
            }
        }

        /**
         * Only a path with exactly one slash is cut: dir/a.mp4 and /a.mp4 both give a.mp4, while
         * a/b/c.mp4 and a.mp4 come back unchanged.
         */
        fun lastPathSegment(path: String): String {
            val parts = path.split('/')
            return if (parts.size == 2) parts[1] else path
        }

        /**
         * Hours appear only when there is at least one: 3,725,000 ms gives 1:02:05 and 65,000 ms
         * gives 01:05. Milliseconds are dropped, not rounded.
         */
        fun formatTime(timeInMillis: Long): String {
            val totalSeconds = timeInMillis / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
