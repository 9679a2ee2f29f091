/*
 * Plays a two-step typewriter animation of year-summary text once the yearly records fetch
 * succeeds. typeSummaryOne reveals one more character every typingDelay ms and then fades in the
 * first icon. That fade's end action starts typeSummaryTwo, which types the second text and fades
 * in the second icon. Both the back arrow and the system back key open NewMainActivity and finish
 * this screen.
 */
package com.melvovan.reccloud.ui.page.home.summary

import android.content.Intent
import android.view.GestureDetector
import androidx.core.content.ContextCompat
import app.api.VideoApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.HomeActivitySummarySumMostBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import app.gesture.GestureListener
import app.observers.GestureTouchListener

class SummarySumMostActivity :
    BaseActivity<HomeActivitySummarySumMostBinding>() {

    private var summaryOne = ""
    private var summaryTwo = ""
    /**
     * These count the characters already shown in each text. They only grow and are never reset.
     */
    private var charIndexOne = 0
    private var charIndexTwo = 0
    /**
     * Milliseconds between characters; a 25-character text takes about 25 × 120 = 3000 ms to
     * finish.
     */
    private val typingDelay = 120L
    private var state: Any = Unit

    /** The user's summary fields handed on to SummarySumMostInfoActivity (extra "userInfoMap"). */
    val userInfoMap: MutableMap<String, String> = HashMap()

    override fun initBinding(): HomeActivitySummarySumMostBinding {
        return HomeActivitySummarySumMostBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // 第一段描述
        summaryOne =
            getString(R.string.home_summary_sum_most_one, 100)// 替换 xxx 这里是参数
        // 第二段描述
        summaryTwo = getString(R.string.home_summary_sum_most_two, "文生视频")// 替换 xxx 这里是参数

        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        // Typing starts only from this success callback.
        VideoApi.instance.fetchYearlyRecords(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) = typeSummaryOne()
        }, this)

        val gestureDetector = GestureDetector(
            this,
            GestureListener(this, 7)
        )
        binding.root.setOnTouchListener(
            GestureTouchListener(
                gestureDetector, 3
            )
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivBack.setOnClickListener {
            startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        }

        val gestureDetector = GestureDetector(
            this, GestureListener(this, 7)
        )
        binding.root.setOnTouchListener(
            GestureTouchListener(gestureDetector, 3)
        )

    }

    override fun onBackPressed() {
        startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }

    /**
     * Recurses through postDelayed instead of looping, so each step runs later on the main thread.
     */
    private fun typeSummaryOne() {
        if (charIndexOne < summaryOne.length) {
            // The pre-increment shows one character on the first call and the full string once the
            // index reaches the length; for example, "abc" appears as a, ab, abc.
            binding.tvSummaryOne.text = summaryOne.substring(0, ++charIndexOne)
            binding.tvSummaryOne.postDelayed(
                { typeSummaryOne() }, typingDelay
            )
        } else {
            val action = { typeSummaryTwo() }
            // The second text begins only after this 1000 ms fade ends, so the two texts never
            // type at the same time.
            binding.ivSummaryIcon.animate()
                .alpha(1f)
                .setDuration(1000)
                .withEndAction(action)
                .start()
        }
    }

    private fun typeSummaryTwo() {
        if (charIndexTwo < summaryTwo.length) {
            binding.tvSummaryTwo.text =
                summaryTwo.substring(0, ++charIndexTwo)
            binding.tvSummaryTwo.postDelayed(
                { typeSummaryTwo() }, typingDelay
            )
        } else {
            // There is no follow-up step, so the sequence ends once the second icon is visible.
            val action = {}
            binding.ivSummaryIconTwo.animate()
                .alpha(1f)
                .setDuration(1000)
                .withEndAction(action)
                .start()
        }
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }
}
