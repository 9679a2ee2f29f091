/*
 * Shows a guide for three translation types, with one tab selected at a time, in a content card
 * sized to 90% of the screen width. initView applies tabIndex once through updateTabState.
 * initViewObservable then sizes the card and attaches click listeners, each built with this
 * activity and an integer code. updateTabState can be called again later to switch tabs. tabIndex
 * only takes effect at start if it is set before initView runs.
 */
package com.melvovan.reccloud.ui.page.home.quavenia

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quavenia.ui.VideoTranslateTypeGuideClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityVideoTranslateTypeGuideBinding

class VideoTranslateTypeGuide : BaseActivity<ActivityVideoTranslateTypeGuideBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Exposed as a plain public field for Java callers; changing it does not touch the views until
     * updateTabState is called with it.
     */
    @JvmField
    var tabIndex = DEFAULT_INDEX

    override fun initBinding(): ActivityVideoTranslateTypeGuideBinding {
        return ActivityVideoTranslateTypeGuideBinding.inflate(layoutInflater)
    }

    override fun setStatusBarDark() = true

    override fun initView() {
        super.initView()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)

        updateTabState(tabIndex)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViewObservable() {
        super.initViewObservable()

        // Fills the metrics with the display size in pixels; only widthPixels is used.
        val metrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        // For example, a 1080 px wide display gives a width of 972.
        val width = (metrics.widthPixels * 0.9).toInt()
        // The Float divisor keeps the division from truncating to an integer; with values such as
        // 560 and 630 px the ratio is 0.889, so a width of 972 gives a height of 864.
        val heightRatio = resources.getDimensionPixelSize(R.dimen.dp_280) /
                resources.getDimensionPixelSize(R.dimen.dp_315).toFloat()
        val height = (width * heightRatio).toInt()

        // Reassigning layoutParams after editing them makes the view request a new layout with the
        // new size.
        findViewById<CardView>(R.id.cdContent).apply {
            val params = this.layoutParams
            params.width = width
            params.height = height
            this.layoutParams = params
        }

        // The chooser row takes the card's width but keeps its own height.
        findViewById<LinearLayout>(R.id.llViewChoose).apply {
            val params = this.layoutParams
            params.width = width
            this.layoutParams = params
        }

        // Each listener gets this activity plus a code from 0 to 4 that tells the sources apart.
        binding.ivLeftOne.setOnClickListener(VideoTranslateTypeGuideClickListener(this, 0))

        binding.llTabTV.setOnClickListener(VideoTranslateTypeGuideClickListener(this,1))
        binding.llTabTS.setOnClickListener(VideoTranslateTypeGuideClickListener(this,2))
        binding.llTabVV.setOnClickListener(VideoTranslateTypeGuideClickListener(this,3))

        binding.llBottom.setOnClickListener(VideoTranslateTypeGuideClickListener(this,4))
    }


    /**
     * An inset of 0 collapses vBottom, and a nonzero inset keeps content above the system bar.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // 获取底部安全区域的高度
        val bottomInset = insets.bottom
        // 设置 vBottom 的高度
        binding.vBottom.layoutParams.height = bottomInset
    }


    /**
     * Shows the chosen translation type's tab and updates the bottom button and titles to match.
     */
    fun updateTabState(index: Int) {
        // Each type pairs an unselected tab, shown unless chosen, with a chosen row; the flTab
        // frame shows only for the selected index. isInvisible keeps the image's space while
        // hidden, whereas isVisible uses GONE. Index 1, for example, shows flTabVS and
        // llTabTSChoose and hides llTabTS.
        binding.flTabVT.isVisible = index == 0
        binding.llTabTV.isVisible = index != 0
        binding.llTabTVChoose.isVisible = index == 0
        binding.ivTabTVChoose.isInvisible = index != 0

        binding.flTabVS.isVisible = index == 1
        binding.llTabTS.isVisible = index != 1
        binding.llTabTSChoose.isVisible = index == 1
        binding.ivTabTS.isInvisible = index != 1

        binding.llTabVV.isVisible = index != 2
        binding.flTabVV.isVisible = index == 2
        binding.llTabVVChoose.isVisible = index == 2
        binding.ivTabVVChoose.isInvisible = index != 2

        // An index outside 0..2 hides every frame and chosen row and shows all unselected tabs,
        // while the button and titles keep their previous text.
        when (index) {

            0 -> {
                binding.llBottom.background = ContextCompat.getDrawable(this, R.drawable.bg_green_30_video_tran)
                binding.llBottom.text = getString(R.string.ai_vt_guide_upload_tips)

                binding.tvSingleOne.text = getString(R.string.ai_vt_guide_title_vt)
                binding.tvTitleTips.text=getString(R.string.ai_vt_guide_vt_tip_1)
            }

            1 -> {
                binding.llBottom.background = ContextCompat.getDrawable(this, R.drawable.bg_green_30_video_tran)
                binding.llBottom.text = getString(R.string.ai_vt_guide_upload_tips)

                binding.tvSingleOne.text = getString(R.string.ai_vt_guide_title_vs)
                binding.tvTitleTips.text=getString(R.string.ai_vt_guide_vt_tips_2)
            }

            2 -> {
                // Only index 2 uses the grey button background and replaces the upload text with
                // its own tip.
                binding.llBottom.background = ContextCompat.getDrawable(this, R.drawable.bg_green_30_video_tran_grey)
                binding.llBottom.text = getString(R.string.ai_vt_guide_va_tips_3)

                binding.tvSingleOne.text = getString(R.string.ai_vt_guide_title_va)
                binding.tvTitleTips.text=getString(R.string.ai_vt_guide_vt_tips_3)
            }

        }
    }
}
