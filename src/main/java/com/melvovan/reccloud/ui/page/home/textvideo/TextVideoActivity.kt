/*
 * Hosts the text-to-video creation page as a single TextVideoFragment in a pager. Its reference is
 * kept so finish can check whether leaving is allowed. The activity switches the status bar to
 * light icons, colours the navigation bar, and wires four toolbar and selector clicks. A
 * pending-click flag is turned into one analytics log on the next resume.
 */
package com.melvovan.reccloud.ui.page.home.textvideo

import app.analytics.Analytics
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.HomeActivityTextVideoBinding
import app.exportfile.TabFragmentStateAdapter
import app.textvideo.TextVideoCreateFragment as AiSeniorTextVideoFragment
import app.textvideo.EquityViewModel
import app.textvideo.TVLanguageViewModel
import textvideo.TextVideoClickListener
import app.textvideo.TextVideoFragment
import app.textvideo.TextVideoPageCallback
import app.util.ToastUtils

class TextVideoActivity : BaseActivity<HomeActivityTextVideoBinding>() {
    var textVideoPresenter: TextVideoFragment? = null
    lateinit var adapter: TabFragmentStateAdapter

    private val viewModel by viewModels<EquityViewModel>()
    private val languageViewModel by viewModels<TVLanguageViewModel>()

    override fun initBinding(): HomeActivityTextVideoBinding {
        return HomeActivityTextVideoBinding.inflate(layoutInflater)
    }

    override fun finish() {
        // Leaving is allowed when the fragment can generate or its voice isn't loaded. Before
        // closing, the background-music preview player is released. For example, canGenerate false
        // with isVoiceLoaded true shows the creating tip and keeps the activity open.
        if (textVideoPresenter != null && (textVideoPresenter?.canGenerate == true || !textVideoPresenter!!.isVoiceLoaded)) {
            textVideoPresenter?.bgMusicDialog?.let {
                it.previewDialog?.mExoPlayer?.release()
            }
            super.finish()
        } else {
            ToastUtils.showOnMainThread(this, getString(R.string.home_ts_ai_createing_tips), false)
        }
    }

    override fun initData() {
        super.initData()

        // This reference is the one finish checks.
        textVideoPresenter = TextVideoFragment()
        AiSeniorTextVideoFragment()
        adapter = TabFragmentStateAdapter(this)
        textVideoPresenter?.let { adapter.addFragment(it) }
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    var hasPendingClickEvent = false

    override fun initView() {
        window.decorView?.apply {
            // The flag is cleared only when it is set; clearing it gives light status-bar icons.
            val option = systemUiVisibility
            val flagLightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (option and flagLightStatusBar != 0) {
                systemUiVisibility = option and flagLightStatusBar.inv()
            }
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)

        viewModel.equityLiveData.observe(this) {
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The listener indices are 0 back, 1 the second action, 2 keyword selector, 3 story
        // selector.
        binding.ivLeftOne.setOnClickListener(TextVideoClickListener(this, 0))
        binding.tvActionTwo.setOnClickListener(TextVideoClickListener(this, 1))
        binding.tvKeywordSelector.setOnClickListener(
            TextVideoClickListener(this, 2)
        )
        binding.tvStorySelector.setOnClickListener(TextVideoClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Each time the flag is set, at most one log is sent, and it is cleared right after.
        if (hasPendingClickEvent) {
            Analytics.uploadLogRecord("Click_TextToVideoPage_Basic", null)
            hasPendingClickEvent = false
        }
    }

    /**
     * Created with the activity, so it exists when initData registers it.
     */
    val pageChangeCallback = TextVideoPageCallback()

    companion object {
        const val TAB_SINGLE_INDEX = 0
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The bottom spacer takes the bottom inset height so content clears the navigation bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }
}
