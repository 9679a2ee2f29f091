/*
 * Drives the Create home tab: a looping banner pager with dot indicators and timed auto-advance, a
 * four-column tool grid, a points counter and an activation button. Banner slides, grid cells and
 * the fixed cards all lead to onToolClick, which logs an analytics event with the given source and
 * then opens an activity or an import dialog for the chosen AIFunName. The banner's auto-advance
 * is a runnable on a main-thread Handler that posts itself again each time it runs. It is started
 * in onResume and cancelled in onPause and onDestroyView. The points text and the activation
 * button follow VipManager's LiveData for the life of the view, and the equity data requested in
 * initData feeds the free-duration limit.
 */
package app.ui.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.databinding.FragmentCreateNoHistoryBinding
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import create.CreateBannerAdapter
import create.CreateBannerItem
import create.CreateToolAdapter
import create.CreateToolItem
import auth.ResultUtils
import app.analytics.Analytics
import app.auth2.DialogFactory
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.dispatch4.SubtitleRemoveViewModel
import app.dialogs.SpeechTextImportDialog
import app.history.ListIndexHolder
import app.util.ToastUtils
import ralmevex.TextMode
import kotlin.math.roundToInt

/**
 * 新版 Create 首页（Tab: Create）
 *
 * 页面结构：
 * - 右上角显示积分，非 VIP 显示激活入口
 * - Banner：ViewPager2 轮播（带圆点指示器），支持自动滚动 + 手动滑动
 * - Your Ai Tools：4 列 GridLayoutManager
 */
class CreateFragment : BaseFragment<FragmentCreateNoHistoryBinding>() {

    /**
     * Companion members can be called without a CreateFragment instance.
     */
    companion object {
        /**
         * 上报首页 Create Tab 安装埋点事件
         *
         * 仅在 SettingManager.firstHomeClick == true 时上报，上报后关闭该标记。
         *
         * @param firstClickButton 首次点击的功能位置
         * @param source           触发来源
         */
        fun reportInstallClick(firstClickButton: String, source: String) {
            // The flag is cleared right after logging, so only the first call reaches Analytics
            // and later calls do nothing while the flag stays off.
            if (SettingManager.firstHomeClick) {
                val params = hashMapOf<String, String>()
                params["firstClickButton"] = firstClickButton
                params["source"] = source
                Analytics.logEvent("Click_HomePage_Install", params)
                SettingManager.disableFirstHomeClick()
            }
        }

        /**
         * 上报去水印文件时长超限提示曝光
         *
         * toast=fileLimit：文件时长超限
         *
         * @param time 时长（毫秒），以秒为单位上报
         */
        fun reportFileLimitExpose(time: Long) {
            val params = mutableMapOf("toast" to "fileLimit")
            // Integer division truncates, so 65500 ms is sent as "65".
            params["time"] = (time / 1000).toString()
            Analytics.logEvent("Expose_RemoveWatermark", params)
        }
    }

    val viewModel: AiViewModel by viewModels()

    /**
     * Scoped to the host activity, so every fragment of that activity shares the same equity data.
     */
    val equityViewModel: SubtitleRemoveViewModel by activityViewModels()

    fun onActiveClick() {
        // The click is reported in both branches, and only a logged-out user is also sent to the
        // activation flow.
        if (LoginManager.isLoggedIn()) {
            ActivationHelper.reportClick(requireActivity(), "Home", "active_click")
        } else {
            ActivationHelper.reportClick(requireActivity(), "Home", "active_click")
            ResultUtils.startActivation(requireActivity())
        }
    }

    /**
     * 获取字幕移除的免费时长上限（秒）
     * equityData 未加载或值不大于 0 时返回 3600。
     */
    fun getFreeDurationLimit(): Long {
        val raw = equityViewModel.equityData.value?.limitDuration
        // A missing value, or one of 0 or below, falls back to 3600. For example, limitDuration
        // 1800 gives 1800 and 0 gives 3600.
        return if (raw != null && raw > 0) raw.toLong() else 3600L
    }

    // region Banner
    /** Banner ViewPager2 Adapter */
    @JvmField
    val bannerAdapter: CreateBannerAdapter = CreateBannerAdapter(
        onBannerClick = ::onToolClick
    )
    /**
     * Main-looper handler, so the auto-scroll runnable works on the pager from the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val autoScrollTask: Runnable = Runnable {
        // The task can still fire after the fragment leaves the resumed state. This guard returns
        // before reposting, which ends the loop.
        if (!isAdded || !isResumed) return@Runnable
        if (bannerAdapter.items.size <= 1) return@Runnable
        // Advances one page with animation and then reposts itself, so a single post keeps the
        // rotation going every 8 seconds.
        binding.vpBanner.setCurrentItem(binding.vpBanner.currentItem + 1, true)
        handler.postDelayed(autoScrollTask, 8000L)
    }

    /**
     * Registered in setupBanner and unregistered in onDestroyView, and it holds a reference to
     * this fragment.
     */
    val pageChangeCallback = BannerPageCallback(this)


    /** Spacing for tools grid（统一管理，避免魔法数字散落） */
    val gridSpacing = 8f
    /** Tools grid padding（统一管理，避免魔法数字散落） */
    val toolsPadding = 12f

    /** Tools 网格列数 */
    val spanCount = 4
    /**
     * Grid cell clicks go through the same onToolClick router as banner clicks.
     */
    val toolsAdapter = CreateToolAdapter(
        onToolClick = ::onToolClick
    )
    @JvmField
    var hasPendingScroll = false
    // endregion

    override fun initBinding(): FragmentCreateNoHistoryBinding = FragmentCreateNoHistoryBinding.inflate(layoutInflater)

    /**
     * Only the left, right and bottom insets become padding, and the top padding is forced to 0.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * The banner is built before the tools. Both steps only configure views and adapters, while
     * listeners and observers are attached in initViewObservable.
     */
    override fun initView() {
        super.initView()

        // Banner 初始化
        setupBanner()

        // Tools 初始化
        setupTools()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Visibility and points text are first set from VipManager's current values. The observers
        // below then keep them current until viewLifecycleOwner is destroyed.
        updatePointsVisibility()
        binding.tvPoints.text = VipManager.getAvailablePoints().toString()
        // The points shown are permanent plus bonus, so 100 and 20 show "120". A null info or null
        // points shows "0".
        VipManager.getUserRecCloudInfoLiveData().observe(viewLifecycleOwner) { pushInfo ->
            binding.tvPoints.text = (pushInfo?.points?.let { it.permanent + it.bonus } ?: 0L).toString()
        }

        binding.ivActionOne.isVisible = !VipManager.isVip
        // On any VIP info change, both the points entry and the activation button are re-evaluated
        // from VipManager.isVip, not from the emitted info.
        VipManager.getVipInfoLiveData().observe(viewLifecycleOwner) { info ->
            updatePointsVisibility()
            binding.ivActionOne.isVisible = !VipManager.isVip
        }

        // 积分入口
        binding.llPoints.setOnClickListener {
            val intent = android.content.Intent(requireContext(), PaymentActivity::class.java)
            intent.putExtra(PaymentActivity.ORIGIN_FLAG, PaymentActivity.FROM_OTHER)
            // An empty Intent is passed as ORIGIN_INTENT.
            intent.putExtra(PaymentActivity.ORIGIN_INTENT, android.content.Intent())
            startActivity(intent)
        }

        // 激活入口
        binding.ivActionOne.setOnClickListener {
            onActiveClick()
        }

        binding.cardVideoAgent.setOnClickListener { onToolClick(AIFunName.AI_VIDEO_AGENT, "huishou") }
        binding.cardQuaveRio.setOnClickListener { onToolClick(AIFunName.AI_VIDEO_REPLICA,"huishou") }
        // Unlike the two cards, screen recording goes through the network and activation check
        // instead of calling onToolClick directly.
        binding.llCloudRecord.setOnClickListener { openToolWithNetworkCheck(AIFunName.AI_REC, "huishou") }
    }

    override fun initData() {
        // Equity is requested before the base class loads its data. Until it arrives,
        // getFreeDurationLimit returns 3600.
        equityViewModel.loadEquity()
        super.initData()
    }

    // region Banner 初始化
    private fun setupBanner() {
        val items = buildList<CreateBannerItem> {
            add(CreateBannerItem(R.layout.item_create_banner, AIFunName.AI_VIDEO_AGENT, "AiVideoAgent"))
            add(CreateBannerItem(R.layout.item_create_banner_story, AIFunName.AI_VIDEO_REPLICA, "QuaveRio"))
            // The translate banner picks its title and image based on whether the distribution is
            // overseas.
            add(
                CreateBannerItem(
                    R.layout.item_create_banner_agent,
                    AIFunName.AI_VIDEO_TRANS,
                    "AiVideoTranslate",
                    titleResId = if(AppConfig.distribution().isOverseas) R.string.key_create_banner_vtran_title_append_oversea else R.string.key_create_banner_vtran_title_append,
                    imageResId = if (AppConfig.distribution().isOverseas) R.mipmap.banner3_2 else R.mipmap.banner3
                )
            )
        }

        bannerAdapter.submitList(items)
        binding.vpBanner.adapter = bannerAdapter
        // 初始化指示器圆点，每个 banner 一个
        val itemCount = items.size
        // Clearing first keeps exactly one dot per banner if setup runs again.
        binding.llBannerIndicator.removeAllViews()
        for (i in 0 until itemCount) {
            val dot = View(requireContext())
            // Dot 0 starts 24dp wide to match the first selected page. No dot has a background
            // yet; updateIndicator(0) at the end applies them.
            val size = if (i == 0) dpToPx(24f) else dpToPx(6f)
            val lp = LinearLayout.LayoutParams(size, dpToPx(4f))
            if (i > 0) {
                lp.marginStart = dpToPx(6f)
            }
            dot.layoutParams = lp
            binding.llBannerIndicator.addView(dot)
        }

        // 页面切换回调
        binding.vpBanner.registerOnPageChangeCallback(pageChangeCallback)
        // 无限滚动：起始位置取 Int.MAX_VALUE / 2 附近、且为 banner 数量整数倍的位置
        val actualCount = bannerAdapter.items.size
        // Rounds Int.MAX_VALUE / 2 down to a multiple of the banner count, so the start page lines
        // up with banner 0. With 3 banners, 1073741823 % 3 is 0, so the pager starts at
        // 1073741823. With 2 banners it starts at 1073741822, and with one or none it starts at 0.
        val startItem = if (actualCount <= 1) 0 else Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % actualCount
        binding.vpBanner.setCurrentItem(startItem, false)
        updateIndicator(0)
    }

    /**
     * 积分入口仅对 VIP 用户显示。
     */
    fun updatePointsVisibility() {
        binding.llPoints.visibility = if (VipManager.isVip) View.VISIBLE else View.GONE

    }
    // endregion

    // region Banner Adapter + 自动滚动
    fun updateIndicator(selectedPosition: Int) {
        // Restyles every dot: the dot at selectedPosition gets the active background and a 24dp
        // width, and all others get the normal background and 6dp. The 4dp height and margins set
        // in setupBanner are kept. A position outside 0 until childCount leaves every dot
        // inactive.
        val childCount = binding.llBannerIndicator.childCount
        for (i in 0 until childCount) {
            val dot = binding.llBannerIndicator.getChildAt(i)
            val isActive = i == selectedPosition
            dot.setBackgroundResource(
                if (isActive) R.drawable.bg_create_dot_active
                else R.drawable.bg_create_dot_normal
            )
            val size = if (isActive) dpToPx(24f) else dpToPx(6f)
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            lp.width = size
            // Reassigning layoutParams requests a new layout, so the width change is drawn.
            dot.layoutParams = lp
        }
    }
    // endregion

    // region Tools 初始化
    private fun setupTools() {
        val recessSpaceTopRV = dpToPx(gridSpacing)
        val recessSpaceLeftRV = dpToPx(toolsPadding)

        binding.rvTools.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Removing the previous decoration first stops the spacing from stacking if the grid is
        // set up again.
        toolsDecoration?.let { binding.rvTools.removeItemDecoration(it) }
        SpaceItemDecoration(spanCount, recessSpaceTopRV).also {
            binding.rvTools.addItemDecoration(it)
            toolsDecoration = it
        }
        binding.rvTools.adapter = toolsAdapter

        val items = buildList<CreateToolItem> {
            add(CreateToolItem("AiVideoTranslate", AIFunName.AI_VIDEO_TRANS, R.mipmap.ic_new_vtran, getString(R.string.vtran_title)))
            add(CreateToolItem("AiVideo", AIFunName.AI_TV, R.mipmap.ic_home_ai_video_generation, getString(R.string.key_home_ai_video_generation)))
            add(CreateToolItem("AiSubtitles", AIFunName.AI_VS, R.mipmap.ic_new_ai_subtitles, getString(R.string.home_ai_captions_title)))
            add(CreateToolItem("AiTextToSpeech", AIFunName.AI_TS, R.mipmap.ic_new_text_audio, getString(R.string.home_ts_title)))
            add(CreateToolItem("AiSubtitleRemove", AIFunName.AI_SUBTITLE_REMOVE, R.mipmap.ic_new_subtitle_remove, getString(R.string.key_video_subtitle_remove)))
            add(CreateToolItem("ScreenRecording", AIFunName.AI_REC, R.mipmap.ic_new_record, getString(R.string.rec_home_title)))
        }

        toolsAdapter.submitList(items)

        // Runs from the view's message queue after the current setup finishes, using the 12dp
        // padding converted to pixels.
        binding.rvTools.post {
            // 按 padding=12dp 重新设置网格间距
            SpaceItemDecoration.setGridConfig(binding.rvTools, recessSpaceLeftRV)
        }
    }
    // endregion

    // region Tool 点击路由
    fun onToolClick(item: AIFunName, position: String) {
        // Each branch logs its own event with position as the source before opening the tool.
        // AIFunName values not listed here do nothing.
        when (item) {
            AIFunName.AI_VIDEO_TRANS ->{
                Analytics.logEvent("Click_HomePage_AiVideoTranslate", hashMapOf(Pair("source", position)))
                startActivity(Intent(requireActivity(), VideoTranslateTypeGuide::class.java))
            }
            AIFunName.AI_TV ->{
                ListIndexHolder.recordEnabled
                Analytics.logEvent("Click_HomePage_AiVideo", hashMapOf(Pair("source", position)))
                startActivity(DialogFactory.createIntent(requireContext(), TextMode.TEXT))
            }
            AIFunName.AI_VS->{
                Analytics.logEvent("Click_HomePage_AiSubtitles", hashMapOf(Pair("source", position)))

                // 创建并显示带回调的对话框
                val dialog = SpeechTextImportDialog(requireActivity())
                // The callback gets mode 0 here. The subtitle-removal branch passes 1 and also
                // replaces the dialog's title and subtitle, while this dialog keeps its defaults.
                dialog.importHelper = SubtitleCallback(this, dialog, 0)

                // 显示对话框
                dialog.show()
            }
            AIFunName.AI_SUBTITLE_REMOVE->{
                Analytics.logEvent("Click_HomePage_WaterMarkRemove", hashMapOf(Pair("source", position)))

                // 创建并显示带回调的对话框
                val dialog = SpeechTextImportDialog(requireActivity()).apply {
                    title = getString(R.string.key_import_video)
                    subtitle = getString(R.string.key_video_subtitle_remove_import_desc)
                }

                // Mode 1 marks this dialog as the subtitle-removal import, as opposed to mode 0
                // for AI subtitles.
                dialog.importHelper = SubtitleCallback(this, dialog, 1)

                // 显示对话框
                dialog.show()

            }
            AIFunName.AI_REC->{
                Analytics.logEvent("Click_HomePage_ScreenRecording", hashMapOf(Pair("source", position)))
                startActivity(Intent(requireActivity(), RecActivity::class.java))
            }
            AIFunName.AI_TS->{
                Analytics.logEvent("Click_HomePage_AiTextToSpeech", hashMapOf(Pair("source", position)))
                startActivity(Intent(requireActivity(), TextSpeechActivity::class.java))
            }
            AIFunName.AI_VIDEO_REPLICA->{
                Analytics.logEvent("Click_HomePage_VideoRecreation", hashMapOf(Pair("source", position)))
                startActivity(Intent(requireActivity(), QuaveRioActivity::class.java))
            }
            AIFunName.AI_VIDEO_AGENT->{
                Analytics.logEvent("Click_HomePage_AiVideoAgent", hashMapOf(Pair("source", position)))
                startActivity(Intent(requireActivity(), ToolsChatDemoActivity::class.java))
            }
            else -> {}
        }
    }
    // endregion

    // region 工具方法
    fun dpToPx(dp: Float): Int {
        val density = resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 2.75, 6dp is 16.5 and becomes 17, and 24dp
        // becomes 66.
        return (dp * density).roundToInt()
    }

    /**
     * Kept so setupTools can remove the decoration it added earlier.
     */
    var toolsDecoration: SpaceItemDecoration? = null

    override fun onResume() {
        super.onResume()
        // 刷新用户信息
        VipManager.refresh()
        // Removing before posting keeps at most one task pending, so repeated resumes don't speed
        // up the rotation.
        handler.removeCallbacks(autoScrollTask)
        if (bannerAdapter.items.size > 1) {
            // With a single banner, the pager never auto-advances.
            handler.postDelayed(autoScrollTask, 8000L)
        }
    }

    /**
     * 页面暂停时停掉 Banner 自动滚动，与 [onResume] 的开启对称。
     */
    override fun onPause() {
        handler.removeCallbacks(autoScrollTask)
        super.onPause()
    }

    override fun onDestroyView() {
        // 先注销页面切换回调，再移除自动滚动任务。
        binding.vpBanner.unregisterOnPageChangeCallback(pageChangeCallback)
        // Cancelling here as well as in onPause stops the runnable from reaching binding after the
        // view is gone.
        handler.removeCallbacks(autoScrollTask)
        super.onDestroyView()
    }
    // endregion

    /**
     * 确保联网后才执行工具跳转。
     *
     * @param item 目标功能
     * @param position 埋点来源
     */
    fun openToolWithNetworkCheck(item: AIFunName, position: String) {
        // When offline, a toast is shown and nothing else happens. Otherwise the activation check
        // receives an AiToolCallback that carries the tool and source.
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }

        // Mode 0 is passed to the callback together with the tool and its analytics source.
        ActivationHelper.checkActivation(requireActivity(), AiToolCallback(this, item, position, 0))
    }

}
