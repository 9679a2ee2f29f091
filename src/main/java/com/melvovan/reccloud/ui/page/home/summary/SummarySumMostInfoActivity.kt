/*
 * Types the summary text one character at a time after the yearly records fetch succeeds, then
 * fades in the bottom bar over 1000 ms. The back arrow and the system back key both open
 * NewMainActivity and finish this screen.
 */
package com.melvovan.reccloud.ui.page.home.summary

import android.content.Intent
import android.view.GestureDetector
import androidx.core.content.ContextCompat
import app.api.VideoApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.HomeActivitySummarySumMostInfoBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import app.gesture.GestureListener
import app.observers.GestureTouchListener

class SummarySumMostInfoActivity : BaseActivity<HomeActivitySummarySumMostInfoBinding>() {

    private var summaryText = ""

    /**
     * Number of characters of summaryText currently shown; it only grows.
     */
    private var charIndex = 0
    private val typingDelay = 120L

    override fun initBinding(): HomeActivitySummarySumMostInfoBinding {
        return HomeActivitySummarySumMostInfoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        VideoApi.instance.fetchYearlyRecords(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) = typeSummaryText()
        }, this)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivBack.setOnClickListener {
            startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        }

        val gestureDetector = GestureDetector(
            this, GestureListener(this, 8)
        )
        binding.root.setOnTouchListener(
            GestureTouchListener(gestureDetector, 4)
        )
    }

    override fun onBackPressed() {
        startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }


    /**
     * Each step reposts itself after typingDelay ms, so 10 characters take about 1200 ms. When
     * charIndex already equals the length, including for empty text, the fade runs right away.
     */
    private fun typeSummaryText() {
        if (charIndex < summaryText.length) {
            binding.tvSummaryOne.text = summaryText.substring(0, ++charIndex)
            binding.tvSummaryOne.postDelayed({ typeSummaryText() }, typingDelay)
        } else {
            binding.llBottom.animate()
                .alpha(1f)
                .setDuration(1000)
                .start()
        }
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }
}
