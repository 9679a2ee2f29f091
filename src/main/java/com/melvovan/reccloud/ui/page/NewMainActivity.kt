/*
 * Runs the app's main screen: a four-page pager with swiping turned off, paired with a horizontal
 * tab bar whose items carry a selected flag. initView builds the pages and tab items, and
 * initViewObservable hooks observers on the feature history view models. Each observer calls
 * selectDefaultTab, which waits until every model reports success, then picks page 0 or 1 from
 * whichever feature has the largest total and saves that choice for the next launch. handleIntent,
 * run from initData and again from onNewIntent, sends shared audio or video to a conversion screen
 * and turns extras into tab and history-list choices. onResume sends logged-out users to login and
 * finishes the activity if they come back still logged out.
 */
package com.melvovan.reccloud.ui.page

import app.exportfile.TabFragmentStateAdapter
import app.analytics.Analytics
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.graphics.Insets
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import channel.ChannelConfig
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityMainNewBinding
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import app.ui.home.CreateFragment
import app.history.ListIndexHolder
import app.history.RealTimeSttHistoryViewModel
import app.history.SpeechTextViewModel
import history.SubtitleRemoverViewModel
import app.history.SubtitleSearchViewModel
import app.history.TextSpeechHistoryViewModel
import app.history.TextVideoHistoryViewModel
import app.history.TranslationListViewModel
import app.history.QuaveRioViewModel
import ui.main.NewMainPageListener
import ui.main.UpdateLogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import auth.ResultUtils
import app.common.FloatingRecorder
import app.common.LoginManager
import app.common.SettingManager
import app.common.UpdateChecker
import app.common.VipManager
import app.mine.MineFragment
import ralmevex.TextMode
import app.billing.ProductManager
import pager.ProjectFragment
import app.speechtext2.SpeechTextFragment
import startup.AppStartup
import app.adapter.MainBottomTabAdapter
import app.adapter.MainBottomTabItem
import app.auth2.DialogFactory
import app.util.LanguageUtils
import youtube.summary.YoutubeHistoryViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Page positions come from the order fragments are added in initView; tab bar positions come from
 * the order of tabItems.
 */
class NewMainActivity : BaseActivity<ActivityMainNewBinding>() {

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * 默认首页
         *   每天显示一次，有且只显示阶段性首页的时间段内
         */
        fun shouldShowDailyPopup(start_time: Int, end_time: Int): Boolean {
            // Times here are in seconds, so start_time and end_time must be epoch seconds, not
            // milliseconds.
            val currentTime = System.currentTimeMillis() / 1000
            Logger.d(
                "NewMainActivity",
                "currentTime:${currentTime} start_time:${start_time} end_time:${end_time}"
            )
            // The window includes the start and excludes the end: with start_time=100 and
            // end_time=200, a currentTime of 200 already returns false.
            val intervalDays = start_time <= currentTime && currentTime < end_time
            Logger.d("NewMainActivity", "intervalDays:${intervalDays}")
            if (!intervalDays) return false
            // VIP users skip the once-a-day bookkeeping below: unless the yearly check returns
            // false, they get SettingManager.firstPromote.
            if (VipManager.isVip) {
                val remainedSeconds = VipManager.vipInfoLiveData.value?.remainedSeconds ?: 0L
                val beyondDays =
                    ((Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) * 24 * 60 * 60 - remainedSeconds) < 3600 * 24 * 30)
                if (VipManager.vipInfoLiveData.value?.periodType == "yearly" && beyondDays) {
                    Logger.d("NewMainActivity", "VipManager.isVip and buy before 30 days")
                    // 年度Vip选购未满1个月用户，不显示
                    return false
                } else {
                    return SettingManager.firstPromote
                }

            } else {
                // 获取上次显示的日期
                val calendar = Calendar.getInstance()
                // A missing key reads as 0, the epoch, whose day differs from today, so the very
                // first call returns true.
                calendar.timeInMillis = GlobalApplication.appContext!!.getSharedPreferences(
                    "OtherInfo",
                    Context.MODE_PRIVATE
                ).getLong("key_show_time", 0)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)

                // 获取当前日期
                val systemCalendar = Calendar.getInstance()
                systemCalendar.timeInMillis = System.currentTimeMillis()
                val systemDay = systemCalendar.get(Calendar.DAY_OF_MONTH)
                val systemMonth = systemCalendar.get(Calendar.MONTH)
                val systemYear = systemCalendar.get(Calendar.YEAR)

                // The comparison uses calendar fields in the default time zone, not elapsed time:
                // a showing at 23:59 followed by a call at 00:01 the next day yields true.
                val showMainDialog = day != systemDay || month != systemMonth || year != systemYear
                // Calling this records the showing, so a second call on the same day returns
                // false; only call it when the popup will really be shown.
                if (showMainDialog) {
                    // 本日第一次显示，记录日期
                    val showTime = System.currentTimeMillis()
                    GlobalApplication.appContext!!.getSharedPreferences("OtherInfo", Context.MODE_PRIVATE).edit {
                        putLong("key_show_time", showTime)
                    }
                }
                return showMainDialog
            }
        }
    }

    /**
     * 确保第一次进入主页检测有效
     */
    private var pendingHomeCheck = true

    private var isActive = true

    private val startTimeText = "2026-2-5-00-00-00"

    //时间戳
    private val startTimestamp = run {
        val dateFormat = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault())
        val startDate = dateFormat.parse("2026-2-5-00-00-00")
        startDate?.time?.div(1000) // 毫秒转秒
    }

    //时间戳
    private val endTimestamp = run {
        val dateFormat = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault())
        val startDate = dateFormat.parse("2026-2-26-00-00-00")
        startDate?.time?.div(1000) // 毫秒转秒
    }

    val defaultPageIndex = 1
    val historyPageIndex = 2
    val projectPageIndex = 3
    /**
     * The explicit getHomeViewModel() below would clash with the property's generated getter, so
     * the getter gets another JVM name.
     */
    @get:JvmName("homeViewModelInstance") private val homeViewModel by viewModels<UpdateLogViewModel>()
    fun getHomeViewModel(): UpdateLogViewModel = homeViewModel
    private val homeFeatureViewModel by viewModels<RealTimeSttHistoryViewModel>()
    private val speechViewModel by viewModels<SpeechTextViewModel>()
    private val subtitleRemoveViewModel by viewModels<SubtitleRemoverViewModel>()
    private val aiSubtitleViewModel by viewModels<SubtitleSearchViewModel>()
    private val ttsViewModel by viewModels<TextSpeechHistoryViewModel>()
    private val textToVideoViewModel by viewModels<TextVideoHistoryViewModel>()
    private val videoTransViewModel by viewModels<TranslationListViewModel>()
    /**
     * Public so other classes can reach it through the activity; selectDefaultTab also waits on it
     * when ListIndexHolder.statusResume is 0 or more.
     */
    val quaveRioViewModel by viewModels<QuaveRioViewModel>()
    private val youtubeSummaryViewModel by viewModels<YoutubeHistoryViewModel>()

    /**
     * Fragments are created once with the activity, and TabFragmentStateAdapter gets these same
     * instances.
     */
    private val firstPage = CreateFragment()
    private val secondPage = SpeechTextFragment()
    val thirdPage = ProjectFragment()
    private val fourthPage = MineFragment()
    private lateinit var fragmentAdapter: TabFragmentStateAdapter
    lateinit var tabAdapter: MainBottomTabAdapter
    /**
     * Starts at 0 to match the first tab item being built as selected, so selectTab(0) does
     * nothing at startup.
     */
    var currentTabIndex = 0
    private lateinit var currentLocale: Locale
    /**
     * Set only when onResume finds the user logged out and sends them to login.
     */
    var wasResumed = false
    var tabAnimator: ObjectAnimator? = null
    val tabItems = ArrayList<MainBottomTabItem>()
    override fun initBinding(): ActivityMainNewBinding {
        return ActivityMainNewBinding.inflate(layoutInflater)
    }

    /**
     * Analytics and persisted flags are done here; intent handling and product preloading follow.
     */
    override fun initData() {
        super.initData()
        // The exposure event fires only once per install: the flag is cleared both in the store
        // and in memory.
        if (SettingManager.firstHome) {
            Analytics.logEvent("Expose_HomePage", null)
            SettingManager.settingsStore.putBoolean("first_info", "isFirstHome", false)
            SettingManager.firstHome = false
        }

        // A one-time flag for one channel; enabledFlag is read and reset in initViewObservable,
        // which then opens StudentBeanCouponActivity.
        val hasLoaded = SPUtils.getInstance("").getBoolean("hasLoadedStudentBeanCoupon", false)
        Logger.d(
            "NewMainActivity",
            "channel ${ChannelConfig.channel} hasLoadedStudentBeanCoupon:$hasLoaded"
        )
        if (ChannelConfig.channel == "aff-2300-flyer" && !hasLoaded) {
            SPUtils.getInstance("").put("hasLoadedStudentBeanCoupon", true)
            GlobalApplication.enabledFlag = true
        }

        handleIntent(intent)

        // Saved so onConfigurationChanged can tell a language change from other configuration
        // changes.
        currentLocale = resources.configuration.locales[0]

        //预加载商品
        val type = LanguageUtils.getAppLanguage()
        // Products are loaded ahead of time for the app language; the second argument is true when
        // the app type string contains "google".
        ProductManager.loadProductsAsync(
            type,
            AppConfig.meta().appType.contains("google")
        )
    }

    private fun handleIntent(intent: Intent?) {
        val data = intent?.data
        val extras = intent?.extras
        // An intent with neither data nor extras, such as a plain launcher start, changes nothing.
        if (extras == null && data == null) {
            return
        }

        val action = intent?.action
        val type = intent?.type

        //外部打开或分享的音视频文件
        if ((Intent.ACTION_VIEW == action || Intent.ACTION_SEND == action) && type != null &&
            (type.startsWith("audio/") || type.startsWith("video/"))
        ) {
            // The EXTRA_STREAM uri is read first, but the intent data wins when both are present.
            var uri: Uri? = intent?.getParcelableExtra(Intent.EXTRA_STREAM)
            if (data != null) {
                uri = data
            }

            val isVideo = type.startsWith("video/")
            // Posted so the tab change runs after the pager's pending layout work.
            binding.vpPage.post {
                selectTab(3)
            }

            // The target screen opens 300 ms later on the main thread. Video goes to
            // TransFileShareActivity; audio goes to ConvertorActivity with both the resolved file
            // path (which can be null) and the uri string.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isVideo) {
                    val shareIntent = TransFileShareActivity.newIntent(this@NewMainActivity, uri!!, isVideo)
                    startActivity(shareIntent);
                } else {//音频文件
                    val pathValue = uri.toString()
                    val intent = Intent(this, ConvertorActivity::class.java)
                    intent.putExtra("path", getRealPath(uri))
                    intent.putExtra("pathUriString",pathValue)
                    startActivity(intent)
                }
            }, 300)
            // Media shares return here, so any tabType or history extras on the same intent are
            // ignored.
            return
        }

        // -1 and the empty string mean that the extra is absent.
        val tabType = extras?.getInt("tabType", -1) ?: -1
        val historyTabType = extras?.getInt("historyTabType", -1) ?: -1
        val fromInfo = extras?.getString("fromInfo") ?: ""
        val actionFrom = extras?.getString("actionFrom") ?: ""
        if (historyTabType != -1) {
            // The history tab is always passed to the view model. The list index below is set only
            // when no actionFrom is given.
            homeViewModel.list_position.value = historyTabType

            if (actionFrom.isEmpty()) {
                // 0, 1 and ListIndexHolder.statusStart select a speech-text list index; every
                // other value selects a recent-list index.
                when (historyTabType) {
                    0, 1, ListIndexHolder.statusStart -> {
                        ListIndexHolder.setSpeechTextListIndex(historyTabType)
                    }

                    else -> {
                        ListIndexHolder.setRecentListIndex(historyTabType)
                    }
                }
            }
        }
        if (fromInfo.isNotEmpty()) {
            homeViewModel.pendingResult.value = fromInfo
        }

        // Tab types with no branch here, and the -1 default, leave the tabs as they are.
        when (tabType) {
            //历史记录选择分类
            1 -> {
                // For these history types the tab bar marks item 0, and selectTab does not move
                // the pager; other history types switch the pager to page 1 right away and mark
                // it.
                if (historyTabType == ListIndexHolder.statusStop || historyTabType == 2
                    || historyTabType == ListIndexHolder.statusResume || historyTabType == ListIndexHolder.statusDone
                    || historyTabType == 3 || historyTabType == 4
                ) {
                    binding.vpPage.post {
                        selectTab(0)
                    }
                } else {
                    binding.vpPage.setCurrentItem(defaultPageIndex, false)
                    selectTab(defaultPageIndex)
                }
            }

            2 -> {
                binding.vpPage.post {
                    selectTab(4)
                }
            }

            3 -> {
                binding.vpPage.post {
                    selectTab(5)
                }
            }

            4 -> {
                binding.vpPage.post {
                    selectTab(3)
                }
            }
        }
    }

    /**
     * Runs at most once per activity instance, and only after every history model has reported
     * success. A null flag counts as not ready, so the last observer to fire is the one that gets
     * past this guard.
     */
    fun selectDefaultTab() {
        if ((!pendingHomeCheck) || ttsViewModel.is_success.value != true || speechViewModel.history_success.value != true ||
            videoTransViewModel.is_success.value != true || aiSubtitleViewModel.is_success.value != true ||
            subtitleRemoveViewModel.is_list_success.value != true || youtubeSummaryViewModel.is_success.value != true ||
            textToVideoViewModel.is_success.value != true ||
            (ListIndexHolder.statusResume >= 0 && quaveRioViewModel.is_success.value != true) ||
            homeFeatureViewModel.is_success.value != true
        ) {
            return
        }

        //首页tab分布
        //各功能类
        val speechToTextTotal = speechViewModel.speech_hour.value ?: 0
        val ttsTotal = ttsViewModel.audio_time.value?.time ?: 0
        // Both totals are sums of two fields, so a feature with time in either field counts.
        val videoTransTotal = videoTransViewModel.trans_time_effective.value?.let {
            it.realtime_time + it.translation_time
        } ?: 0
        val aiSubtitleTotal = aiSubtitleViewModel.time_effective.value?.let {
            it.effective_time + it.invalid_time
        } ?: 0
        val subtitleRemoveTotal = subtitleRemoveViewModel.ai_total_info.value?.effective_duration ?: 0
        val youtubeSummaryTotal = youtubeSummaryViewModel.video_time.value ?: 0
        val textToVideoTotal = textToVideoViewModel.video_time.value ?: 0
        val quaveRioTotal = quaveRioViewModel.duration.value ?: 0
        val realTranscribeTotal = homeFeatureViewModel.page_count.value ?: 0

        val pairs = arrayOf(
            "SpeechToText" to speechToTextTotal,
            "MutiTTS" to ttsTotal,
            "VideoTrans" to videoTransTotal,
            "AiSubtitle" to aiSubtitleTotal,
            "AiSubtitleRemove" to subtitleRemoveTotal,
            "YoutubeSummary" to youtubeSummaryTotal,
            "TextToVideo" to textToVideoTotal,
            "QuaveRio" to quaveRioTotal,
            "RealTranscribe" to realTranscribeTotal,
        ).asList()

        // The list is never empty, so maxOf cannot throw. find returns the first pair with that
        // value, so ties go to the earlier entry: when every total is 0 the winner is
        // SpeechToText.
        val maxValue = pairs.maxOf { it.second }
        //最多时显示的tab
        val maxTab = pairs.find { it.second == maxValue }

        // The automatic choice is skipped when either student index is set or the channel matches
        // either excluded name, compared without regard to case.
        if (ListIndexHolder.studentCourseIndex == -1 && ListIndexHolder.studentAreaIndex == -1 &&
            !ChannelConfig.channel.contains("oppo", ignoreCase = true) &&
            !ChannelConfig.channel.contains("vivo", ignoreCase = true)
        ) {
            // Page 1 is chosen when the leader is SpeechToText, RealTranscribe or YoutubeSummary,
            // otherwise page 0. In the all-zero example this gives 1.
            val targetIndex =
                if (listOf(
                        "SpeechToText",
                        "RealTranscribe",
                        "YoutubeSummary",
                    ).contains(maxTab?.first)
                ) 1 else 0

            // This moves only the pager; the tab bar's selected item does not change here.
            if (binding.vpPage.currentItem != targetIndex) binding.vpPage.setCurrentItem(
                targetIndex, false
            )
            val value = targetIndex
            // Stored both on disk and in memory; initView reads it on the next launch as the
            // starting page.
            SettingManager.settingsStore.putInt("defaultHomeTabIndexKey",value)
            SettingManager.defaultHomeTabIndex = value
        }

        // The date key uses yyyyMMdd in Locale.US, so it is written at most once per calendar day,
        // in the pager's post queue.
        if (LoginManager.isLoggedIn()) {
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.US)
            val showTryVipDate = formatter.format(System.currentTimeMillis())
            if (SettingManager.exposeInstallPageDailyDate != showTryVipDate) {
                binding.vpPage.post {
                    SettingManager.exposeInstallPageDailyDate = showTryVipDate
                }
            }
        }
        pendingHomeCheck = false
    }


    /**
     * Only the tab bar's selected flags change here; the caller moves the pager. An index outside
     * 0..3 leaves every item unselected.
     */
    fun selectTab(p: Int) {
        if (p == currentTabIndex) return
        tabItems.forEachIndexed { index, item -> item.selected = index == p }
        currentTabIndex = p
        // Because every item's flag may change, the whole list is rebound rather than single
        // items.
        tabAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        // The saved index is clamped to the first two pages: a stored 3 gives 1, and -1 gives 0.
        val previousPage = SettingManager.defaultHomeTabIndex.coerceIn(0, 1)
        fragmentAdapter = TabFragmentStateAdapter(this).apply {
            addFragment(firstPage)
            addFragment(secondPage)
            addFragment(thirdPage)
            addFragment(fourthPage)
        }
        binding.vpPage.adapter = fragmentAdapter
        // Three pages off screen plus the visible one keeps all four fragments alive when
        // switching tabs.
        binding.vpPage.offscreenPageLimit = 3
        binding.vpPage.isUserInputEnabled = false //禁止页面滑动
        binding.vpPage.registerOnPageChangeCallback(NewMainPageListener(this@NewMainActivity))
        // Posted so the page change happens once the pager has laid out with its new adapter.
        binding.vpPage.post {
            binding.vpPage.setCurrentItem(previousPage, false)
        }

        // Cleared first so a repeat call does not add the four items twice.
        tabItems.clear()
        // Only this first item starts as selected, in step with currentTabIndex being 0.
        tabItems.add(
            MainBottomTabItem(
                R.string.key_tab_create, R.mipmap.ic_main_tab_create, R.mipmap.ic_main_tab_create_un, true
            )
        )
        tabItems.add(
            MainBottomTabItem(
                R.string.key_tab_transcribe, R.mipmap.ic_main_tab_stt, R.mipmap.ic_main_tab_stt_un, false
            )
        )
        tabItems.add(
            MainBottomTabItem(
                R.string.key_tab_project, R.mipmap.ic_tab_project_select, R.mipmap.ic_tab_project, false
            )
        )
        tabItems.add(
            MainBottomTabItem(
                R.string.key_tab_mine, R.mipmap.ic_mine_home_black, R.mipmap.ic_mine_home_black_un, false
            )
        )
        tabAdapter = MainBottomTabAdapter(tabItems) { item, position ->
            // selectTab only marks the tab; the pager takes no swipes, so the tap turns the page.
            binding.vpPage.setCurrentItem(position, false)
            selectTab(position)
        }
        binding.reTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.reTab.adapter = tabAdapter
        binding.reTab.itemAnimator = null
        // The bar marks the restored page now; handleIntent's posts run later and can still pick
        // another tab.
        selectTab(previousPage)

        // Tapping the tips area marks tab 0 in the bar and leaves the pager where it is.
        val resetSelectListener = View.OnClickListener {
            selectTab(0)
        }
        binding.llSttTips.setOnClickListener(resetSelectListener)
        binding.tvContent.setOnClickListener(resetSelectListener)
        binding.vAngle.setOnClickListener(resetSelectListener)

        AppStartup.init()
        // The callback holds this activity, which is why onDestroy sets it back to null.
        FloatingRecorder.resultCallback = {
            FloatingRecorder.showRecordResultPopup(this@NewMainActivity, it)
        }

        // Posted so the scroll runs after the tab list has its first layout.
        binding.reTab.post {
            binding.reTab.smoothScrollToPosition(0)
        }
        UpdateChecker(this).checkForUpdate()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LoginManager.isLoggedIn()

        // Every feature-total observer calls selectDefaultTab; until all success flags are true
        // each call returns at once, and after the first full run pendingHomeCheck stops any more.
        quaveRioViewModel.duration.observe(this, Observer {
            selectDefaultTab()
        })
        textToVideoViewModel.video_time.observe(this, Observer {
            selectDefaultTab()
        })

        videoTransViewModel.trans_time_effective.observe(this, Observer {
            selectDefaultTab()
        })
        aiSubtitleViewModel.time_effective.observe(this, Observer {
            selectDefaultTab()
        })
        subtitleRemoveViewModel.ai_total_info.observe(this, Observer {
            selectDefaultTab()
        })

        ttsViewModel.audio_time.observe(this, Observer {
            selectDefaultTab()
        })

        homeFeatureViewModel.page_count.observe(this, Observer {
            selectDefaultTab()
        })

        speechViewModel.speech_hour.observe(this, Observer {
            selectDefaultTab()
        })
        youtubeSummaryViewModel.video_time.observe(this, Observer {
            selectDefaultTab()
        })

        // Usage time is fetched on the IO dispatcher in the view model's scope, so the request is
        // cancelled with the view model. It runs only for a logged-in user with a non-empty id.
        if (LoginManager.isLoggedIn()) {
            val userId = LoginManager.getUserInfo()?.user?.user_id ?: ""
            if (userId != "") {
                homeViewModel.viewModelScope.launch(Dispatchers.IO) {
                    homeViewModel.get_use_time(userId)
                }
            }
        }

        // Each non-null user emission reloads history; a user object without an id passes the
        // empty string.
        LoginManager.userInfoLiveData.observe(this, Observer {
            if (it != null) {
                homeViewModel.getHistoryData(it.user?.user_id ?: "")
            }
        })

        //打开学生券页面
        if (GlobalApplication.enabledFlag) {
            GlobalApplication.enabledFlag = false
            startActivity(Intent(this, StudentBeanCouponActivity::class.java))
        }

        homeViewModel.use_time.observe(this@NewMainActivity, Observer {
        })

        // A successful home load also re-checks the default tab, under the same readiness guard.
        homeViewModel.is_success.observe(this@NewMainActivity, Observer {
            if (it == true) {
                selectDefaultTab()
            }
        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 语言变化时重启应用
        val newLocale = newConfig.locales[0]
        // Only the first locale is compared, so other configuration changes return here.
        if (newLocale == currentLocale) return
        currentLocale = newConfig.locales[0]
        val intent = Intent(this, SplashActivity::class.java)
        // The task is restarted at SplashActivity and the process ends, so every screen is rebuilt
        // in the new language.
        val restartIntent = Intent.makeRestartActivityTask(intent.component)
        startActivity(restartIntent)
        exitProcess(0)
    }

    /**
     * The animator is cancelled and the process-wide recorder callback is cleared, so neither
     * keeps this activity alive.
     */
    override fun onDestroy() {
        tabAnimator?.cancel()
        tabAnimator = null
        FloatingRecorder.resultCallback = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return the new one, and handleIntent runs again
        // for it.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A second resume while still logged out means the user came back from login without
        // signing in, so the activity closes.
        if (wasResumed) {
            if (!LoginManager.isLoggedIn()) {
                finish()
                return
            }
        }
        // On the first logged-out resume the flag is set, then login starts; a logged-in resume
        // does neither.
        if (!LoginManager.isLoggedIn()) {
            wasResumed = true // 标记已走过一次 onResume
            ResultUtils.startLogin(this)
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Side insets go on the root; bottom insets go on the tab bar margin, and the tips bar
        // sits above the tab bar by the extra dp_52 dimension.
        binding.root.setPadding(insets.left, 0, insets.right, 0)
        val lp = binding.flTab.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = insets.bottom
        val tipsLp = binding.llSttTips.layoutParams as ViewGroup.MarginLayoutParams
        tipsLp.bottomMargin = insets.bottom + resources.getDimensionPixelSize(R.dimen.dp_52)
    }

    /**
     * 点击AI创作按钮-文生视频
     */
    fun openTextToVideo() {
        // The first-click event is logged while SettingManager.firstHomeClick is true; this method
        // does not clear that flag.
        if (SettingManager.firstHomeClick) {
            Analytics.logEvent(
                "firstClickButton", "AiTextToVideo", "Click_HomePage_Install"
            )
        }
        Analytics.logEvent("Click_HomePage_AiTextToVideo", null)
        startActivity(DialogFactory.createIntent(this@NewMainActivity, TextMode.TEXT))
    }

    /** The file path behind a shared or opened uri, or null when the provider does not expose one. */
    private fun getRealPath(uri: Uri?): String? {
        // A file uri already carries its path. Any other uri is queried for the DATA column; a
        // missing column or empty cursor gives null, and the cursor is closed by use.
        if (uri == null) return null
        if (android.content.ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            contentResolver.query(uri, arrayOf(android.provider.MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
