/*
 * Builds the home screen: a grid of AI feature entries, a looping background clip with a matching
 * cover image, and several shortcut buttons. initData fills parallel lists of clip and cover
 * resources. initView builds the grid items and starts an ExoPlayer on a randomly picked clip.
 * initViewObservable wires the grid adapter, click listeners and the update log observer. A grid
 * tap passes through checkNetworkAndOpen, the activation check and checkLoginAndOpen before
 * openFunction, which logs analytics and starts the matching screen or dialog; three shortcut rows
 * call openFunction directly, and the lifecycle callbacks pause, resume and release the one
 * player.
 */
package app.home

import ralmevex.TextMode
import app.analytics.Analytics
import app.api.VideoApi
import app.auth2.DialogFactory
import app.common.ActivationHelper
import app.common.SettingManager
import app.common.VipManager
import app.dialog2.BuyQuotaDialog
import app.callback.DialogCallback2
import app.dialog2.StoreReviewDialog
import app.dialogs.SpeechTextImportDialog
import app.history.ListIndexHolder
import app.log.UrlBuilder
import app.observers.FunctionListAdapter
import app.util.LanguageUtils
import app.util.ToastUtils
import callback.ResultCallback
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.databinding.FragmentHomeBinding
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random
import ui.main.UpdateLogViewModel
import youtube.summary.YoutubeSummaryDialog

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Assigned in initViewObservable, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var functionItemAdapter: FunctionListAdapter
    /**
     * Nullable so that initView can release a previous player before building a new one and the
     * lifecycle callbacks can skip work when none exists.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * The adapter receives this same list instance through a cast, so the grid shows whatever
     * initView has put here.
     */
    val functionItems = ArrayList<ListItemBean>()
    /**
     * Clip lists and cover lists are parallel: the clip and cover at the same index belong
     * together, and one random index picks from both, so all four lists must keep the same length.
     */
    var videoResIds: ArrayList<Int> = ArrayList()
    var videoResIdsEn: ArrayList<Int> = ArrayList()

    // The view model is scoped to the hosting activity
    @Suppress("UNCHECKED_CAST")
    val viewModel by createViewModelLazy(
        UpdateLogViewModel::class,
        ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        ActivityStoreProvider(this, 1) as () -> CreationExtras,
        ActivityFactoryProvider(this) as () -> ViewModelProvider.Factory
    )
    var coverIconsCn: ArrayList<Int> = ArrayList()
    var coverIconsEn: ArrayList<Int> = ArrayList()
    /**
     * Both bounds of the window that shows the third action icon are epoch seconds, from Date.time
     * milliseconds divided by 1000, so they compare directly with the seconds value computed in
     * initView.
     */
    val startTime: Long? = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault()).parse("2026-2-5-00-00-00")?.time?.div(1000)
    val endTime: Long? = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault()).parse("2026-2-26-00-00-00")?.time?.div(1000)
    /**
     * Parses the changeTime strings of update logs in the observer.
     */
    val dateFormat = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault())

    override fun initBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        videoResIds = arrayListOf(
            R.raw.home_bg_gif_one,
            R.raw.home_bg_gif_two,
            R.raw.home_bg_gif_three,
        )
        coverIconsCn = arrayListOf(
            R.mipmap.home_bg_gif_one_icon,
            R.mipmap.home_bg_gif_two_icon,
            R.mipmap.home_bg_gif_three_icon
        )
        videoResIdsEn = arrayListOf(
            R.raw.home_bg_gif_one,
            R.raw.home_bg_gif_two_en,
            R.raw.home_bg_gif_three_en,
        )
        coverIconsEn = arrayListOf(
            R.mipmap.home_bg_gif_one_icon,
            R.mipmap.home_bg_gif_two_en_icon,
            R.mipmap.home_bg_gif_three_en_icon
        )
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        val language = locale?.language
    }

    override fun initView() {
        super.initView()
        // The exposure event is logged on the first home visit only: the flag is cleared both in
        // the persisted store and in memory, so later visits in this process and after a restart
        // skip the block.
        if (SettingManager.firstHome) {
            Analytics.logEvent("Expose_HomePage", null)
            SettingManager.settingsStore
                .putBoolean("first_info", "isFirstHome", false)
            SettingManager.firstHome = false
        }
        // Clearing first keeps a second initView call from adding every entry twice.
        functionItems.clear()
        val record = ListIndexHolder.recordEnabled
        functionItems.add(ListItemBean(getString(R.string.home_ai_textVideo_title), R.mipmap.bg_tv_bg_new, functionName = AIFunName.AI_TV))

        functionItems.add(
            ListItemBean(
                getString(R.string.ai_home_time_text_title),
                R.mipmap.home_ai_text_new_time,
                isHot = true,
                functionName = AIFunName.AI_RT_ST
            )
        )

        functionItems.add(ListItemBean(getString(R.string.home_ai_captions_title), R.mipmap.home_ai_captions_new, functionName = AIFunName.AI_VS))

        functionItems.add(ListItemBean(getString(R.string.key_home_img_video), R.mipmap.home_ai_img_video, functionName = AIFunName.AI_IMG_VIDEO))

        functionItems.add(ListItemBean(getString(R.string.rec_home_title), R.mipmap.home_ai_rec_new, functionName = AIFunName.AI_REC))

        // The grid therefore holds five items, or six when recordEnabled is true; with three
        // columns that is two rows either way.
        if (ListIndexHolder.recordEnabled) {
            functionItems.add(
                ListItemBean(
                    getString(R.string.key_home_youtube),
                    R.mipmap.ic_youtube_summary,
                    functionName = AIFunName.AI_YOUTUBE_SUMMARY
                )
            )
        }
        val language = LanguageUtils.getTranslationLanguage()
        // Whole seconds since the epoch. The window is half-open, so the icon shows at startTime
        // but not at endTime. This code only ever sets the icon visible and never hides it.
        val now = System.currentTimeMillis() / 1000
        if (now >= startTime!! && now < endTime!!) {
            if (language == "tw" || language == "zh") {
                binding.ivActionThree.visibility = View.VISIBLE
            }
        }
        val screenWidth = resources.displayMetrics.widthPixels
        // The player area keeps a 15:13 width-to-height ratio with integer division; for example,
        // a 1080 px wide screen gives 1080 * 13 / 15 = 936 px.
        val displayHeight = screenWidth * 13 / 15
        val layoutParams = binding.playerView.layoutParams
        layoutParams.height = displayHeight
        binding.playerView.layoutParams = layoutParams
        val listIndex = if (AppConfig.distribution().isMainland) coverIconsCn else coverIconsEn
        // One index in 0 until videoResIds.size is shared by the cover and the clip, so the cover
        // image matches the first frame source; with three clips, index 1 picks the second clip
        // and second cover of the same region's lists.
        val index = Random.nextInt(videoResIds.size)
        Glide.with(this)
            .load(listIndex[index])
            .transform(CenterInside())
            .into(binding.ivCover)
        val rawResourceId = if (AppConfig.distribution().isMainland) videoResIds[index] else videoResIdsEn[index]
        // Releasing any earlier player before creating another frees its decoder and stops the old
        // clip if initView runs again for a recreated view.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = exoPlayer
        val rawUri = RawResourceDataSource.buildRawResourceUri(rawResourceId)
        val mediaItem = MediaItem.fromUri(rawUri)
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        exoPlayer?.addListener(PlayerCoverListener(this))
        exoPlayer?.playWhenReady = true
        // The single clip loops forever and starts as soon as preparation finishes.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun initViewObservable() {
        super.initViewObservable()
        @Suppress("UNCHECKED_CAST")
        functionItemAdapter = FunctionListAdapter(functionItems as ArrayList<Any?>) { position, data ->
            checkNetworkAndOpen(data as ListItemBean)
        }
        binding.reFunctions.layoutManager = GridLayoutManager(context, 3)
        binding.reFunctions.adapter = functionItemAdapter
        binding.ivActionTwo.setOnClickListener(HomeClickListener(this, 0))
        binding.ivActionOne.setOnClickListener(HomeClickListener(this, 1))
        binding.llQuaveNia.setOnClickListener { openFunction(AIFunName.AI_VIDEO_TRANS) }
        binding.llVideoTranslateText.setOnClickListener { openFunction(AIFunName.AI_VT) }
        binding.llts.setOnClickListener { openFunction(AIFunName.AI_TS) }
        binding.ivActionThree.setOnClickListener(HomeClickListener(this, 5))
        viewModel.updateLogs.observe(
            this,
            Observer {
                // An unparsable or missing changeTime becomes null through runCatching and falls
                // back to 0 below, which makes the age equal the full current epoch milliseconds
                // and so never counts as recent.
                val time = it?.changeTime?.let { date -> runCatching { dateFormat.parse(date) }.getOrNull()?.time }
                // The recency limit is 3 days, 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which
                // still fits in an Int.
                if (System.currentTimeMillis() - (time ?: 0) <= 3 * 24 * 60 * 60 * 1000) {
                    // Recent logs need no action here (the platform filter that used to sit here
                    // had an empty body).
                }
            }
        )
    }

    /**
     * Each branch except AI_IMG_VIDEO logs a first-click install event while
     * SettingManager.firstHomeClick is true. All branches then log a click event and open their
     * screen or dialog. This method does not clear that flag, and names without a branch do
     * nothing.
     */
    fun openFunction(name: AIFunName) {
        when (name) {
            AIFunName.AI_RT_ST -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiRealtimeAudioToText", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiRealtimeAudioToText", null)
                val bundle = Bundle()
                bundle.putString("sourceNum", "RealTime_QuantityMax")
                bundle.putString("sourceSpace", "RealTime_CapacityMax")
                bundle.putString("entryPage", "Home")
                // The same bundle carries the source and entry keys that were put into it above,
                // and it is also set as the dialog's arguments.
                val showQuotaDialog = UrlBuilder.createQuotaDialog(bundle, "functionName", "RealTranscribe", "subFeature", "transcribe")
                showQuotaDialog.setArguments(bundle)
                showQuotaDialog.callback = object : DialogCallback2 {
                    // The main button (onProceed) closes the dialog. Closing allows state loss, so
                    // it cannot throw after the state has been saved.
                    override fun onProceed() {
                        if (showQuotaDialog.isAdded) showQuotaDialog.dismissAllowingStateLoss()
                    }
                }
                // Showing is left to showIfInsufficient, which receives the activity and the
                // speechTextRec key.
                showQuotaDialog.showIfInsufficient(requireActivity(), "speechTextRec")
            }

            AIFunName.AI_REC -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "ScreenRecording", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_ScreenRecording", null)
                startActivity(Intent(requireActivity(), RecActivity::class.java))
            }

            AIFunName.AI_TS -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiTextToSpeech", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiTextToSpeech", null)
                val intent = Intent(activity, TextSpeechActivity::class.java)
                activity?.startActivity(intent)
            }

            AIFunName.AI_TV -> {
                val recordEnabled = ListIndexHolder.recordEnabled
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiTextToVideo", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiTextToVideo", null)
                activity?.startActivity(DialogFactory.createIntent(requireContext(), TextMode.TEXT))
            }

            AIFunName.AI_VIDEO_TRANS -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiVideoTranslate", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiVideoTranslate", null)
                startActivity(Intent(requireActivity(), VideoTranslateTypeGuide::class.java))
            }

            AIFunName.AI_VT -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiTextExtraction", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiTextExtraction", null)
                val intent = Intent(activity, SpeechTextHistoryListActivity::class.java)
                activity?.startActivity(intent)
            }

            AIFunName.AI_VS -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "AiSubtitles", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiSubtitles", null)
                val dialog = SpeechTextImportDialog(requireActivity())
                // The import callback gets both the fragment and the dialog, so it can act on the
                // chosen media and on the dialog that produced it.
                dialog.importHelper = MediaImportCallback(this, dialog)
                dialog.show()
            }

            AIFunName.AI_IMG_VIDEO -> {
                Analytics.logEvent("Click_HomePage_ImageToVideo", null)
                val intent = Intent(activity, VideoGenerateTemplateActivity::class.java)
                activity?.startActivity(intent)
            }

            AIFunName.AI_YOUTUBE_SUMMARY -> {
                if (SettingManager.firstHomeClick) {
                    UrlBuilder.logWithParam("firstClickButton", "YoutubeSummary", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_YoutubeSummary", null)
                val youtubeSummaryDialog = YoutubeSummaryDialog()
                // The summary dialog is shown on the child fragment manager, which ties it to this
                // fragment's lifecycle rather than the activity's.
                youtubeSummaryDialog.show(childFragmentManager, "YoutubeSummaryFragmentDialog")
            }

            else -> {
            }
        }
    }

    /**
     * With no network, only a toast appears and nothing opens. Otherwise the open continues inside
     * the activation callback. Every item built in initView sets functionName, so the non-null
     * assertion holds for grid taps.
     */
    fun checkNetworkAndOpen(bean: ListItemBean) {
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }
        ActivationHelper.checkActivation(requireActivity()) {
            checkLoginAndOpen(bean.functionName!!)
        }
    }

    /**
     * VIP users open the feature at once. Others trigger a user info fetch, and the feature opens
     * only from onSuccess, so a fetch that does not succeed leaves the screen unchanged.
     */
    fun checkLoginAndOpen(name: AIFunName) {
        if (VipManager.isVip) {
            openFunction(name)
            return
        }
        VideoApi.fetchUserInfo(
            object : ResultCallback {
                override fun onSuccess(data: Any?) {
                    openFunction(name)
                }
            },
            activity
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the fragment is destroyed but stays assigned, and initView
        // releases any existing player before it builds a new one.
        exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the player's position, so onResume continues the clip instead of
        // restarting it.
        exoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The store review prompt needs all three conditions at once. disableFirstStats clears the
        // first-stats state after the prompt is shown, so it appears at most once while that flag
        // stays off.
        if (SettingManager.firstSTATS && SettingManager.firstSTSuccess && VipManager.isVip) {
            StoreReviewDialog()
                .show(childFragmentManager, "store")
            SettingManager.disableFirstStats()
            Analytics.logEvent("Expose_AppRate", null)
        }
        exoPlayer?.let {
            // Calling play only when the player is not already playing avoids a redundant call,
            // for example on the first resume after initView has set playWhenReady.
            if (!it.isPlaying)
                it.play()
        }
    }
}
