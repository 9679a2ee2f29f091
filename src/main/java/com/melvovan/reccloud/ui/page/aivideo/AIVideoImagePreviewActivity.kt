/*
 * Shows a swipeable preview of the images whose sources come in the launching intent, with a page
 * indicator. initData cleans the source list and clamps the start page before initView builds the
 * pager from them, so initData must run first. If no usable source is left, the screen closes at
 * once. selectPage keeps currentPosition and the indicator in step with the selected page. The
 * page listener is registered in initView and unregistered in onDestroy.
 */
package com.melvovan.reccloud.ui.page.aivideo

import android.graphics.Color
import androidx.viewbinding.ViewBinding

import ralmevex.ImagePageSelectedListener
import ralmevex.PreviewPagerAdapter

import com.pelnemex.account.ui.BackPressCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityAiVideoImagePreviewBinding

class AIVideoImagePreviewActivity : BaseActivity<ActivityAiVideoImagePreviewBinding>() {

    private var imageSources: List<String> = emptyList()
    private var currentPosition = DEFAULT_POSITION
    private val pageChangeListener = ImagePageSelectedListener(this)

    override fun initBinding(): ActivityAiVideoImagePreviewBinding {
        return ActivityAiVideoImagePreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Entries are trimmed and blank ones are dropped, so the count and positions match the
        // pages the pager shows.
        imageSources = intent.getStringArrayListExtra("extra_image_sources")
            .orEmpty()
            .map(String::trim)
            .filter(String::isNotEmpty)
        // The bound is raised to at least 0 because an empty list has lastIndex -1. For example, a
        // requested 7 with 3 images becomes 2.
        currentPosition = intent.getIntExtra("extra_initial_position", DEFAULT_POSITION)
            .coerceIn(0, imageSources.lastIndex.coerceAtLeast(0))
    }

    override fun initView() {
        super.initView()
        window.navigationBarColor = Color.BLACK
        if (imageSources.isEmpty()) {
            finish()
            return
        }
        binding.imagePager.apply {
            adapter = PreviewPagerAdapter(imageSources)
            offscreenPageLimit = 1
            setCurrentItem(currentPosition, false)
            registerOnPageChangeCallback(pageChangeListener)
        }
        updatePageIndicator(currentPosition)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.layoutBack.setOnClickListener { finish() }
        // Back closes the preview (the same action as the back button).
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
    }

    override fun onDestroy() {
        binding.imagePager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    /** Called by the pager callback when a page is selected: remembers it and updates the indicator. */
    fun selectPage(position: Int) {
        currentPosition = position
        updatePageIndicator(position)
    }

    /**
     * The page number shown is one-based. For example, position 0 of 4 images passes 1 and 4 to
     * the format string.
     */
    internal fun updatePageIndicator(position: Int) {
        binding.tvPageIndicator.text = getString(
            R.string.key_ai_video_page_indicator,
            position + 1,
            imageSources.size
        )
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
