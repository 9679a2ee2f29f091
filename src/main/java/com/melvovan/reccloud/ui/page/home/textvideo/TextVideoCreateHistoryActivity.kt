/*
 * Shows the text-to-video creation history page. It inflates its layout, sets the toolbar title
 * and back action, and pads the bottom for the system navigation inset.
 */
package com.melvovan.reccloud.ui.page.home.textvideo

import androidx.core.graphics.Insets
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryBinding

class TextVideoCreateHistoryActivity : BaseActivity<HomeTvCreateHistoryBinding>() {

    /**
     * Nothing is loaded here; the page's content comes from its layout.
     */
    override fun initData() {
    }

    override fun initBinding(): HomeTvCreateHistoryBinding {
        return HomeTvCreateHistoryBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.vToolbar.tvTitle.text = getString(R.string.home_tv_history_title)
        // The toolbar's left area goes back (what ClickRouter's branch for this screen does).
        binding.vToolbar.llLeft.setOnClickListener { finish() }
    }

    companion object {
        const val TAB_SINGLE_INDEX = 0
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The bottom spacer matches the bottom inset so the page ends above the navigation bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }
}
