/*
 * Runs the year-gift page. It asks the server whether the gift was already taken and, if so, shows
 * the claimed state; once non-null user info is available, it fills the two gift descriptions with
 * a highlighted part. The home, buy and claim buttons each hand their click to a
 * SummaryYearGiftClickListener built with this activity and an action constant. showGiftClaimed,
 * onAttendConfirmed and showTips are public entry points that update the page, and back returns to
 * NewMainActivity.
 */
package com.melvovan.reccloud.ui.page.home.summary

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api.VideoApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityNewYearGiftBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import app.common.LoginManager
import app.gesture.GestureListener
import java.text.SimpleDateFormat
import java.util.Locale
import app.observers.GestureTouchListener
import app.summary.click.SummaryYearGiftClickListener

class SummaryYearGiftActivity : BaseActivity<ActivityNewYearGiftBinding>() {

    /**
     * Parsed in the device's default time zone; dividing the milliseconds by 1000 gives seconds.
     */
    val endTimestamp = SimpleDateFormat(
        "yyyy-M-dd-HH-mm-ss", Locale.getDefault()
    ).parse("2026-2-5-00-00-00")?.time?.div(1000) // 获取秒的时间戳

    var startTimestamp = 1737427200

    override fun initBinding(): ActivityNewYearGiftBinding {
        return ActivityNewYearGiftBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        // Starts empty until showTips fills it and makes it visible.
        binding.tvTips.text = ""
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Only a true result changes the button; false leaves it claimable.
        VideoApi.instance.getHasAttend(this) { hasAttend ->
            if (hasAttend) {
                showGiftClaimed()
            }
        }

        // Null user info is skipped, and every later non-null value redraws both texts.
        LoginManager.userInfoLiveData.observe(this) { userInfo ->
            if (userInfo == null) {
                return@observe
            }
            showGiftDialogTexts()
        }

        binding.tvBack.setOnClickListener(SummaryYearGiftClickListener(this, SummaryYearGiftClickListener.Go_Home))

        val gestureDetector = GestureDetector(
            this, GestureListener(this, 9)
        )
        binding.root.setOnTouchListener(
            GestureTouchListener(gestureDetector, 5)
        )
        binding.tvBuy.setOnClickListener(SummaryYearGiftClickListener(this, SummaryYearGiftClickListener.Go_Vip))

        binding.tvGetGift.setOnClickListener(SummaryYearGiftClickListener(this, SummaryYearGiftClickListener.Get_Year_VIP))
    }

    override fun onBackPressed() {
        startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    /** The server reports the gift as taken (AttendCallback kind 25): the claimed state shows. */
    fun onAttendConfirmed() = showGiftClaimed()

    fun showGiftClaimed() {
        binding.tvGetGift.text = getString(R.string.home_year_activity_success_haved)
        // A 1 ms duration makes the dim to half opacity effectively immediate. Disabling the
        // button stops further claim clicks.
        binding.tvGetGift.animate().alpha(0.5f).setDuration(1).start()
        binding.tvGetGift.isEnabled = false
    }

    private fun highlightText(fullText: String, highlight: String, textView: TextView) {
        val spannableString = SpannableString(fullText)
        // Only the first occurrence is styled. For example, "Get 12 months" with "12 months" gives
        // start 4 and end 13. If the highlight is missing, the text is set without spans; an empty
        // highlight matches at 0 and styles nothing.
        val startIndex = fullText.indexOf(highlight)
        val endIndex = startIndex + highlight.length
        if (startIndex >= 0) {
            // Size, bold and color all share one range. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge unstyled.
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    resources.getDimensionPixelSize(
                        R.dimen.sp_22
                    )
                ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFBC00")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    fun showGiftDialogTexts() {

        val tv1NormalText = this.getString(R.string.home_summary_dialog_activity_one)
        val tv1HighlightText = this.getString(R.string.home_summary_dialog_activity_one_hign)
        highlightText(tv1NormalText, tv1HighlightText, binding.tvGift1)

        val tv2NormalText = this.getString(R.string.home_summary_dialog_activity_two)
        val tv2HighlightText = this.getString(R.string.home_summary_dialog_activity_two_hign)
        highlightText(tv2NormalText, tv2HighlightText, binding.tvGift2)
    }

    fun showTips(message: String) {
        binding.tvTips.visibility = View.VISIBLE
        binding.tvTips.text = message

        // Each call posts its own hide on the main looper, which runs after 3000 ms.
        Handler(Looper.getMainLooper()).postDelayed({ binding.tvTips.visibility = View.GONE }, 3000)
    }
}
