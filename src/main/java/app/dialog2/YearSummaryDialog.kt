/*
 * Dialog that shows a title image picked by translation language, two texts that each have one
 * highlighted part, and a close button. After initViewObservable it watches the user info
 * LiveData. It closes itself whenever the remote annual_review config is missing or its begin or
 * end time cannot be parsed with dateFormat. highlightText is the shared helper that styles the
 * first match of a substring.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.common.ConfigHolder
import app.common.LoginManager
import app.common.RemoteConfig
import app.util.LanguageUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogYearSummaryBinding
import java.text.SimpleDateFormat
import java.util.Locale

class YearSummaryDialog : BaseFragmentDialog<DialogYearSummaryBinding>() {
    val lazyTitle = lazy {
        arguments?.getString("year").orEmpty()
    }
    /**
     * Shared by both parses in the observer; parse throws when the start of the text does not fit
     * the pattern, and runCatching turns that into null.
     */
    val dateFormat = SimpleDateFormat("yyyy-M-dd-HH-mm-ss", Locale.getDefault())

    override fun initBinding(): ViewBinding {
        return DialogYearSummaryBinding.inflate(layoutInflater)
    }


    override fun initView() {
        // Only the tw translation gets its own title image; every other language uses the default
        // one.
        val fullTitle = if (LanguageUtils.getTranslationLanguage() == "tw"){
            R.mipmap.ic_receive_gift_text_tw
        } else{
            R.mipmap.ic_receive_gift_text
        }
        binding.ivTitle.setImageResource(fullTitle)

        val contentActivityOne = getString(R.string.home_summary_dialog_activity_one)
        val highlightActivityOne = getString(R.string.home_summary_dialog_activity_one_hign)
        highlightText(
            contentActivityOne,
            highlightActivityOne,
            binding.tvActivityOne
        )

        val contentActivityTwo = getString(R.string.home_summary_dialog_activity_two)
        val highlightActivityTwo = getString(R.string.home_summary_dialog_activity_two_hign)
        highlightText(
            contentActivityTwo,
            highlightActivityTwo,
            binding.tvActivityTwo
        )
    }

    /**
     * Styles only the first occurrence of highlight with a fixed size, bold and a fixed color.
     * When highlight is absent, indexOf gives -1 and the text is set unstyled. Example: content
     * "Get 3 days" with highlight "3 days" gives index 4 and end 10.
     */
    fun highlightText(content: String, highlight: String, textView: TextView) {
        val spannableString = SpannableString(content)
        val index = content.indexOf(highlight)
        val end = highlight.length + index
        if (index >= 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    resources.getDimensionPixelSize(R.dimen.sp_20),
                ),
                index,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#00D25B")
                ),
                index,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    override fun initViewObservable() {

        binding.ivClose.setOnClickListener(
            YearSummaryClickListener(
                this, 0
            )
        )


        // The dialog is the lifecycle owner, so the observer stops with it. Each emission rechecks
        // the config, so the dialog stays open only while both review times parse.
        LoginManager.userInfoLiveData.observe(this) {
            // A null payload or a null annual_review closes the dialog; a payload of any other
            // type would throw on the cast.
            if ((ConfigHolder.config.payload as RemoteConfig?)?.annual_review == null) {
                dismiss()
                return@observe
            }
            // A time string that does not match the pattern fails to parse and becomes null here,
            // so a bad config closes the dialog instead of crashing it.
            val begin =
                runCatching { dateFormat.parse((ConfigHolder.config.payload as RemoteConfig?)?.annual_review?.begin_time.orEmpty()) }.getOrNull()?.time
            val end =
                runCatching { dateFormat.parse((ConfigHolder.config.payload as RemoteConfig?)?.annual_review?.end_time.orEmpty()) }.getOrNull()?.time
            // When both times parse, the observer does nothing more and the dialog stays open.
            if (begin == null || end == null) {
                dismiss()
                return@observe
            }
        }
    }
}
