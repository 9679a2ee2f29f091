/*
 * Runs a real-time speech-to-text screen. initData reads the language from the intent and asks
 * RealtimeSttApi for a token, equity and price, and the answers are posted into LiveData fields of
 * RealTimeSttViewModel. initView builds a two-page pager and its click handlers.
 * initViewObservable then attaches observers: five with observeForever, which onDestroy must
 * remove, and six tied to the activity lifecycle. On resume, a shortfall of points with no paused
 * time stops recognition and shows a purchase sheet, and a negative count shows an error sheet.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.realtime

import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.RealtimeSttApi
import app.font.AttendCallback
import choice.ChoiceCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivityRealtimeRecBinding
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.dialog2.BuyJustDialog
import app.dialog2.SaveWaitingDialog
import app.dialog.DialogFactory
import helper.LifecycleHelper
import app.history.ListIndexHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import purchase.BuyClickCallback
import app.observers.RealTimeClickListener
import app.observers.RealTimeSttCallback
import app.observers.RealTimeSttViewModel
import app.observers.RealtimeKeypointsFragment
import app.observers.RealtimeObserver
import app.observers.RealtimeSourceFragment
import app.observers.RealtimeSttBackDialog
import app.observers.TabPageChangeListener
import app.observers.TabPagerAdapter
import app.observers.realTimeSaveSegments
import tasks.ActivityTask
import app.util.LanguageUtils
import app.common.VipManager

class RealTimeSTTActivity : BaseActivity<ActivityRealtimeRecBinding>() {

    /**
     * Comes from viewModels, so it is scoped to this activity and outlives configuration changes,
     * unlike the views bound here.
     */
    val viewModel by viewModels<RealTimeSttViewModel>()

    /**
     * initView fills this with the source page first and the key-points page second, and its size
     * becomes the pager's offscreenPageLimit.
     */
    @JvmField val fragments = mutableListOf<Fragment>()

    var currentTab = 0

    /** When set, the next page selection is not tracked (TabPageChangeListener resets it). */
    @JvmField var suppressTrack = false

    /** Failed segment saves of this page; realTimeSaveSegments tries five times. */
    var counter = 0

    /**
     * This holds only until initData replaces it with the code from the intent, when the intent
     * carries one.
     */
    var languageCode: String = LanguageUtils.getTranslationLanguage()

    var hasShownError = false

    var isSaving = false

    var savingDialog: SaveWaitingDialog? = null

    /**
     * In onResume, any nonzero value keeps the purchase sheet from showing even when points are
     * short, and instead dismisses a visible one.
     */
    var pausedDuration: Long = 0

    var vipDialog: BuyJustDialog? = null       // Equity sheet
    var errorDialog: BuyJustDialog? = null     // Error sheet
    /**
     * Nothing in this class sets this to false, and while it stays true onResume skips
     * showVipDialog.
     */
    var isFirstResume = true
    /**
     * This is read once, when the activity is constructed, and onResume compares it with
     * minPointsRequired: with 5 points and a minimum of 8, the sheet is due.
     */
    var availablePoints = VipManager.getAvailablePoints()
    var minPointsRequired = 8L

    /**
     * These five are registered with observeForever, so they receive updates whatever the
     * lifecycle state until onDestroy removes them one by one.
     */
    val durationObserver = RealtimeObserver(this, 0)
    val volumeObserver = RealtimeObserver(this, 1)
    val dataObserver = RealtimeObserver(this, 2)
    val statusObserver = RealtimeObserver(this, 3)
    val countObserver = RealtimeObserver(this, 4)

    /**
     * Lazy, so the instance put into fragments is the same one other code reaches through this
     * property.
     */
    val sourceFragment by lazy { RealtimeSourceFragment() }

    override fun setStatusBarDark(): Boolean = true

    override fun initBinding() = ActivityRealtimeRecBinding.inflate(layoutInflater)

    override fun initData() {
        // A missing extra, or one that is not a LanguageBeanCreate, turns the safe cast into null,
        // and then the saved translation language is used.
        languageCode = intent.getSerializableExtra("language")
            .run { this as? LanguageBeanCreate }?.code ?: LanguageUtils.getTranslationLanguage()

        viewModel.deviceId = languageCode

        // The token is requested with "zh" for "tw"
        var language = viewModel.deviceId
        if (language == "tw") {
            language = "zh"
        }
        // Both calls post into view-model LiveData. Observers attached later in initViewObservable
        // still get the last posted value.
        RealtimeSttApi.getRealtimeToken(language, viewModel.tokenState, viewModel.errorLiveData)
        RealtimeSttApi.loadEquity(viewModel.equityLiveData, viewModel.priceLiveData)
        super.initData()
    }

    override fun initView() {
        // Screens with a smallest width of 600 dp or more count as "pad". Narrower screens use the
        // physical diagonal: 1080 px at 420 dpi is about 2.57 in, and 2340 px at 420 dpi is about
        // 5.57 in, giving about 6.1 in, so "phone".
        val device = if (resources.configuration.smallestScreenWidthDp < 600) {
            val displayMetrics = resources.displayMetrics
            val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
            val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
            if (Math.sqrt((heightInches * heightInches + widthInches * widthInches).toDouble()) >= 7.0) "pad" else "phone"
        } else {
            "pad"
        }
        Analytics.logEvent("Expose_RealtimeAudioToText", hashMapOf<String, String>().apply {
            put("device", device)
            put("showPage", "1")
        })
        ListIndexHolder.setSpeechTextListIndex(1)
        binding.tvCost.text = "2"


        // Keeps the display awake for the whole session; onDestroy clears the flag.
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        showBaseLoadingDialog()

        fragments.apply {
            add(sourceFragment)
            add(RealtimeKeypointsFragment())
        }
        binding.vpContent.adapter = TabPagerAdapter(this, 0)

        // Every click goes through one RealTimeClickListener class, told apart by kind: 2 and 3
        // for the tabs, 4 for pause/play, 5 for stop, 0 for the cost tips, and 1 for back.
        binding.llTab1.setOnClickListener(RealTimeClickListener(this, 2))
        binding.llTab2.setOnClickListener(RealTimeClickListener(this, 3))
        binding.vpContent.registerOnPageChangeCallback(TabPageChangeListener(this))
        binding.ivPausePlay.setOnClickListener(RealTimeClickListener(this, 4))
        binding.ivStop.setOnClickListener(RealTimeClickListener(this, 5))
        binding.ivCostTips.setOnClickListener(RealTimeClickListener(this, 0))

        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        binding.vpContent.offscreenPageLimit = fragments.size

        binding.ivBack.setOnClickListener(RealTimeClickListener(this, 1))
    }

    override fun initViewObservable() {
        // Lifecycle-bound observers get updates only while the activity is started and detach
        // themselves on destroy. RealTimeSttCallback kinds 0 to 5 handle error, equity, price,
        // state, result and loading.
        viewModel.errorLiveData.observe(this, Observer(RealTimeSttCallback(this, 0)))

        viewModel.durationLiveData.observeForever(durationObserver)
        viewModel.volumeLiveData.observeForever(volumeObserver)

        viewModel.equityLiveData.observe(this, Observer(RealTimeSttCallback(this, 1)))
        viewModel.priceLiveData.observe(this, Observer(RealTimeSttCallback(this, 2)))

        viewModel.dataLiveData.observeForever(dataObserver)

        viewModel.stateLiveData.observe(this, Observer(RealTimeSttCallback(this, 3)))
        viewModel.statusLiveData.observeForever(statusObserver)

        viewModel.countLiveData.observeForever(countObserver)
        viewModel.resultLiveData.observe(this, Observer(RealTimeSttCallback(this, 4)))

        viewModel.loadingLiveData.observe(this, Observer(RealTimeSttCallback(this, 5)))
    }

    /**
     * Back does not finish the activity directly. A dialog is shown, and its choice goes to
     * MultiTypeCallback kind 4 along with the dialog and this activity.
     */
    override fun onBackPressed() {
        RealtimeSttBackDialog().apply {
            setDialogChoiceCallback(
                MultiTypeCallback(
                    4,
                    this,
                    this@RealTimeSTTActivity
                )
            )
            show(this@RealTimeSTTActivity.supportFragmentManager, "RealtimeSttBackTipsDialog")
        }
    }

    override fun onDestroy() {
        // observeForever observers are never removed by the lifecycle. Without these calls, the
        // view model would keep a reference to the destroyed activity.
        viewModel.durationLiveData.removeObserver(durationObserver)
        viewModel.volumeLiveData.removeObserver(volumeObserver)
        viewModel.dataLiveData.removeObserver(dataObserver)
        viewModel.statusLiveData.removeObserver(statusObserver)
        viewModel.countLiveData.removeObserver(countObserver)

        window.clearFlags(FLAG_KEEP_SCREEN_ON)

        // onResume makes the same check with ActivityTask kind 6.
        LifecycleHelper.check(ActivityTask(this, 6), this, this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // With 5 points against 8 and pausedDuration 0, the sheet is due. With a pausedDuration of
        // 3000, the else branch runs instead.
        val needVip = availablePoints < minPointsRequired
        val shouldShowVipSheet = needVip && pausedDuration == 0L
        when {
            shouldShowVipSheet -> {
                if (!isFirstResume) {
                    showVipDialog()
                }
            }

            else -> {
                vipDialog?.takeIf { it.isVisible }?.dismiss()
            }
        }

        LifecycleHelper.check(ActivityTask(this, 6), this, this)

        // Only a negative count opens the error sheet; a null value or a count of zero or more
        // does nothing.
        viewModel.countLiveData.value?.takeIf { it < 0 }?.let { showErrorDialog() }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super<BaseActivity>.onWindowInsetsApplied(insets)
        // Sizes the bottom spacer to the navigation-bar inset so the controls are not drawn under
        // it.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    fun stopRecordingAndReset() {
        val vm = viewModel

        // sttHelper is held on the service class and may be null. In that case only the view-model
        // flag and the button below are reset.
        RealTimeAudioRecordService.sttHelper?.let {
            if (it.started || it.dialogActive) {
                try {
                    it.started = false
                    it.dialogActive = true
                    // A retry queued by an earlier error would start the dialog again.
                    it.pendingJob?.cancel()
                    // Zeroing both levels stops the last reading from staying on screen after the
                    // stop.
                    it.audioLevel = 0f
                    it.smoothedLevel = 0f
                    it.nativeNui.stopDialog()
                } catch (e: Exception) {
                    // Failures are printed and swallowed, so the flag and icon reset below still
                    // run.
                    e.printStackTrace()
                }
            }
        }

        vm.isRecording = false

        binding.ivPausePlay.setImageResource(R.mipmap.ic_realtime_start)
    }

    fun showVipDialog() {
        stopRecordingAndReset()

        // The sheet is built once and then reused. The points figure it shows is the value of
        // availablePoints when it was first built.
        if (vipDialog == null) {
            vipDialog = DialogFactory.create(
                getString(R.string.key_realtime_vip_tips),
                getString(R.string.key_realtime_stop),
                getString(R.string.mine_buy),
                availablePoints,
                false,
                "Function",
                "RealTranscribe",
                "transcribe",
                "credit_insufficient",
                32
            ).apply {
                setDialogChoiceCallback(AttendCallback(this@RealTimeSTTActivity, 6))
            }
        }

        vipDialog?.showAllowingStateLoss(
            supportFragmentManager,
            "AiSubtitles_Download_NotVip"
        )
    }

    /** True once the user ended the session (AttendCallback kind 6, the VIP sheet's confirm). */
    var isManualStop = false

    /** Stops recognition and resets the record button (AttendCallback kind 6). */
    fun stopRecognition() = stopRecordingAndReset()

    /**
     * Saves what was recognised so far: the saving dialog shows while the segments are sent;
     * the result arrives through resultLiveData (AttendCallback kind 6).
     */
    fun saveResult() {
        // isSaving is set before the dialog and the background save start, so code that checks it
        // already sees the save as under way.
        isSaving = true
        showSavingDialog()
        saveSegments()
    }

    fun saveSegments() {
        // The save runs off the main thread; lifecycleScope cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            realTimeSaveSegments(this@RealTimeSTTActivity)
        }
    }

    fun showErrorDialog() {
        // Built once, like the purchase sheet. Its purchase button goes to BuyClickCallback kind
        // 11 and its choice goes to ChoiceCallback kind 6.
        if (errorDialog == null) {
            errorDialog = DialogFactory.create(
                getString(R.string.key_realtime_stt_error_tips),
                getString(R.string.key_realtime_stt_error_finish),
                getString(R.string.key_realtime_stt_error_go),
                0L,
                false,
                "Function",
                "RealTranscribe",
                "transcribe",
                "vip_locked",
                48
            ).apply {
                purchaseCallback =
                    BuyClickCallback(this@RealTimeSTTActivity, 11)
                setDialogChoiceCallback(
                    ChoiceCallback(this@RealTimeSTTActivity, 6)
                )
            }
        }
        errorDialog?.showAllowingStateLoss(supportFragmentManager, "realtime_stt_error")
    }

    fun showSavingDialog() {
        // The field is never cleared here, so only the first call shows a dialog, and later calls
        // do nothing even after it is dismissed.
        if (savingDialog == null) {
            val tipsText = getString(R.string.key_realtime_saving)
            val bundle = Bundle()
            bundle.putString("tipsText", tipsText)
            val dialog = SaveWaitingDialog()
            dialog.arguments = bundle
            savingDialog = dialog
            dialog.show(supportFragmentManager, "CommonBlackLoadingDialog")
        }
    }

}
