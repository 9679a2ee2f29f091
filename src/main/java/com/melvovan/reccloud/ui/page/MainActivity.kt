/*
 * Hosts the main screen: a ViewPager2 with four pages that cannot be swiped, and a custom bottom
 * tab bar whose icons and labels follow currentTabIndex. The record tab switches between a text
 * label and a wave animation, driven by AudioRecorder callbacks and AudioRecordService.isRunning.
 * Incoming intents take one of two paths. A shared audio or video item is forwarded to
 * HomeActivityMorePage after a short delay. A navigation intent stores a tab and history-tab index
 * and applies them through a posted MainActivityRunnable. onResume enforces login: the first
 * logged-out resume opens the login flow, and a later resume that is still logged out finishes the
 * screen. shouldShowPromo decides whether a promotion should appear, from the promotion window,
 * the VIP state and a stored last-shown time.
 */
package com.melvovan.reccloud.ui.page

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import account.UserViewModel
import app.billing.ProductManager
import app.callbacks2.SpaceFragment
import app.common.AudioRecorder
import app.common.ConfigHolder
import app.common.FloatingRecorder
import app.common.LoginManager
import app.common.RecordingCallback
import app.common.SettingManager
import app.common.UpdateChecker
import app.common.VipManager
import app.exportfile.TabFragmentStateAdapter
import app.gesture.EventCallback
import app.history.HistoryFragment2
import app.history.HistoryViewModel
import app.history.RealTimeSttHistoryViewModel
import app.history.TextVideoHistoryViewModel
import app.home.HomeFragment
import app.mine.MineFragment
import app.util.LanguageUtils
import app.util.PrefsStore
import auth.ResultUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityMainBinding
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.AudioRecordService
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import channel.ChannelConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.ActionListenerWrapper
import ui.main.MainActivityRunnable
import ui.main.MainObserver
import ui.main.MainPageListener
import ui.main.TabClickListener
import ui.main.UnsavedSegmentUploader
import ui.main.UpdateLogViewModel
import startup.AppStartup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.system.exitProcess
import youtube.summary.YoutubeHistoryViewModel

class MainActivity : BaseActivity<ActivityMainBinding>(), RecordingCallback {

    /**
     * Selected page, 0 to 3 in the order the pages are added in initView; updateTabUI highlights
     * the tab at this index, and handleIntent may overwrite it from the "tabType" extra.
     */
    var currentTabIndex = 0
    private lateinit var adapter: TabFragmentStateAdapter
    /**
     * Locale seen at startup; onConfigurationChanged compares the new locale against it so that
     * only a real language change restarts the app.
     */
    private lateinit var currentLocale: java.util.Locale

    private var initialized = false

    /**
     * Set when onResume launches the login screen, so the next resume finishes this screen if the
     * user is still logged out instead of opening login again.
     */
    private var loginRequested = false

    /** History tab to scroll to once the history page is selected (MainPageListener); -1 none. */
    var historyTabType = -1

    /** Set once the logged-out state has refreshed the screen; cleared again on login. */
    var hasRefreshLoginout = false

    /** The promotion flow runs once per screen, on the first logged-in user update. */
    var shouldFetchPromotion = true


    /**
     * Third page of the pager (index 2).
     */
    private val homeItemDelegate = SpaceFragment()

    /**
     * Second page of the pager (index 1).
     */
    val promoDelegate = HistoryFragment2()

    private val historyViewModel by viewModels<HistoryViewModel>()
    private val youtubeHistoryViewModel by viewModels<YoutubeHistoryViewModel>()
    private val realTimeSttHistoryViewModel by viewModels<RealTimeSttHistoryViewModel>()
    private val textVideoHistoryViewModel by viewModels<TextVideoHistoryViewModel>()

    /**
     * The explicit getter getHomeViewModel would clash on the JVM with the property's generated
     * getter, so the property getter gets a different JVM name.
     */
    @get:JvmName("homeViewModelInstance") private val homeViewModel by viewModels<UpdateLogViewModel>()
    fun getHomeViewModel(): UpdateLogViewModel {
        return homeViewModel
    }

    /**
     * Hyphen-separated pattern fields; the single M in the pattern also accepts a one-digit month.
     */
    val promoStartDate = "2026-2-5-00-00-00"

    // Promotion period bounds in seconds
    val promoStartTime: Long? =
        SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault()).parse(promoStartDate)?.time?.div(1000)
    /**
     * Like the start bound, it is parsed in the device's default time zone and divided by 1000,
     * giving epoch seconds, the unit shouldShowPromo compares against.
     */
    val promoEndTime: Long? =
        SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault()).parse("2026-2-26-00-00-00")?.time?.div(1000)

    override fun initBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()

        val hasLoadedThisChannel = SPUtils.getInstance("").getBoolean("hasLoadedStudentBeanCoupon", false)
        Log.d(
            "MainActivity",
            "channel ${ChannelConfig.channel} hasLoadedStudentBeanCoupon:$hasLoadedThisChannel"
        )
        Logger.d(
            TAG,
            "channel ${ChannelConfig.channel} hasLoadedStudentBeanCoupon:$hasLoadedThisChannel"
        )

        // Only the first launch on this channel arms the coupon: the persisted flag makes later
        // launches skip this, and GlobalApplication.enabledFlag is consumed in initViewObservable
        // or onNewIntent to open StudentBeanCouponActivity once.
        if (ChannelConfig.channel == "aff-2300-flyer" && !hasLoadedThisChannel) {
            SPUtils.getInstance("").put("hasLoadedStudentBeanCoupon", true)
            GlobalApplication.enabledFlag = true
        }
        handleIntent(intent)
        currentLocale = resources.configuration.locales[0]

        // Init ProductManager
        val lang: String = LanguageUtils.getTranslationLanguage()
        // The second argument is true when the app type contains "google"; the match is
        // case-sensitive because ignoreCase is false.
        ProductManager.loadProductsAsync(lang, AppConfig.meta().appType.contains("google", false))
    }


    override fun initView() {
        super.initView()

        // The order of these calls fixes what each index means for currentTabIndex and
        // updateTabUI: 0 home, 1 promoDelegate, 2 homeItemDelegate, 3 mine.
        adapter = TabFragmentStateAdapter(this).apply {
            addFragment(HomeFragment())
            addFragment(promoDelegate)
            addFragment(homeItemDelegate)
            addFragment(MineFragment())
        }
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side alive, so with four pages every fragment stays
        // created once laid out.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.viewPager.isUserInputEnabled = false  // 禁用横向滑动

        UpdateChecker(this).checkForUpdate()

        AppStartup.init()

        // Installed here and cleared in onDestroy, so FloatingRecorder does not keep referring to
        // this activity after it is destroyed.
        FloatingRecorder.scope =
            EventCallback(
                this,
                18
            )

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A logged-in user with a non-empty id gets unsaved segments uploaded on the IO
        // dispatcher; the coroutine belongs to lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        if (LoginManager.isLoggedIn()) {
            val userId = LoginManager.getUserInfo()?.user?.user_id ?: ""
            if (userId.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    UnsavedSegmentUploader.upload(userId, this@MainActivity)
                }
            }
        }
        val userViewModel = UserViewModel.instance
        ActionListenerWrapper.observable.myObserveForever(userViewModel.loginObserver)
        // Two observers on the same user LiveData, told apart by their id; both stop with this
        // activity's lifecycle.
        LoginManager.userInfoLiveData.observe(this, MainObserver(this, 0))
        LoginManager.userInfoLiveData.observe(this, MainObserver(this, 1))

        // Registers for the start, pause and stop callbacks that drive the record tab's wave
        // animation.
        AudioRecorder.callbacks.add(this)

        // Five tab views map to ids 0 to 4, including the record tab, while the pager has only
        // four pages; TabClickListener decides what each id does.
        binding.llTabRec.setOnClickListener(TabClickListener(this, 0))
        binding.llTabFirst.setOnClickListener(TabClickListener(this, 1))
        binding.llTabHistory.setOnClickListener(TabClickListener(this, 2))
        binding.llTabSpace.setOnClickListener(TabClickListener(this, 3))
        binding.llTabMine.setOnClickListener(TabClickListener(this, 4))
        // The flag is cleared before the coupon screen is opened, so the screen appears once
        // whether initData or the splash deep link set the flag.
        if (GlobalApplication.enabledFlag) {
            GlobalApplication.enabledFlag = false
            startActivity(Intent(this, StudentBeanCouponActivity::class.java))
        }
    }

    private var isFirstResume = true

    /**
     * Freezes the wave animators in place; onRecordStart resumes them.
     */
    override fun onRecordPause() {
        binding.recWaveB.pauseAnimators()
    }

    override fun onRecordStart() {
        val recWaveB = binding.recWaveB
        // Each animator is resumed and the wave view invalidated, so the view redraws right away.
        for (animator in recWaveB.animators) {
            animator.resume()
            recWaveB.invalidate()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume$currentTabIndex")
        // The tab bar is refreshed on every resume because recording may have started or stopped
        // while the screen was hidden.
        updateTabUI()
        if (loginRequested) {
            if (!LoginManager.isLoggedIn()) {
                finish()
                return
            }
        }

        // loginRequested is set before login opens, so coming back from it still logged out lands
        // in the finish branch above.
        if (!LoginManager.isLoggedIn()) {
            loginRequested = true
            ResultUtils.startLogin(this)
        }
    }

    /**
     * Swaps the wave view back to the plain record label; updateTabUI makes the same choice from
     * AudioRecordService.isRunning.
     */
    override fun onRecordStop() {
        binding.recWaveB.visibility = View.GONE
        binding.tvTabRec.visibility = View.VISIBLE
    }

    /**
     * Back sends the task to the background instead of finishing, so this activity stays alive.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        val newLocale = newConfig.locales[0]
        // Other configuration changes, such as rotation or screen size, return here without a
        // restart.
        if (newLocale == currentLocale) {
            return
        }
        currentLocale = newLocale

        // The task is rebuilt from SplashActivity and the process exits, so every screen loads
        // again with the new language resources.
        val intent =
            Intent.makeRestartActivityTask(Intent(this, SplashActivity::class.java).component)
        this.startActivity(intent)
        exitProcess(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        FloatingRecorder.scope = null
    }

    private val pageChangeListener = MainPageListener(this)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest intent. The coupon flag is checked
        // again below because a running instance does not pass through initViewObservable again.
        setIntent(intent)
        Log.d(TAG, "onNewIntent")
        handleIntent(intent)

        if (GlobalApplication.enabledFlag) {
            GlobalApplication.enabledFlag = false
            startActivity(Intent(this, StudentBeanCouponActivity::class.java))
        }

    }

    /**
     * Does nothing unless the intent has data or extras. A VIEW or SEND with a MIME type takes the
     * media path, and only audio or video types act there. Every other intent with data or extras
     * is treated as navigation.
     */
    private fun handleIntent(intent: Intent?) {
        val uri: Uri? = intent?.data
        val bundle: Bundle? = intent?.extras
        if (bundle != null || uri != null) {
            val action: String? = intent?.action
            val type: String? = intent?.type
            if ((Intent.ACTION_VIEW == action || Intent.ACTION_SEND == action) && intent?.type != null) {
                //处理接收到的音视频。
                if ((type?.startsWith("audio/") == true) || (type?.startsWith("video/") == true)) {
                    // When the intent has a data URI, it takes precedence over EXTRA_STREAM.
                    var mediaUri: Parcelable? =
                        intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        mediaUri = uri
                    }
                    // Forwarded after 500 ms on the main looper, passing the URI as a string and
                    // the MIME type.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            startActivity(
                                Intent(this, HomeActivityMorePage::class.java).apply {
                                    putExtra("mediaUri", mediaUri.toString())
                                    putExtra("mediaUriType", type)
                                })
                        }, 500
                    )
                }
            } else {
                // Missing keys keep the current values. For example, with no "tabType" key getInt
                // returns currentTabIndex, so the tab stays the same; an absent "historyTabType"
                // keeps the stored value, and -1 comes only from a null bundle.
                val index: Int = bundle?.getInt("tabType", currentTabIndex)
                    ?: currentTabIndex
                currentTabIndex = index
                Log.d(TAG, "showIndex:$currentTabIndex")
                val historyIndex: Int = bundle?.getInt("historyTabType", historyTabType) ?: -1
                historyTabType = historyIndex
                val eventDetails: String = bundle?.getString("fromInfo") ?: ""
                // The history index and the fromInfo text go to the shared UpdateLogViewModel;
                // MainActivityRunnable is posted to the pager's queue instead of running inline.
                getHomeViewModel().selectedIndex.value = historyIndex
                getHomeViewModel().pendingResult.value = eventDetails
                binding.viewPager.post(MainActivityRunnable(this, 1))
                Log.d(TAG, "historyIndex:$historyTabType")
            }
        }
    }

    /**
     * Outside the range from startTime up to, but not including, endTime (epoch seconds) the
     * result is false. A VIP gets SettingManager.firstPromote unless the yearly check blocks it. A
     * non-VIP gets true at most once per calendar day, and a true result stores the current time
     * so later calls that day return false.
     */
    fun shouldShowPromo(startTime: Int, endTime: Int): Boolean {
        // 获取当前时间的时间戳（秒）
        val currentTime: Long = System.currentTimeMillis() / 1000

        // 打印当前时间和页面开始/结束时间
        Logger.d(TAG, "currentTime:$currentTime start_time:$startTime end_time:$endTime")

        // 检查当前时间是否在活动时间范围内
        val currentTimeInRange = startTime <= currentTime && currentTime < endTime
        Logger.d(TAG, "currentTime:$currentTimeInRange ")

        // 如果当前时间不在时间范围内，返回 false，不显示弹窗
        if (!currentTimeInRange) {
            return false
        }

        // 如果用户是VIP
        if (VipManager.isVip) {
            // 如果是年度会员，且购买时间在30天之内，返回 false，不显示弹窗
            if (VipManager.vipInfoLiveData.value?.periodType == "yearly") {
                // Missing VIP info counts as zero remaining seconds.
                val remainTime: Long = VipManager.vipInfoLiveData.value?.remainedSeconds ?: 0
                val currentCalendar = Calendar.getInstance()

                // 用一年的秒数减去剩余秒数，判断是否不足30天
                val remainTimeYear: Long =
                    (((currentCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) * 24 * 60 * 60) - remainTime))
                // For example, a 365-day year has 31,536,000 seconds. With 31,000,000 seconds
                // remaining the difference is 536,000, under 2,592,000, so there is no promotion.
                // With 20,000,000 remaining it is 11,536,000 and the check passes.
                if (remainTimeYear < 30 * 24 * 60 * 60) {  // 30天的秒数
                    Logger.d(TAG, "VipManager.isVip and buy before 30 days")
                    return false
                }
            }
            // 如果是VIP用户，返回设置中的值
            return SettingManager.firstPromote
        }

        // 对于非VIP用户，逻辑是每天显示一次
        val prefsStore = PrefsStore.instance

        // 获取最后一次显示促销的时间戳
        val showCalendar = Calendar.getInstance()
        // A missing key reads 0L, the epoch, which cannot fall on today's date, so the first call
        // inside the window returns true.
        showCalendar.timeInMillis = prefsStore.context
            .getSharedPreferences("OtherInfo", Context.MODE_PRIVATE)
            .getLong("key_show_time", 0L)
        val showMinute = showCalendar[Calendar.MINUTE]
        val showDay = showCalendar[Calendar.DAY_OF_MONTH]
        val showMonth = showCalendar[Calendar.MONTH]
        val showYear = showCalendar[Calendar.YEAR]

        // 获取当前的时间信息
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }

        val diff: Int = calendar.get(Calendar.MINUTE)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        var isPromo = false

        // Day of month, month and year must all match in the default time zone. For example, a
        // promotion shown at 23:50 and checked at 00:10 the next day counts as a new day.
        val isSameDay: Boolean =
            day - showDay == 0 && month - showMonth == 0 && year - showYear == 0
        // 如果日期不同，则显示弹窗
        if (!isSameDay) {
            isPromo = true
        }

        // 如果显示弹窗，更新最后一次显示的时间
        if (isPromo) {
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so an immediate second call already sees the new time.
            val editor: SharedPreferences.Editor = prefsStore.context
                .getSharedPreferences("OtherInfo", Context.MODE_PRIVATE)
                .edit()
            editor.putLong("key_show_time", System.currentTimeMillis())
            editor.apply()
        }

        return isPromo
    }

    fun updateTabUI() {
        Log.d(TAG, "updateTabUI:$currentTabIndex")
        // Whether recording is running decides if the record tab shows its wave view or its text
        // label.
        if (AudioRecordService.isRunning) {
            binding.tvTabRec.visibility = View.GONE
            binding.recWaveB.visibility = View.VISIBLE
        } else {
            binding.recWaveB.visibility = View.GONE
            binding.tvTabRec.visibility = View.VISIBLE
        }
        // Both lists follow page order 0 to 3, so forEachIndexed compares each position with
        // currentTabIndex: the selected tab shows its gradient label, and the others show plain
        // labels.
        val gradientTvs = listOf(binding.gtTabFirst, binding.gtTabHistory, binding.gtTabSpace, binding.gtTabMine)
        val textViews = listOf(binding.tvTabFirst, binding.tvTabHistory, binding.tvTabSpace, binding.tvTabMine)
        binding.tvTabFirst.visibility = if (currentTabIndex == 0) View.GONE else View.VISIBLE
        binding.tvTabHistory.visibility = if (currentTabIndex == 1) View.GONE else View.VISIBLE
        binding.tvTabSpace.visibility = if (currentTabIndex == 2) View.GONE else View.VISIBLE
        binding.tvTabMine.visibility = if (currentTabIndex == 3) View.GONE else View.VISIBLE

        binding.ivTabFirst.setImageResource(
            if (currentTabIndex == 0) R.mipmap.ic_main_tab_create else R.mipmap.ic_main_tab_create_un
        )
        binding.ivTabHistory.setImageResource(
            if (currentTabIndex == 1) R.mipmap.ic_history_home_black else R.mipmap.ic_history_home_black_un
        )
        binding.ivTabSpace.setImageResource(
            if (currentTabIndex == 2) R.mipmap.ic_space_home_black else R.mipmap.ic_space_home_black_un
        )
        binding.ivTabMine.setImageResource(
            if (currentTabIndex == 3) R.mipmap.ic_mine_home_black else R.mipmap.ic_mine_home_black_un
        )

        gradientTvs.forEachIndexed { index, textView ->
            textView.visibility = if (currentTabIndex == index) View.VISIBLE else View.GONE
        }

        textViews.forEachIndexed { index, textView ->
            textView.visibility = if (currentTabIndex == index) View.GONE else View.VISIBLE
        }

        val decorView: View = window.decorView
        if (decorView != null) {
            val uiOptions: Int = decorView.systemUiVisibility
            // 清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
            val newUiOptions = uiOptions and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            // The flags are written only when clearing the light-status-bar bit actually changes
            // them.
            if (decorView.systemUiVisibility != newUiOptions) {
                decorView.systemUiVisibility = newUiOptions
            }
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_bottom)
        setLightNavigationBar(false)
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The bottom spacer takes the height of the bottom system inset, and the pager gets an
        // equal bottom margin, so pages end above the navigation bar.
        binding.ivBottomB.layoutParams.apply {
            height = insets.bottom
        }
        binding.ivBottomB.requestLayout()
        binding.viewPager.apply {
            val viewPagerParams: ViewGroup.MarginLayoutParams =
                layoutParams as ViewGroup.MarginLayoutParams
            viewPagerParams.bottomMargin = insets.bottom
        }
    }
}
