/*
 * Shows text-to-video as two pager pages from TabPagerAdapter, switched only by the two tab views
 * because swiping is off. Tab 0 is the long-text page and tab 1 the short-text page. The activity
 * tells the shared TextVideoViewModel whether to apply a watermark and asks it for equity data
 * once observers are set. An intent extra can hide the tab selector.
 */
package com.melvovan.reccloud.ui.page.home.textvideo

import app.analytics.Analytics
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityTextVideoBinding
import app.common.SettingManager
import app.observers.TabPagerAdapter
import textvideo.NewTextVideoClickListener
import app.textvideo.NewTextVideoPageCallback
import app.textvideo.TextVideoViewModel

class NewTextVideoActivity : BaseActivity<ActivityTextVideoBinding>() {

    override fun initBinding(): ActivityTextVideoBinding {
        return ActivityTextVideoBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<TextVideoViewModel>()

    override fun initView() {
        super.initView()
        // The watermark is on only for the mainland distribution when watermark removal is not
        // enabled; either condition failing turns it off.
        viewModel.setWatermarkEnabled(AppConfig.distribution().isMainland && !SettingManager.isTextWatermarkRemoveEnabled)
        binding.ivLeftOne.setOnClickListener(NewTextVideoClickListener(this, 0))
        // With extra_long_only true the selector is hidden, and since swiping is off, only page 0
        // can be shown.
        binding.llSelector.visibility =
            if (intent.getBooleanExtra("extra_long_only", false)) View.GONE else View.VISIBLE
        binding.vpContent.adapter = TabPagerAdapter(this, 2)
        // A limit of 2 keeps both pages alive, so switching tabs doesn't rebuild a page.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.isUserInputEnabled = false
        binding.tvTabSingle.setOnClickListener(NewTextVideoClickListener(this, 1))
        binding.tvTabMore.setOnClickListener(NewTextVideoClickListener(this, 2))
        // Styles tab 0 before the page callback is registered, so the first state doesn't wait for
        // a page event.
        selectTab(0)
        binding.vpContent.registerOnPageChangeCallback(NewTextVideoPageCallback(this))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.requestEquity()
    }

    /**
     * Logs an exposure event and recolours both tabs for the given index. For example,
     * selectTab(1) logs Expose_ShortTextToVideo, darkens tvShort, gives tvTabMore the white-30
     * background and clears tvTabSingle. Any id other than 0 or 1 logs the short event and leaves
     * both tabs unselected.
     */
    fun selectTab(id: Int) {
        val isLong = id == 0
        val isMore = id == 1
        if (isLong) {
            Analytics.uploadLogRecord("Expose_LongTextToVideo", linkedMapOf(Pair("showPage", "1")))
        } else {
            Analytics.uploadLogRecord("Expose_ShortTextToVideo", linkedMapOf(Pair("showPage", "1")))
        }
        binding.tvLong.setTextColor(if (isLong) Color.parseColor("#2D2D33") else Color.WHITE)
        if (isLong) {
            binding.tvTabSingle.setBackgroundResource(R.drawable.bg_white_30)
        } else {
            // Resource id 0 removes the background.
            binding.tvTabSingle.setBackgroundResource(0)
        }
        binding.tvShort.setTextColor(if (isMore) Color.parseColor("#2D2D33") else Color.WHITE)
        if (isMore) {
            binding.tvTabMore.setBackgroundResource(R.drawable.bg_white_30)
        } else {
            binding.tvTabMore.setBackgroundResource(0)
        }
    }

    companion object {
        const val TAB_SINGLE_INDEX = 0
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Only the side and bottom insets become padding; the top is left at 0.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

}
